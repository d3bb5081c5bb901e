/*
 * Shows one VIP pool course that arrives as an intent extra and lets the user redeem it with a
 * voucher or buy it through checkout. onCreate reads the extras, then initView fills the views and
 * starts getCouponData, whose response sets the starting mode from the user's VIP status and
 * voucher count. After that, the text of exchangeText acts as the mode flag: onClick on the select
 * icon switches it between the redeem label and a price label, and a tap on the buy bar reads it
 * to choose between getCouponExchange and checkout. When a redeem succeeds, the screen returns to
 * the video or audio page it came from, or posts an update event, and then finishes.
 */
package com.edu.lzdx.liangjianpro.ui.column.vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.VipAreaBean;
import com.edu.lzdx.liangjianpro.bean.VipCouponExhcanggeBean;
import com.edu.lzdx.liangjianpro.bean.VipCouponNumBean;
import com.edu.lzdx.liangjianpro.event.MyEvent;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.pay.checkout.PayCheckoutActivity;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurriculumExchangeActivity extends BaseActivity {
    @BindView(R.id.iv_back)ImageView iv_back; @BindView(R.id.buy_linear)LinearLayout buy_linear;
    @BindView(R.id.tv_class_name)TextView tv_class_name;//名字
    @BindView(R.id.subtitle)TextView subtitle;//副标题
    @BindView(R.id.label)TextView label;//标签
    @BindView(R.id.label2)TextView label2;//标签2
    @BindView(R.id.couponNum)TextView couponNum;//优惠券个数
    @BindView(R.id.iv_bg)RoundedImageView iv_bg;//背景图
    @BindView(R.id.imagSelect)ImageView imagSelect;//点击选中
    @BindView(R.id.exchangeText)TextView exchangeText;//立即兑换
    @BindView(R.id.buyFlagText)TextView buyFlagText;//已购
    @BindView(R.id.label3)TextView label3;
    @BindView(R.id.couponBac)ImageView couponBac;//优惠券背景
    /**
     * Callers must put a serializable ProductListBean under this key. onCreate reads it back with
     * the same key.
     */
    public static String ITEM_DETAIL="ITEM_DETAIL";
     private boolean isSelect=false;//是否选中
     private VipAreaBean.VipCurriculumPoolBean.ProductListBean bean;//课程详情
     /**
      * getStringExtra returns null when the extra is absent, which replaces this "".
      * TextUtils.isEmpty treats null and "" the same, so either one means the screen was not
      * opened from the video page.
      */
     private  String IS_FROM_VIDEO="";//是不是从视频页面过来的
    private  String IS_FROM_AUDIO="";//是不是从音频页面过来的
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculum_exchange);
        ButterKnife.bind(this);
        Intent intent=getIntent();
        // If the extra is missing, bean stays null and initView returns at once, so the layout
        // keeps its defaults and no voucher request is sent.
        bean= (VipAreaBean.VipCurriculumPoolBean.ProductListBean)intent.getSerializableExtra(ITEM_DETAIL);
        IS_FROM_VIDEO= intent.getStringExtra("IS_FROM_VIDEO");
        IS_FROM_AUDIO=intent.getStringExtra("IS_FROM_AUDIO");
        initView();
    }
