/*
 * Shows a package or column detail: a cover image, title, optional description, original and
 * discounted price, a buy row and its course list. attachPresenter binds views and creates the
 * presenter, initUI reads the intent extras and sets up the list, and initData picks one of three
 * presenter fetches. initUI needs the views bound and initData needs mPresenter. The presenter
 * delivers a PackageDetailBean to updateUI, which fills the views and refills the shared list.
 * Tapping a course opens the audio or video screen, and the buy row checks login before starting
 * payment.
 */
package com.edu.lzdx.liangjianpro.ui.professionalschools;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.PackageDetailBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.professionalschools.pay.ToPayPackageActivty;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;
import com.edu.lzdx.liangjianpro.view.MyLinearLayoutManager;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ProfessionalSchoolDetailActivity extends BasePActivity<ProfessionalSchoolDetailContract.Presenter<PackageDetailBean>> implements ProfessionalSchoolDetailContract.View {
    /**
     * Filled in place by updateUI; the adapter holds this same list, so it must be cleared and
     * refilled, never replaced.
     */
    List<PackageDetailBean.ProductInfo> list = new ArrayList<>();
    @BindView(R.id.courseRecycler)
    RecyclerView courseRecycler;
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
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.detailText)
    TextView detailText;
    @BindView(R.id.detailImag)
    ImageView detailImag;
    ProfessionalSchoolDetailAdapter adapter;
    /**
     * Null until the first updateUI; the course-click and buy handlers dereference it.
     */
    private PackageDetailBean bean;
    /**
     * 无网络区域
     */
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_net)
    TextView tv_net;
    @BindView(R.id.iv_img_net)
    ImageView iv_img_net;
    @BindView(R.id.ic_error)
    View ic_error;
    /**
     * Read from SpUtils in initUI and read again on each buy tap.
     */
    private String token = "";
    private String formPackage = "";
    private long collectionId = 0;

    /**
     * Any non-empty "isFromColum" extra makes initData fetch column detail by cateId, taking
     * priority over formPackage.
     */
    private String isFromColumn = "";
    private long cateId = 0;

    public ProfessionalSchoolDetailActivity() {
        // The layout id goes to BasePActivity rather than to a setContentView call in this class.
        super(R.layout.activity_professional_school_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachPresenter() {
        // Views are bound here, before the presenter is created; initUI's use of ic_error and
        // courseRecycler depends on this binding.
        ButterKnife.bind(this);
        mPresenter = new ProfessionalSchoolDetailPresenter(this);
    }

    @Override
    public void updateUI(@NotNull PackageDetailBean bean) {
        if (bean != null) {
            this.bean = bean;
            // TextUtils.isEmpty treats null as empty, so a missing description hides detailText as
            // well.
            if (TextUtils.isEmpty(this.bean.getDetail())) {
                detailText.setVisibility(View.GONE);
            } else {
                detailText.setVisibility(View.VISIBLE);
                detailText.setText(bean.getDetail());
            }

            /**
             * 是否购买  false 未购买,由于按钮底部布局所以由布局的显示 隐藏来判断
             */
            buy_linear.setVisibility(this.bean.isUserBuyFlg() ? View.GONE : View.VISIBLE);
            orignPrice.setText("￥" + this.bean.getCollectionOriPrice());
            tv_title.setText(this.bean.getCateName() + "");

            // setFlags overwrites the paint flags with strike-through alone, crossing out the
            // original price.
            orignPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // Equal prices mean no discount to show: for example 99 and 99 hides the struck-out
            // price, while 99 and 79 shows it beside countPrice.
            if (this.bean.getCollectionOriPrice() == this.bean.getCollectionDiscountPrice()) {
                orignPrice.setVisibility(View.GONE);
            } else {
                orignPrice.setVisibility(View.VISIBLE);
            }

            countPrice.setText("￥" + this.bean.getCollectionDiscountPrice());
            GlideManager.getInstance().glideLoad(this, this.bean.getFaceImg(), R.mipmap.column_bg_placeholder, detailImag);
            // clear and addAll keep the adapter's list reference valid, and notifyDataSetChanged
            // below redraws all rows.
            list.clear();
            list.addAll(bean.getProductInfo());
            // The error page is closed only when the package has at least one course; an empty
            // list leaves it as it was.
            if(list.size()>0){
                ErrorPageView.closeErrorUI(ic_error);
            }
            adapter.notifyDataSetChanged();
        } else {
            // A null bean shows the error page instead of filling the views.
            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img,iv_img_net);
        }
    }

    @OnClick({R.id.buy_linear, R.id.iv_back})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.buy_linear:
                // token is read again here, so this check reflects the current login state.
                token = SpUtils.getInstance(this).getString("token", "");
                // An empty or missing token sends the user to login and returns, so payment starts
                // only with a stored token.
                if (!Utils.notNullOrEmpty(token)) {
                    showToast("请先登录");
                    LoginUtils.getInstance().toLogin(this);
                    return;
                }
                // bean must have arrived through updateUI by now, since both ids come from it.
                ToPayPackageActivty.Companion.startAct(this, bean.getId(), bean.getCollectionId());
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initUI() {
        //初始化错误页面
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this,
                6,
                v -> {

                }, v -> {

                });

        // Either extra may be null when absent; initData tests both with TextUtils.isEmpty, which
        // treats null as empty.
        Intent intent = getIntent();
        formPackage = intent.getStringExtra("formPackage");
        isFromColumn = intent.getStringExtra("isFromColum");

        // Both ids default to 0 when their extras are absent.
        collectionId = intent.getLongExtra("collectionId", 0);
        token = SpUtils.getInstance(this).getString("token", "");
        cateId = intent.getIntExtra("cateId", 0);
        MyLinearLayoutManager mLayoutManager = new MyLinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        courseRecycler.setLayoutManager(mLayoutManager);
        // The adapter shares list, which updateUI fills later.
        adapter = new ProfessionalSchoolDetailAdapter(list, this, onClickListener);
        courseRecycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Three fetch paths: column detail by cateId when isFromColumn is set, package list by
        // collectionId when formPackage is set, otherwise detail by cateId. For example,
        // formPackage set with isFromColumn empty calls fetchPackageList(collectionId).
        if (!TextUtils.isEmpty(isFromColumn)){
            mPresenter.fetchColumnPackageDetail(cateId);
            return;
        }
        if (TextUtils.isEmpty(formPackage)) {
            mPresenter.fetch(cateId);
        } else {
            mPresenter.fetchPackageList(collectionId);
        }
    }

    ProfessionalSchoolDetailAdapter.OnClickListener onClickListener = new ProfessionalSchoolDetailAdapter.OnClickListener() {
        @Override
        public void OnClick(int position) {
            // The position indexes bean.getProductInfo(), which matches list because updateUI
            // copied it. Type 2 opens AudioDesignActivity and type 3 opens VideoActivity, each
            // with the product id as the string extra "columnId"; other types start nothing.
            if (bean.getProductInfo().get(position).getType() == 2) {
                Intent intent = new Intent(ProfessionalSchoolDetailActivity.this, AudioDesignActivity.class);
                intent.putExtra("columnId", bean.getProductInfo().get(position).getProductId() + "");
                startActivity(intent);
            } else if (bean.getProductInfo().get(position).getType() == 3) {
                Intent intent = new Intent(ProfessionalSchoolDetailActivity.this, VideoActivity.class);
                intent.putExtra("columnId", bean.getProductInfo().get(position).getProductId() + "");
                startActivity(intent);
            }
        }
    };

    @Override
    public void updateUI() {

    }

    /**
     * Both lifecycle getters hand the presenter RxLifecycle transformers from the base class, so
     * its streams end with this activity; getLifecycleDestroy uses the destroy-bound variant.
     */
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
    public void onDialog(boolean b) {

    }

    @Override
    public void onDataNullError(@NotNull Throwable throwable) {

    }

    @Override
    public void onHttpError(@NotNull Throwable throwable) {

    }

    @Override
    public void onNetWorkError(@NotNull Throwable throwable) {

    }

    @Override
    public void onError(@NotNull Throwable throwable) {

    }

    @Override
    public void showToast(@NotNull String msg) {

    }

    @Override
    public void onClick(View view) {

    }
}
