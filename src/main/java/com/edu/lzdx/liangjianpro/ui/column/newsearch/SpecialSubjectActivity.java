/*
 * Shows one special-subject product. It reads productId from the launching intent and asks the
 * presenter to fetch it; updateUI(SpecialSubjectBean) then fills the header, the prices and a
 * RecyclerView of contained products. Tapping a list row opens an audio or a video screen
 * depending on the row's type. Tapping the buy bar either sends the user to login or opens the
 * payment screen. onError, onNetWorkError and onHttpError all show the shared error page, whose
 * retry fetches the same productId again.
 */
package com.edu.lzdx.liangjianpro.ui.column.newsearch;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.SpecialSubjectBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;
import com.edu.lzdx.liangjianpro.view.MyLinearLayoutManager;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SpecialSubjectActivity extends BasePActivity<SpecialSubjectContract.Presenter<SpecialSubjectBean>> implements SpecialSubjectContract.View {

    @BindView(R.id.courseRecycler)
    RecyclerView courseRecycler;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.detailImag)
    ImageView detailImag;
    @BindView(R.id.detailText)
    TextView detailText;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.buy_linear)
    RelativeLayout buy_linear;
    @BindView(R.id.orignPrice)
    TextView orignPrice;
    @BindView(R.id.countPrice)
    TextView countPrice;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_img_net)
    ImageView iv_img_net;
    @BindView(R.id.ic_error)
    View ic_error;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_net)
    TextView tv_net;
    @BindView(R.id.titles)
    TextView titles;
    /**
     * Backing list handed to the adapter. updateUI replaces its contents in place rather than
     * assigning a new list, because the adapter was built with this instance.
     */
    List<SpecialSubjectBean.ProductListBean> list = new ArrayList<>();
    SpecialSubjectAdapter adapter;
    /**
     * An empty string means not logged in. It is read in initUI and again on each buy tap.
     */
    private String token="";
    /**
     * Set from the intent. It stays 0 when no productId extra is present, and that 0 is still
     * passed to fetch.
     */
    private long  productId=0;
    /**
     * The last fetched subject. It is null until the first updateUI, so before data arrives the
     * buy branch does nothing. The row click listener reads its product list.
     */
    private  SpecialSubjectBean bean;
    public SpecialSubjectActivity(){
        super(R.layout.special_subject_activity);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachPresenter() {
        // Fills the @BindView fields and registers onClicks for iv_back and buy_linear before the
        // presenter is created.
        ButterKnife.bind(this);
        mPresenter=new SpecialSubjectPresenter(this);
    }
    @OnClick({
            R.id.iv_back,
            R.id.buy_linear,
    })
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.buy_linear:
                // The token is re-read on every tap, so a login completed after the screen opened
                // is seen without reopening it.
                token=SpUtils.getInstance(this).getString("token","");
                // A missing token falls back to the default value and routes the user to login
                // instead of payment.
                if(!Utils.notNullOrEmpty(token)){
                    showToast("请先登录");
                    LoginUtils.getInstance().toLogin(this);
                }else if(bean!=null){
                    // Pays using the productId taken from the fetched bean, not the value from the
                    // intent.
                    ToPayZhuantiActivity.Companion.startAct(this,bean.getProductId());
                }
                break;
        }
    }

    @Override
    protected void initUI() {
        // Sets up the error page with a retry that refetches the current productId; the first
        // callback does nothing.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img,this,6, o -> {

        }, v -> mPresenter.fetch(productId));
        Intent intent=getIntent();
        token=SpUtils.getInstance(this).getString("token","");
        // getIntExtra reads the extra as an int, so an extra stored under another type yields the
        // default 0.
        productId=intent.getIntExtra("productId",0);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        courseRecycler.setLayoutManager(linearLayoutManager);
        // The adapter receives the shared list and the row listener only once here; later data
        // changes only the list contents.
        adapter = new SpecialSubjectAdapter(list, this, onClickListener);
        courseRecycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mPresenter.fetch(productId);
    }

    @Override
    public void showToast(@NotNull String s) {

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
    public void onDialog(boolean b) {


    }

    @Override
    public void onDataNullError(@NotNull Throwable e) {

    }

    @Override
    public void onError(@NotNull Throwable e) {
        ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
    }

    @Override
    public void onNetWorkError(@NotNull Throwable e) {
        ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
    }

    @Override
    public void onHttpError(@NotNull Throwable e) {
        ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
    }

    @Override
    public void updateUI() {

    }

    @Override
    public void updateUI(@NotNull SpecialSubjectBean detailBeans) {
        if(detailBeans!=null){
            bean=detailBeans;
            if(TextUtils.isEmpty(bean.getSubTitle())){
            detailText.setVisibility(View.GONE);
            }else {
                detailText.setVisibility(View.VISIBLE);
                detailText.setText(bean.getSubTitle());
            }
            // An isBugFlg of 1 hides the buy bar. Any other value leaves the bar's visibility as
            // it was.
            if(bean.getIsBugFlg()==1){
                buy_linear.setVisibility(View.GONE);
            }
            titles.setText(bean.getTitle());
            orignPrice.setText("¥"+bean.getOriginalPrice());
            orignPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The original price is hidden when it equals the discount. For example, 99.0 and 99.0
            // show only the discount, while 129.0 and 99.0 show both, with the original struck
            // through.
            if(bean.getOriginalPrice()==bean.getDiscountPrice()){
                orignPrice.setVisibility(View.GONE);
            }else {
                orignPrice.setVisibility(View.VISIBLE);
            }
            // Concatenating with an empty string turns the numeric discount into text, without the
            // currency sign used for the original price.
            countPrice.setText(""+bean.getDiscountPrice());
            GlideManager.getInstance().glideLoad(this,bean.getFaceImg(),R.mipmap.column_bg_placeholder,detailImag);
            // clear then addAll keeps the adapter's list instance. The error page is closed only
            // when at least one product arrived, so an empty list leaves any earlier error page
            // visible.
            list.clear();
            list.addAll(detailBeans.getProductList());
            if(list.size()>0){
                ErrorPageView.closeErrorUI(ic_error);

            }
            adapter.notifyDataSetChanged();
        }else {
            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
        }

    }

    @Override
    public void onClick(View view) {

    }
    SpecialSubjectAdapter.OnClickListener onClickListener=new SpecialSubjectAdapter.OnClickListener() {
        @Override
        public void OnClick(int position) {
            // position indexes the bean's product list, which matches the adapter's list after
            // updateUI copies it. Type 2 opens the audio screen, type 3 the video screen, and any
            // other type does nothing. The product id is sent as a string extra named columnId.
            if(bean.getProductList().get(position).getType()==2){
                Intent intent=new Intent(SpecialSubjectActivity.this, AudioDesignActivity.class);
                intent.putExtra("columnId",""+bean.getProductList().get(position).getProductId());
                startActivity(intent);
            }else if(bean.getProductList().get(position).getType()==3){
                Intent intent=new Intent(SpecialSubjectActivity.this, VideoActivity.class);
                intent.putExtra("columnId",""+bean.getProductList().get(position).getProductId());
                startActivity(intent);
            }
        }
    };
}
