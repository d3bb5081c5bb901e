/*
 * Shows a paged list of limited-time offers under a header image, reloading from page 0 on every
 * resume and fetching further pages when the user pulls up to load more. Requests go through
 * mPresenter.fetchList(token, page). Results return via updateUI, which appends to mlist; the
 * adapter holds that same list. HTTP and network failures go to onLoadFailed, which ends the
 * load-more state and steps page back. Tapping a row opens an audio or video detail screen chosen
 * by the item's type. initUI uses views bound in attachPresenter, so that binding must happen
 * first.
 */
package com.edu.lzdx.liangjianpro.ui.column.limitedtimeoffer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity;
import com.edu.lzdx.liangjianpro.bean.LimitedTimeOfferBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.view.MyLinearLayoutManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

//限时优惠
public class LimitedTimeOfferActivity extends BasePActivity<LimitedTimeOfferContract.Presenter<LimitedTimeOfferBean>>
implements LimitedTimeOfferContract.View{

    @BindView(R.id.freeRecycler)
    RecyclerView freeRecycler;
    LimitedTimeOfferAdapter limitedTimeOfferAdapter;
    @BindView(R.id.iv_back)  ImageView iv_back;
    @BindView(R.id.roundImag)
    RoundedImageView roundImag;
    /**
     * The adapter receives this same list object, so every clear or addAll here must be followed
     * by notifyDataSetChanged for the rows to match.
     */
    private List<LimitedTimeOfferBean.LimitedTimeOfferItemBean> mlist = new ArrayList<>();
    /**
     * Zero-based page index sent with each request; onResume resets it to 0 and each load-more
     * raises it by one.
     */
    private int page = 0;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srl_view;
    /**
     * Read from SpUtils under "token", falling back to "" when nothing is stored; it is re-read in
     * onResume.
     */
    private  String token = "";

    public LimitedTimeOfferActivity() {
        super(R.layout.activity_limited_time_offer);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @OnClick({R.id.iv_back})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void attachPresenter() {
        // Binds the annotated view fields; srl_view and freeRecycler are used in initUI and would
        // be null without this call.
        ButterKnife.bind(this);
        mPresenter = new LimitedTimeOfferPresenter(this);
    }

    @Override
    protected void initUI() {
        token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "");
        //刷新
        srl_view.setEnableRefresh(false);
        //加载
        srl_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; if it fails, onLoadFailed lowers it
                // again. For example, a failed page 2 returns page to 1, so the next pull asks for
                // page 2 again.
                page++;
                mPresenter.fetchList(token,page);
            }
        });
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        freeRecycler.setLayoutManager(layoutManager);
        // Passes mlist by reference together with the row-click handler defined below.
        limitedTimeOfferAdapter = new LimitedTimeOfferAdapter(mlist,this,onClickListener);
        freeRecycler.setAdapter(limitedTimeOfferAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the list and resetting page makes each return to this screen start from page 0
        // with a freshly read token. The adapter is notified so stale rows vanish before new data
        // arrives; the null check covers the case where it has not been created yet.
        mlist.clear();
        page = 0;
        token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "");
        if (limitedTimeOfferAdapter != null)
            limitedTimeOfferAdapter.notifyDataSetChanged();
        mPresenter.fetchList(token,page);
    }

    @NotNull
    @Override
    public <R> LifecycleTransformer<R> getLifecycle2() {
        return bindToLifecycle();
    }
    @NotNull
    @Override
    public <R> LifecycleTransformer<R> getLifecycleDestroy() {
        return bindToLifecycleDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDialog(boolean showDialog) {

    }

    @Override
    public void onHttpError(@NotNull Throwable throwable) {
        onLoadFailed();
    }

    @Override
    public void onDataNullError(@NotNull Throwable throwable) {

    }

    @Override
    public void onNetWorkError(@NotNull Throwable throwable) {
        onLoadFailed();
    }

    /**
     * Passing false to finishLoadMore marks the load as failed. The page > 0 guard keeps the index
     * from going negative when the first request (page 0) fails.
     */
    private void onLoadFailed() {
        srl_view.finishLoadMore(false);
        if (page > 0)
            page--;
    }
    @Override
    public void onError(@NotNull Throwable throwable) {

    }
    @Override
    public void showToast(@NotNull String msg) {

    }

    /**
     * Type 2 opens AudioDesignActivity and type 3 opens VideoActivity, each with the item's
     * productId passed as a string under "columnId". Any other type does nothing.
     */
    LimitedTimeOfferAdapter.OnClickListener onClickListener = new LimitedTimeOfferAdapter.OnClickListener() {
        @Override
        public void OnClick(int position) {
            Intent intent  = new Intent();
            switch (mlist.get(position).getType()){
                case 2:
                    intent.setClass(LimitedTimeOfferActivity.this, AudioDesignActivity.class);
                    intent.putExtra("columnId",""+mlist.get(position).getProductId());
                    startActivity(intent);
                    break;
                case 3:
                    intent.setClass(LimitedTimeOfferActivity.this, VideoActivity.class);
                    intent.putExtra("columnId",""+mlist.get(position).getProductId());
                    startActivity(intent);
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void updateUI(@NotNull LimitedTimeOfferBean limitedTimeOfferBean) {
        // Each page reloads the header image from its bean and appends its items, so after
        // onResume cleared the list, page 0 rebuilds it from scratch.
        srl_view.finishLoadMore();
        Glide.with(this).load(limitedTimeOfferBean.getPictureUrl()).into(roundImag);
        mlist.addAll(limitedTimeOfferBean.getPageDTO().getList());
        limitedTimeOfferAdapter.notifyDataSetChanged();
    }
    @Override
    public void updateUI() {

    }
}
