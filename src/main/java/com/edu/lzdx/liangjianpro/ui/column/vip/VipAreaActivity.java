/*
 * Shows the VIP course pool: a title, a vertical list of products and a buy bar, all filled by a
 * VipAreaPresenter through the VipAreaContract.View callbacks. attachPresenter binds the views and
 * creates the presenter, and initUI builds the list around productList, which the adapter holds by
 * reference. Each onResume empties the list and asks the presenter for both the VIP list, using
 * the stored token, and the membership pricing. updateUI(VipAreaBean) refills the list and shows
 * or hides the buy bar, while setDialogData keeps the pricing for the purchase dialog. Tapping a
 * product opens CurriculumExchangeActivity for that product.
 */
package com.edu.lzdx.liangjianpro.ui.column.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity;
import com.edu.lzdx.liangjianpro.bean.OpenMembewShipBean;
import com.edu.lzdx.liangjianpro.bean.VipAreaBean;
import com.edu.lzdx.liangjianpro.utils.DialogUtils;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.view.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VipAreaActivity extends BasePActivity<VipAreaContract.Presenter<VipAreaBean>> implements VipAreaContract.View {
    @BindView(R.id.iv_back)
     ImageView iv_back;

    @BindView(R.id.vipRecycler)
    RecyclerView vipRecycler;
    @BindView(R.id.buy_linear)
    LinearLayout buy_linear;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srl_view;
    @BindView(R.id.title_name)
    TextView titleName;

    /**
     * Pricing from setDialogData, passed unchanged to the purchase dialog. It stays null until the
     * presenter delivers it.
     */
    OpenMembewShipBean openMembewShipBean;
    /**
     * Shared by reference with VipAreaAdapter. The list is updated by clear or addAll followed by
     * notifyDataSetChanged, and assigning a new list to this field would leave the adapter showing
     * the old one.
     */
    List<VipAreaBean.VipCurriculumPoolBean.ProductListBean> productList = new ArrayList<>();
    VipAreaAdapter adapter;

    public VipAreaActivity() {
        super(R.layout.activity_vip_area);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
    /**
     * click listener
     *
     * @param v
     */
    @OnClick({R.id.iv_back, R.id.buy_linear})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.buy_linear:
                // A missing or empty stored token counts as logged out. In that case the user gets
                // a prompt and is sent to log in instead of seeing the purchase dialog.
                if (!Utils.notNullOrEmpty(SpUtils.getInstance(VipAreaActivity.this).
                        getString("token", ""))) {
                    T.showShort(VipAreaActivity.this, "请先登录");
                    LoginUtils.getInstance().toLogin(VipAreaActivity.this); //登录
                } else {
                    new DialogUtils().createLoadingDialog(VipAreaActivity.this,openMembewShipBean).show();
                }
                break;

        }
    }

    /**
     * 具体化Presenter对象
     */
    @Override
    protected void attachPresenter() {
        // Views are bound here, and initUI depends on that binding for srl_view and vipRecycler,
        // so this must run before initUI.
        ButterKnife.bind(this);
        mPresenter = new VipAreaPresenter(this);
    }

    @Override
    protected void initUI() {
        // Pull-to-refresh and load-more are both off, so this screen only reloads in onResume.
        srl_view.setEnableRefresh(false);
        srl_view.setEnableLoadMore(false);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager
                (this, LinearLayoutManager.VERTICAL, false);
        vipRecycler.setLayoutManager(layoutManager);
        adapter = new VipAreaAdapter(productList, this, itemClickListener);
        vipRecycler.setAdapter(adapter);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts from an empty list, because updateUI appends rather than replaces.
        // Without the clear, coming back to this screen would list every product twice. Notifying
        // right away keeps the adapter in step with the empty list.
        productList.clear();
        // The adapter is only created in initUI, hence the check before notifying.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
        String token = SpUtils.getInstance(this).getString("token", "");
        mPresenter.fetchVipList(token);
        mPresenter.fetchMemberShipMes();

    }


    @Override
    public void onClick(View v) {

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
    public void onDialog(boolean isShowDialog) {

    }

    @Override
    public void updateUI() {

    }

    @Override
    public void showToast(@NotNull String s) {

    }

    @Override
    public void updateUI(@NotNull VipAreaBean beans) {
        titleName.setText(""+beans.getVipCurriculumPool().getCurriculumPoolTitle());
        // Appends to the list, relying on onResume having cleared it before the fetch.
        productList.addAll(beans.getVipCurriculumPool().getProductList());
        // A VIP status of 1 hides the buy bar, and any other value shows it.
        if(beans.getVipStatus()==1){
            buy_linear.setVisibility(View.GONE);
        }else{
            buy_linear.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setDialogData(@NotNull OpenMembewShipBean dialogData) {
        openMembewShipBean = dialogData;
    }


    /**
     * Maps the tapped position to the matching productList entry and opens the exchange screen
     * with it. Any exception, such as a position the list no longer holds, is printed and the tap
     * is ignored.
     */
    VipAreaAdapter.OnItemClickListener itemClickListener = new VipAreaAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int pos) {
            try {
                Intent intent = new Intent(VipAreaActivity.this, CurriculumExchangeActivity.class);
                intent.putExtra(CurriculumExchangeActivity.ITEM_DETAIL, productList.get(pos));
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    };

    @Override
    public void onError(@NotNull Throwable t) {

    }

    @Override
    public void onNetWorkError(@NotNull Throwable t) {

    }

    @Override
    public void onDataNullError(@NotNull Throwable t) {

    }

    @Override
    public void onHttpError(@NotNull Throwable t) {

    }
}
