/*
 * Shows the courses and prices of a package passed in through the launching intent, and lets the
 * user go to payment or back. onCreate binds views and then initData reads a PackageDetailBean
 * from the "dataList" extra, fills the price texts and gives the bean's product list to a vertical
 * RecyclerView. The bean stays in a field so the buy row's click can pass its id and collection id
 * to ToPayPackageActivty.
 */
package com.edu.lzdx.liangjianpro.ui.professionalschools;

import android.graphics.Paint;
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
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.PackageDetailBean;
import com.edu.lzdx.liangjianpro.ui.professionalschools.pay.ToPayPackageActivty;

import java.util.ArrayList;
import java.util.List;

public class PayPackageDetailActivity extends BaseActivity {
    List<PackageDetailBean.ProductInfo> list = new ArrayList<>();
    @BindView(R.id.btn_pay)
    TextView btn_pay;
    @BindView(R.id.buy_linear)
    LinearLayout buy_linear;
    @BindView(R.id.orignPrice)
    TextView orignPrice;
    @BindView(R.id.countPrice)
    TextView countPrice;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    ProfessionalSchoolDetailAdapter adapter;
    private PackageDetailBean bean;

    @BindView(R.id.courseRecyclers)
    RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_package_detail);
        // Binding must come after setContentView and before initData, which writes to the bound
        // views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The launching intent must carry a serializable bean under "dataList"; the following
        // lines dereference it without a check.
        bean = (PackageDetailBean) getIntent().getSerializableExtra("dataList");
        list = bean.getProductInfo();
        orignPrice.setText("￥" + bean.getCollectionOriPrice());
        // setFlags replaces the paint's flags with strike-through alone, so the original price is
        // drawn crossed out beside the discounted one.
        orignPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        countPrice.setText("￥" + bean.getCollectionDiscountPrice());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter is built on the list the bean returned, so its rows are the bean's products.
        adapter = new ProfessionalSchoolDetailAdapter(list, this, onClickListener);
        recyclerView.setAdapter(adapter);
    }

    ProfessionalSchoolDetailAdapter.OnClickListener onClickListener = new ProfessionalSchoolDetailAdapter.OnClickListener() {
        @Override
        public void OnClick(int position) {

        }
    };

    @OnClick({R.id.buy_linear, R.id.iv_back})
    public void onClick(View v) {
        // Only buy_linear and iv_back are bound to this method, so the default branch is not
        // reached through those bindings.
        switch (v.getId()){
            case R.id.buy_linear:
                ToPayPackageActivty.Companion.startAct(this,bean.getId() ,bean.getCollectionId() );
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

}
