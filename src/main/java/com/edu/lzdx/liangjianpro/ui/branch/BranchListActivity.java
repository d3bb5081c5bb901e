/*
 * Shows a two-column grid of categories for the type id passed in the intent, and opens a web page
 * screen for the tapped entry. getList checks connectivity, fetches the list and stores each
 * response body in branchListBean. On a non-empty list it hands that list to a new BranchAdapter
 * and hides the error page, and every other outcome shows an error page. The click listener reads
 * ids back from branchListBean, and the error page's retry calls getList again.
 */
package com.edu.lzdx.liangjianpro.ui.branch;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.BranchListBean;
import com.edu.lzdx.liangjianpro.ui.main.WebViewPlanActivity;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;
import com.edu.lzdx.liangjianpro.view.GridLineItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BranchListActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.branch_list_view)
    RecyclerView branchListView;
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
    /**
     * Latest response body, assigned before any checks; the click listener looks up ids in it by
     * position.
     */
    private BranchListBean branchListBean;
    BranchAdapter adapter;

    List<BranchListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Type id from the intent extra "typeId", 0 when absent; it is the only parameter of the list
     * request.
     */
    int typeId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_list);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    private void initView() {
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 6, view -> {
        }, view -> getList());

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        typeId = getIntent().getIntExtra("typeId", 0);
        getList();

    }


    public void getList() {
        if (!NetWorkUtils.isConnected(this)) {
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            return;
        }
        Interface.GetBranchList api = RetrofitManager.getInstance().create(Interface.GetBranchList.class);
        SpUtils.getInstance(this).getString("token", "");
        api.getBranchList(typeId).enqueue(new Callback<BranchListBean>() {
            @Override
            public void onResponse(Call<BranchListBean> call, Response<BranchListBean> response) {
                branchListBean = response.body();
                if (branchListBean != null) {
                    if (branchListBean.getData() != null) {
                        if (branchListBean.getData().getList() != null && branchListBean.getData().getList().size() > 0) {
                            ErrorPageView.closeErrorUI(ic_error);
                            list = branchListBean.getData().getList();
                            // Two columns per row.
                            GridLayoutManager manager = new GridLayoutManager(BranchListActivity.this, 2);
                            branchListView.setLayoutManager(manager);
                            GridLineItemDecoration gridLineItemDecoration = new GridLineItemDecoration(BranchListActivity.this, Color.parseColor("#F5F7F7"), 2, 10);
                            branchListView.addItemDecoration(gridLineItemDecoration);
                            // The adapter gets the same list object held in branchListBean, so a
                            // row's position matches the entry the click listener reads.
                            adapter = new BranchAdapter(list, BranchListActivity.this, onClickListener);
                            branchListView.setAdapter(adapter);
                        } else {
                            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                        }
                    } else {
                        ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                    }
                } else {
                    ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                }
            }

            @Override
            public void onFailure(Call<BranchListBean> call, Throwable t) {
                ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            }
        });
    }

    /**
     * Opens WebViewPlanActivity with the tapped entry's id in the "leBo" extra, taken from the
     * latest response by the adapter's position.
     */
    BranchAdapter.OnClickListener onClickListener = new BranchAdapter.OnClickListener() {
        @Override
        public void OnClick(int position) {
            Intent intent=new Intent(BranchListActivity.this, WebViewPlanActivity.class);
            intent.putExtra("leBo",branchListBean.getData().getList().get(position).getId());
            startActivity(intent);
        }
    };
}