//初始化数据
    private  void initView(){
        if(bean==null){
            return;
        }
        if(bean.isRedeemFlg()){ //判断是否兑换过
            buyFlagText.setVisibility(View.VISIBLE);
        }
        tv_class_name.setText(bean.getTitle()); //初始化标题
        subtitle.setText(bean.getSubTitle());
        // For a course that was already redeemed, the buy bar is hidden and the select icon stops
        // taking clicks, so neither redeem nor checkout can be reached.
        if(bean.isRedeemFlg()){
            buy_linear.setVisibility(View.GONE);
            imagSelect.setClickable(false);
            couponBac.setImageResource(R.mipmap.weixuanduihuan_no);
        }
        // With three or more categories the first three fill the labels. With one or two
        // categories, only that many labels are filled, and label3 keeps its layout visibility.
        if(bean.getCategList()!=null&&bean.getCategList().size()>0){ //有标签的时候显示标签
            if(bean.getCategList().size()>=3){//3个及以上的时候显示三个
                label.setVisibility(View.VISIBLE);
                label2.setVisibility(View.VISIBLE);
                label3.setVisibility(View.VISIBLE);
                label.setText(bean.getCategList().get(0));
                label2.setText(bean.getCategList().get(1));
                label3.setText(bean.getCategList().get(2));
            }else {
                switch (bean.getCategList().size()){
                    case 1: label.setVisibility(View.VISIBLE);
                        label.setText(bean.getCategList().get(0));
                        break;
                    case 2: label.setVisibility(View.VISIBLE);
                        label2.setVisibility(View.VISIBLE);
                        label.setText(bean.getCategList().get(0));
                        label2.setText(bean.getCategList().get(1));
                        break;
                }
            }

            // For a single category this also forces label2 hidden, whatever the layout default
            // is.
            if(bean.getCategList().size()==1){ //只有一个标签的时候只显示第一个
                label.setVisibility(View.VISIBLE);
                label2.setVisibility(View.GONE);
                label.setText(bean.getCategList().get(0));
            }
        }else{ //没有标签时隐藏第二、三个标签 显示作者
            label2.setVisibility(View.GONE);
            label3.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(bean.getAuthorName())){
                label.setVisibility(View.VISIBLE);
                label.setText(bean.getAuthorName());
            }else{
                label.setVisibility(View.GONE);
            }
        }
        Glide.with(CurriculumExchangeActivity.this).load(bean.getFaceImg()).into(iv_bg);

        // Called only after bean is known to be non-null, because the response handler reads the
        // course price and redeemed flag from it.
        getCouponData(); //获取优惠券
    }
    //返回,点击结账
    @OnClick({R.id.iv_back,R.id.buy_linear,R.id.imagSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Each tap switches between redeem mode and buy mode. The buy text is built from
            // getCrePrice, so a price of 99 gives "￥99 购买".
            case R.id.imagSelect:
                if(!isSelect){
                    imagSelect.setImageResource(R.mipmap.xuanzhong);
                    couponBac.setImageResource(R.mipmap.xuanzhongduihuan);
                    isSelect=true;
                    exchangeText.setText("立即兑换");
                }else{
                    imagSelect.setImageResource(R.mipmap.weigou);
                    isSelect=false;
                    couponBac.setImageResource(R.mipmap.weixuanduihuan_no);
                    exchangeText.setText("￥"+bean.getCrePrice()+" 购买");
                }
                break;
            case R.id.buy_linear:
                // Without a stored token the user is sent to log in, and neither redeem nor
                // checkout happens on this tap.
                if (!Utils.notNullOrEmpty(SpUtils.getInstance(this).getString("token", ""))) {
                    T.showShort(this, "请先登录");
                    LoginUtils.getInstance().toLogin(this);
                }else{
                    // The visible text decides the action: the exact redeem label calls the
                    // exchange request, and any other text opens checkout with the product type,
                    // the constant 2 and the product id as a string.
                    if("立即兑换".equals(exchangeText.getText().toString())){
                        getCouponExchange();
                    }else{
                        PayCheckoutActivity.Companion.startAct(CurriculumExchangeActivity.this, bean.getProductType(), 2,""+bean.getProductId());
                    }
                }
                break;

        }
    }
