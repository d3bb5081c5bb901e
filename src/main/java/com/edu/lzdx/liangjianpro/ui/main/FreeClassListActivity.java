/*
 * Screen that fetches and lists free classes. onCreate binds the views with ButterKnife and sets
 * up the shared error page so that its retry action calls getFreeList again, then starts the first
 * load. getFreeList first checks connectivity, then sends an asynchronous request. Only a payload
 * with code 200 and a non-empty list hides the error page and installs a fresh FreeAdapter. Every
 * other outcome, including an offline device, a null body, another code, an empty list or a
 * transport failure, shows the error page. Tapping a row opens the audio or video detail screen,
 * chosen by the item's type, with the product id as the columnId extra.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.FreeClassBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;
import com.edu.lzdx.liangjianpro.view.FullyLinearLayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeClassListActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_free)
    RecyclerView rvFree;
    @BindView(R.id.ic_error)
    View ic_error;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_net)
    TextView tv_net;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_img_net)
    ImageView iv_img_net;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_class_list);
        ButterKnife.bind(this);
        // The second callback reruns getFreeList, so the error page's retry reloads the list; the
        // first callback does nothing.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img,  FreeClassListActivity.this, 6, errorRefresh -> {
        }, clickListener -> {
            getFreeList();
        });
        // Runs after ButterKnife.bind and initErrorUI because every branch of getFreeList touches
        // the bound error views.
        getFreeList();
    }

    void getFreeList() {
        // When offline, the network-error page is shown and no request is sent at all.
        if (!NetWorkUtils.isConnected(FreeClassListActivity.this)) {
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            return;
        }

        // The request is queued asynchronously with the fixed arguments 0 and 20. Retrofit on
        // Android delivers the callback on the main thread, so the views can be updated directly.
        RetrofitManager.getInstance().create(Interface.GetFreeList.class)
                .getFreeList(0, 20)
                .enqueue(new Callback<FreeClassBean>() {
                    @Override
                    public void onResponse(Call<FreeClassBean> call, Response<FreeClassBean> response) {
                        // Retrofit yields a null body for non-2xx HTTP responses, and that case
                        // falls through to the generic error page.
                        FreeClassBean freeClassBean = response.body();
                        if (freeClassBean != null) {
                            // The server's own code field decides success. Any value other than
                            // 200 shows the server's msg as a toast plus the error page.
                            if (freeClassBean.getCode() == 200) {
                                // An empty or missing list is treated the same as a failure, so
                                // the user sees the error page instead of a blank list.
                                if (freeClassBean.getData() != null && freeClassBean.getData().getList() != null && freeClassBean.getData().getList().size() > 0) {
                                    ErrorPageView.closeErrorUI(ic_error);

                                    // Each successful load builds a new adapter over the
                                    // response's list, replacing any earlier adapter.
                                    FreeAdapter adapter = new FreeAdapter(FreeClassListActivity.this, freeClassBean.getData().getList());
                                    rvFree.setHasFixedSize(true);
                                    rvFree.setNestedScrollingEnabled(false);
                                    FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(FreeClassListActivity.this);
                                    rvFree.setItemAnimator(new DefaultItemAnimator());
                                    rvFree.setLayoutManager(fullyLinearLayoutManager);
                                    rvFree.setAdapter(adapter);
                                    // Set in the same main-thread turn as setAdapter, before the
                                    // RecyclerView's next layout binds any rows, so every row
                                    // receives the handler.
                                    adapter.setOnItemClickListener(new FreeAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            Intent intent = new Intent();
                                            // The item is looked up again in the response list by
                                            // position. Type 2 opens the audio screen, type 3 the
                                            // video screen, and any other type returns without
                                            // starting anything.
                                            switch (freeClassBean.getData().getList().get(position).getType()) {
                                                case 2:
                                                    intent.setClass(FreeClassListActivity.this, AudioDesignActivity.class);
                                                    break;
                                                case 3:
                                                    intent.setClass(FreeClassListActivity.this, VideoActivity.class);
                                                    break;
                                                default:
                                                    return;
                                            }
                                            // productId is concatenated with "" to form a String
                                            // extra, so id 15 is sent as "15" under the key
                                            // "columnId".
                                            intent.putExtra("columnId", freeClassBean.getData().getList().get(position).getProductId() + "");
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                                }

                            } else {
                                T.showShort(FreeClassListActivity.this, freeClassBean.getMsg());
                                ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                            }
                        } else {
                            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                        }
                    }

                    @Override
                    public void onFailure(Call<FreeClassBean> call, Throwable t) {
                        // A transport-level failure, as opposed to an error payload, adds a toast
                        // hinting at network settings before showing the error page.
                        T.showShort(FreeClassListActivity.this, "请检查网络设置");
                        ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                    }
                });
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        // The back icon just closes this screen.
        finish();
    }
}
