/*
 * Shows a purchase confirmation screen for one qualification package taken from the launching
 * intent, collects a delivery address, opens a payment choice dialog and afterwards asks the
 * server whether the order was paid. initUI fills the course summary, hours, validity and price
 * from the "OrderBean" extra. An AddressEvent received over EventBus stores the address and
 * reveals the address block, and that visible block is what unlocks the buy button. An
 * OrderNumEvent stores the order number, and the next onResume uses it to query payment status,
 * showing a success dialog when the server answers code 200.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity;
import com.edu.lzdx.liangjianpro.bean.AddressBean;
import com.edu.lzdx.liangjianpro.bean.CommitCourseResultBean;
import com.edu.lzdx.liangjianpro.bean.OrderConfirmBean;
import com.edu.lzdx.liangjianpro.bean.ProfessionalManagerListBean;
import com.edu.lzdx.liangjianpro.event.AddressEvent;
import com.edu.lzdx.liangjianpro.event.OrderNumEvent;
import com.edu.lzdx.liangjianpro.network.api.APIServiceManager;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.address.CreateAddressActivity;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.view.PaySelectDialog;
import com.edu.lzdx.liangjianpro.view.PaySuccessDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderConfirmActivity extends BasePActivity<OrderConfirmContract.Presenter<OrderConfirmBean>>
        implements OrderConfirmContract.View {

    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.addressRel)
    RelativeLayout addressRel;
    @BindView(R.id.textIntelligence)
    TextView textIntelligence;
    @BindView(R.id.courseShow)
    TextView courseShow;
    @BindView(R.id.term_of_validity)
    TextView term_of_validity;
    @BindView(R.id.courseNum)
    TextView courseNum;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.priceText)
    TextView priceText;
    @BindView(R.id.introduceText)
    TextView introduceText;
    @BindView(R.id.personText)
    TextView personText;
    @BindView(R.id.detailAddress)
    TextView detailAddress;
    @BindView(R.id.provinceText)
    TextView provinceText;
    @BindView(R.id.linearAddress)
    LinearLayout linearAddress;
    @BindView(R.id.titleText)
    TextView titleText;

    /**
     * Stays empty until an OrderNumEvent arrives; onResume only queries payment status once it is
     * non-empty.
     */
    private String orderNum = "";//获取购买课程的订单号

    /**
     * Set in initUI from the intent extra and handed to both the payment selection and payment
     * success dialogs.
     */
    ProfessionalManagerListBean.DataBean.QualicationInfoBean bean;
    /**
     * Keeps the last payment selection dialog so onResume can dismiss it when the user comes back
     * to this screen.
     */
    private Dialog dialog;
    /**
     * Null until the first AddressEvent; passed to PaySelectDialog and back to
     * CreateAddressActivity for editing.
     */
    AddressBean addressBean;
    private String detailMsg = "";

    public OrderConfirmActivity() {
        super(R.layout.activity_order_confirm);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @NotNull
    @Override
    public <R> LifecycleTransformer<R> getLifecycle2() {
        return super.bindToLifecycle();
    }

    @NotNull
    @Override
    public <R> LifecycleTransformer<R> getLifecycleDestroy() {
        return super.bindToLifecycleDestroy();
    }


    @Override
    protected void attachPresenter() {
        // Views are bound before any field access, and the EventBus registration here is paired
        // with the unregister in onDestroy so the bus stops delivering events to a destroyed
        // activity.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        // Requires the "OrderBean" extra. The list must have at least one entry for the trailing
        // "+" removal; the period sum covers every entry.
        bean = (ProfessionalManagerListBean.DataBean.QualicationInfoBean) getIntent().getSerializableExtra("OrderBean");
        textIntelligence.setText(bean.getName());
        // Each entry adds "count门name+", so entries (2, A) and (3, B) give "2门A+3门B+", and the
        // final "+" is then deleted.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bean.getCountInfoList().size(); i++) {
            sb.append(bean.getCountInfoList().get(i).getClassPoolCount() + "门" + bean.getCountInfoList().get(i).getClassPoolName() + "+");
        }
        courseShow.setText((sb.deleteCharAt(sb.length() - 1)).toString());
        // Accumulates every entry's period as a long, then truncates it to whole 900-unit blocks
        // below.
        long sum = 0;
        for (int i = 0; i < bean.getCountInfoList().size(); i++) {
            sum += bean.getCountInfoList().get(i).getPeriod();
        }
        //规定学时
        BigDecimal period = new BigDecimal(sum / 900L).setScale(0, BigDecimal.ROUND_DOWN);
        // The whole 900-second units are halved as a double, as in the course lists: a sum of 5400
        // gives 6 units, shown as "3.0", and 6300 gives 7, shown as "3.5". Any sum under 900 gives
        // 0 and is shown as ".5" (0.5).
        courseNum.setText("学时规定:"+((period.doubleValue() / 2 == 0) ? .5 : period.doubleValue() / 2)+"学时");
        term_of_validity.setText("学习有效期:" + bean.getValidDays() + "个月");
        price.setText("￥" + bean.getPrice());
        priceText.setText("￥" + bean.getPrice());

        // Only the package with id 1 hides the introduction text; every other id shows it.
        if (bean.getId() == 1) {
            introduceText.setVisibility(View.GONE);
        } else {
            introduceText.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onDataNullError(@NotNull Throwable throwable) {

    }

    @Override
    public void showToast(@NotNull String msg) {

    }

    @OnClick({R.id.buy, R.id.iv_back, R.id.addressRel})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.buy:
                // In the shown code only getAddress makes linearAddress visible, so its visibility
                // acts as the "address entered" flag.
                if (linearAddress.getVisibility() == View.VISIBLE) {
                    //填写地址后显示
                    dialog = new PaySelectDialog().createLoadingDialog(this, bean, addressBean);
                    dialog.show();
                } else {
                    Toast.makeText(this, "请填写联系地址", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.addressRel:
                Intent intent = new Intent(OrderConfirmActivity.this, CreateAddressActivity.class);
                // When an address already exists, the current address and detail message are
                // passed along so the address screen can prefill them.
                if (linearAddress.getVisibility() == View.VISIBLE) {
                    //填写地址后显示
                    intent.putExtra("AddressBean", addressBean);
                    intent.putExtra("DetailMsg", detailMsg);
                }
                startActivity(intent);
                break;
        }

    }

    @Subscribe
    public void getAddress(AddressEvent addressEvent) {
        // A newer event replaces any earlier address. Because @Subscribe defaults to the posting
        // thread, the event must be posted from the main thread, since this method updates views.
        addressBean = addressEvent.getMsg();
        linearAddress.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
        provinceText.setText(addressEvent.getMsg().getReciverProvince());
        personText.setText(addressEvent.getMsg().getReciverName() + " " + addressEvent.getMsg().getReciverPhone());
        detailAddress.setText(addressEvent.getMsg().getReciverAddress() + " " + addressEvent.getMsg().getHouseNumber());
        detailMsg = addressEvent.getDetailMsg();
    }

    @Subscribe
    public void getOrderNum(OrderNumEvent orderNumEvent) {
        // Only stores the number; the payment check runs on the next onResume.
        orderNum = orderNumEvent.getMsg();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any open payment selection dialog is closed each time the activity returns to the
        // foreground.
        if (dialog != null) {
            dialog.dismiss();
        }
        // orderNum is not reset after the query, so every later resume repeats the status check.
        if (!TextUtils.isEmpty(orderNum)) {
            getIntelligenceManager(orderNum);
        }
    }

    //查询订单是否支付成功
    private void getIntelligenceManager(String orderNum) {
        RetrofitManager.getInstance();
        // The call is enqueued asynchronously, and Retrofit on Android delivers the callbacks on
        // the main thread, so the dialog and toast below can touch the UI.
        APIServiceManager.getRetrofit().create(Interface.IsPaySuccess.class).isPaySuccess(orderNum)
                .enqueue(new Callback<CommitCourseResultBean>() {
                    @Override
                    public void onResponse(Call<CommitCourseResultBean> call, Response<CommitCourseResultBean> response) {
                        CommitCourseResultBean courseResultBean = response.body();
                        // A null body or any code other than 200 is ignored, leaving the screen
                        // unchanged.
                        if (courseResultBean != null) {
                            if (courseResultBean.getCode() == 200) {
                                //购买成功
                                Dialog dialog = new PaySuccessDialog().createLoadingDialog(OrderConfirmActivity.this, OrderConfirmActivity.this.orderNum, bean);
                                dialog.show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CommitCourseResultBean> call, Throwable t) {
                        // Shown only when the request itself fails, for example on a network
                        // error; it is not shown for server error codes.
                        T.showShort(OrderConfirmActivity.this, "请检查网络设置");
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * These contract callbacks are left empty and do nothing on this screen.
     */
    @Override
    public void onDialog(boolean show) {

    }

    @Override
    public void updateUI() {

    }

    @Override
    public void onError(@NotNull Throwable throwable) {

    }

    @Override
    public void onNetWorkError(@NotNull Throwable throwable) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onHttpError(@NotNull Throwable throwable) {

    }
}