//获取优惠券数据
    private void getCouponData() {
        Interface.GetVipCouponMes couponMes = RetrofitManager.getInstance().create(Interface.GetVipCouponMes.class);
        couponMes.getVipCouponNum(SpUtils.getInstance(MyApplication.getInstance()).getString("token", ""))
                .enqueue(new Callback<VipCouponNumBean>() {
                    @Override
                    public void onResponse(Call<VipCouponNumBean> call, Response<VipCouponNumBean> response) {
                        // This local bean hides the activity's course field, which is why the
                        // course is reached through CurriculumExchangeActivity.this.bean below.
                        VipCouponNumBean bean = response.body();
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                // For example, 5 total vouchers with 2 valid shows "共5张,可用2张".
                                couponNum.setText("共" + bean.getData().getVipTotalVoucherNum() + "张,可用" + bean.getData().getVipValidVoucherNum() + "张");
                                // When the VIP status is anything other than 1, or there are no
                                // valid vouchers, the screen is locked into buy mode and the
                                // select icon stops taking clicks.
                                if(bean.getData().getVipStatus()!=1||bean.getData().getVipValidVoucherNum()<=0){ //未开通会员 或者券数小于1
                                    imagSelect.setImageResource(R.mipmap.weigou);
                                    couponBac.setImageResource(R.mipmap.weixuanduihuan_no);
                                    imagSelect.setClickable(false);
                                    isSelect=false;
                                    exchangeText.setText("￥"+CurriculumExchangeActivity.this.bean.getCrePrice()+" 购买");
                                }else{ //开通会员
                                    // A VIP with vouchers starts in redeem mode, unless the course
                                    // was already redeemed. In that case initView's hidden buy bar
                                    // stays as it is.
                                    if(!CurriculumExchangeActivity.this.bean.isRedeemFlg()){ //没有兑换过的
                                        exchangeText.setText("立即兑换");
                                        imagSelect.setImageResource(R.mipmap.xuanzhong);
                                        couponBac.setImageResource(R.mipmap.xuanzhongduihuan);
                                        isSelect=true;
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VipCouponNumBean> call, Throwable t) {

                    }
                });
    }
    //兑换
    private void getCouponExchange() {
        Interface.GetVipCouponExcahnge couponMes = RetrofitManager.getInstance().create(Interface.GetVipCouponExcahnge.class);
        // Sends the token, the product id as a string and the constant 1 to the exchange endpoint.
        couponMes.GetVipCouponExcahnge(SpUtils.getInstance(MyApplication.getInstance()).getString("token", ""),CurriculumExchangeActivity.this.bean.getProductId()+"",1)
                .enqueue(new Callback<VipCouponExhcanggeBean>() {
                    @Override
                    public void onResponse(Call<VipCouponExhcanggeBean> call, Response<VipCouponExhcanggeBean> response) {
                        VipCouponExhcanggeBean bean = response.body();
                        if (bean != null) {
                            // Only code 200 counts as success. Any other code shows nothing and
                            // leaves the screen open.
                            if (bean.getCode() == 200) {
                                Toast.makeText(CurriculumExchangeActivity.this,"兑换成功",Toast.LENGTH_SHORT).show();
                            // The video page is checked before the audio page, so if both extras
                            // are set the user returns to the video page.
                            if(!TextUtils.isEmpty(IS_FROM_VIDEO)){ //从视频页面过来的
                                Intent mintent=new Intent(CurriculumExchangeActivity.this, VideoActivity.class);
                                mintent.putExtra("columnId",CurriculumExchangeActivity.this.bean.getProductId()+"");
                                // CLEAR_TOP brings back an existing instance of that page in the
                                // task and closes the activities above it, and columnId tells that
                                // page which course to load.
                                mintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(mintent);
                                finish();
                            }else if(!TextUtils.isEmpty(IS_FROM_AUDIO)){ //从音频页面过来的
                                Intent mintent=new Intent(CurriculumExchangeActivity.this, AudioDesignActivity.class);
                                mintent.putExtra("columnId",CurriculumExchangeActivity.this.bean.getProductId()+"");
                                mintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(mintent);
                                finish();
                            }else{ //通知刷新
                                // Listeners for the "update" event can refresh their course lists,
                                // because nothing is passed back to a calling page.
                                EventBus.getDefault().post(new MyEvent("update"));
                                finish();
                            }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VipCouponExhcanggeBean> call, Throwable t) {
                        // Runs only when the request itself fails. Server error codes arrive in
                        // onResponse instead.
                        Toast.makeText(CurriculumExchangeActivity.this,"兑换失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
