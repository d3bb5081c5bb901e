/*
 * Builds a welcome screen from a WelcomeABean passed in the launching intent, the stored
 * companyId, a home-page request and a notice list fetched by the presenter, then hands off to
 * MainActivity. initUI runs initDatas, which fills the last-plan and live cards and starts the
 * network requests. It also starts a timer that opens MainActivity after about two seconds, unless
 * a click or back press first disposes it through disConnect. updateUI shows the first message of
 * the presenter's list in the notice area. Most paths that leave the screen call disConnect before
 * starting the next activity, so the timer cannot start a second navigation.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.BaseListJson;
import com.edu.lzdx.liangjianpro.bean.HomePageBean;
import com.edu.lzdx.liangjianpro.bean.MarketClassListBean;
import com.edu.lzdx.liangjianpro.bean.MessageABean;
import com.edu.lzdx.liangjianpro.bean.ResponseJson;
import com.edu.lzdx.liangjianpro.bean.WelcomeABean;
import com.edu.lzdx.liangjianpro.event.MainEvent;
import com.edu.lzdx.liangjianpro.event.TabSelectEvent;
import com.edu.lzdx.liangjianpro.ui.column.LatestClassListActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.live.LiveActivity;
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity;
import com.edu.lzdx.liangjianpro.ui.main.message.MessageActivity;
import com.edu.lzdx.liangjianpro.ui.main.welcome.WelcomeContract;
import com.edu.lzdx.liangjianpro.ui.main.welcome.WelcomePresenter;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;
import com.edu.lzdx.liangjianpro.utils.JumpUIManager;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.view.CirclePgBar;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * View side of WelcomeContract; mPresenter holds the notice list as a BaseListJson of
 * MessageABean, which updateUI and the notice click read through getData.
 */
public class WelcomeActivity extends BasePActivity<WelcomeContract.Presenter<BaseListJson<MessageABean>>> implements WelcomeContract.View {
    @BindView(R.id.iv_company_img)
    ImageView ivCompanyImg;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_welcome_company_name)
    TextView tvWelcomeCompanyName;
    @BindView(R.id.company_notice)
    TextView company_notice;
    @BindView(R.id.notice_mes_txt)
    TextView notice_mes_txt;
    @BindView(R.id.iv_teacher)
    CircleImageView ivTeacher;
    @BindView(R.id.live_date)
    TextView liveDate;
    @BindView(R.id.live_time)
    TextView liveTime;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.planImag)
    ImageView planImag;
    @BindView(R.id.planTitle)
    TextView planTitle;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.live_name)
    TextView liveName;
    @BindView(R.id.live_status)
    TextView liveStatus;
    @BindView(R.id.ll_live)
    LinearLayout llLive;
    @BindView(R.id.plaMore)
    LinearLayout plaMore;
    @BindView(R.id.messageMore)
    LinearLayout messageMore;
    @BindView(R.id.progress_bar)
    CirclePgBar progressBar;
    @BindView(R.id.rl_last_task)
    LinearLayout rlLastTask;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.tv_company_500)
    TextView tvCompany500;
    @BindView(R.id.tv_company_500_sub_title)
    TextView tv500SubTitle;
    @BindView(R.id.iv_company_500)
    ImageView ivCompany500;
    @BindView(R.id.title)
    RelativeLayout rlTitle;
    @BindView(R.id.contentRel)
    RelativeLayout rlContentPlan;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_company_500)
    LinearLayout llCompany500;
    @BindView(R.id.text_enter)
    TextView text_enter;
    @BindView(R.id.text_first_page)
    TextView text_first_page;
    /**
     * First item of the class list, set only when getClassList succeeds; it stays null otherwise,
     * and the last-task click checks for that.
     */
    private MarketClassListBean.DataBean.ListBean latestBean;

    /**
     * Read from SpUtils in initDatas with default 0. The value 500 selects the getClassList layout
     * and hides the notice area in updateUI, and both 0 and 500 skip getHomePage.
     */
    int companyId;

    /**
     * Auto-forward timer subscription; it stays null when initDatas returns early, which
     * disConnect tolerates through its null check.
     */
    Disposable disposable;

    public WelcomeActivity() {
        super(R.layout.activity_welcome);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Read from the "data" extra that startAct puts in the intent; null when the screen is started
     * without it.
     */
    private WelcomeABean dataBean;

    /**
     * Only its emptiness is checked; a non-empty value selects the screen mode that works without
     * a WelcomeABean.
     */
    private String IS_NO_RECORD = "";

    /**
     * Decides the screen mode from IS_NO_RECORD, dataBean and companyId, fills the cards, and
     * starts the timer last, so the early returns below also skip the timer.
     */
    private void initDatas() {
        companyId = SpUtils.getInstance(this).getInt("companyId", 0);
        // A missing stored id gives 0, so both 0 and 500 leave the header at its layout defaults.
        if (companyId != 500 && companyId != 0) {
            getHomePage();
        }
        Intent intent = getIntent();
        dataBean = intent.getParcelableExtra("data");

        IS_NO_RECORD = intent.getStringExtra("IS_NO_RECORD");
        // Non-empty flag with companyId 500 fetches the class list, and any other company hides
        // the task card. An empty flag with no dataBean goes straight to MainActivity and returns
        // before any listener or timer is set.
        if (!TextUtils.isEmpty(IS_NO_RECORD)) {
            if (companyId == 500) {
                getClassList();
            } else {
                rlLastTask.setVisibility(View.GONE);
            }
        } else if (dataBean == null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        if (dataBean != null) {
            // Without a record the card is hidden and the method returns, so the live card, the
            // click listener and the timer below are not set up either.
            if (dataBean.getRecord() == null) {
                rlLastTask.setVisibility(View.GONE);
                return;
            }
            titleName.setText(dataBean.getRecord().getContentTitle());
            progressBar.setProgress(dataBean.getRecord().getPercent());
            //<img>标签，加下列代码，Html.fromHtml(res,imgGetter,null);对该图片中放置到文字前面
            titleName.setText(Html.fromHtml("<img src = '" + R.mipmap.ic_plan_tag + "'/>\t  " + dataBean.getRecord().getPlanTitle(), source -> {
                // The img source is the mipmap id written as a decimal string; Integer.parseInt
                // turns it back into the id, and setBounds uses the intrinsic size so fromHtml can
                // draw the icon before the plan title.
                Drawable drawable = getResources().getDrawable(Integer.parseInt(source));
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }, null));
        }
        // Two routes: with a dataBean it opens the plan web page for the record's planId; in the
        // no-record mode it opens the first class from getClassList. With neither, the click does
        // nothing and the timer keeps running.
        rlLastTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean != null) {
                    disConnect();
                    Intent intent = new Intent(WelcomeActivity.this, WebViewPlanActivity.class);
                    intent.putExtra("planDetail", "planDetail");
                    intent.putExtra("planId", dataBean.getRecord().getPlanId());
                    intent.putExtra("isFromWelcomeActivity", true);
                    startActivity(intent);
                    finish();
                } else if (!TextUtils.isEmpty(IS_NO_RECORD) && latestBean != null) {
                    // Only types 2 and 3 have a target screen, and other types return before
                    // disConnect, so the timer still forwards to MainActivity. Type 2 opens
                    // AudioDesignActivity and type 3 opens VideoActivity.
                    if (latestBean.getType() != 2 && latestBean.getType() != 3) {
                        return;
                    }
                    disConnect();
                    Intent intent = new Intent();
                    switch (latestBean.getType()) {
                        case 2:
                            intent.setClass(WelcomeActivity.this, AudioDesignActivity.class);
                            break;
                        case 3:
                            intent.setClass(WelcomeActivity.this, VideoActivity.class);
                            break;
                    }
                    intent.putExtra("isFromWelcomeActivity", true);
                    // The product id is sent as a String under the key "columnId" by concatenating
                    // it with an empty string.
                    intent.putExtra("columnId", "" + latestBean.getProductId());
                    startActivity(intent);
                    finish();
                }
            }
        });
        if (dataBean != null && dataBean.getLive() != null) {
            GlideManager.getInstance().glideLoad(this,
                    dataBean.getLive().getFaceImg(), R.mipmap.head_icon_placeholder, ivTeacher);
            // The start time is integer-divided by 1000 and passed as a string to
            // changeDateFormat.
            liveDate.setText(Utils.changeDateFormat(dataBean.getLive().getStartTime() / 1000 + "", "yyyy.MM.dd"));
            // substring(0, 5) keeps hours and minutes, so "09:30:00" becomes "09:30".
            liveTime.setText(Utils.changeDateFormat(dataBean.getLive().getStartTime() / 1000 + "", "HH:mm:ss").substring(0, 5));
            liveName.setText(dataBean.getLive().getName());


            // Any other status value leaves the text and background as the layout defines them.
            switch (dataBean.getLive().getStatus()) {// 0: 回放 //1: 未开始 //2: 直播中
                case 0:
                    liveStatus.setText("回放");
                    liveStatus.setBackgroundResource(R.drawable.gray_bg);
                    break;
                case 1:
                    liveStatus.setText("未开始");
                    liveStatus.setBackgroundResource(R.drawable.blue_live_bg);
                    break;
                case 2:
                    liveStatus.setText("直播中");
                    liveStatus.setBackgroundResource(R.drawable.orange_bg);
                    break;
            }
            llLive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean != null) {
                        // Stops the timer but does not finish, so this screen stays under
                        // LiveActivity.
                        disConnect();
                        Intent intent = new Intent(WelcomeActivity.this, LiveActivity.class);
                        intent.putExtra("liveId", dataBean.getLive().getId());
                        startActivity(intent);
                    }
                }
            });
        } else {
            llLive.setVisibility(View.GONE);
        }

        // Forward to the main page automatically on the second tick
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aLong -> {
                    // interval emits 0 after one second and 1 after two, so the hand-off happens
                    // about two seconds after initDatas.
                    if (aLong == 1) {
                        // Disposing here stops further ticks; bindUntilEvent(DESTROY) would also
                        // end the stream if the activity closes first.
                        disposable.dispose();
                        startActivity(new Intent(this, MainActivity.class));
                        // Posted right after starting MainActivity, the same as the
                        // text_first_page click.
                        EventBus.getDefault().post(new TabSelectEvent());
                        finish();
                    }
                });
    }

    /**
     * Runs only in the no-record mode with companyId 500. enqueue makes the call off the main
     * thread, and Retrofit on Android delivers the callbacks on the main thread, so the views can
     * be changed directly.
     */
    private void getClassList() {
        RetrofitManager.getInstance().create(Interface.GetWelcometClassList.class)
                .GetWelcometClassList()
                .enqueue(new Callback<MarketClassListBean>() {
                    @Override
                    public void onResponse(Call<MarketClassListBean> call, Response<MarketClassListBean> response) {
                        MarketClassListBean bean = response.body();
                        // A null body, a code other than 200, an empty list or onFailure all
                        // leave the company-500 layout unchanged, and latestBean stays null, so
                        // the card click does nothing.
                        if (bean != null && bean.getCode() == 200 && bean.getData().getList().size() > 0) {
                            latestBean = bean.getData().getList().get(0);
                            planTitle.setText(latestBean.getTitle());
                            progressBar.setVisibility(View.GONE);
                            view.setVisibility(View.GONE);
                            titleName.setVisibility(View.GONE);
                            rlTitle.setVisibility(View.GONE);
                            tvCompany500.setVisibility(View.VISIBLE);
                            // Prefixes the time-of-day greeting from getTime.
                            tvCompany500.setText(getTime() + "，欢迎进入示例学苑");
                            rlContent.setVisibility(View.GONE);
                            llCompany500.setVisibility(View.VISIBLE);
                            tv500SubTitle.setText(latestBean.getSubTitle());
                            text_enter.setVisibility(View.VISIBLE);
                            text_first_page.setVisibility(View.GONE);
                            GlideManager.getInstance().glideLoad(WelcomeActivity.this, latestBean.getFaceImg(), R.mipmap.column_bg_placeholder, R.mipmap.column_bg_placeholder, ivCompany500);
                            // Reuses rlContentPlan's layout params, adds a BELOW rule for
                            // tv_company_500 with a 40 dp top margin converted to pixels, and
                            // applies the same params object to rlContent.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlContentPlan.getLayoutParams();
                            params.addRule(RelativeLayout.BELOW, R.id.tv_company_500);
                            params.setMargins(0, DensityUtil.dip2px(WelcomeActivity.this, 40), 0, 0);
                            rlContent.setLayoutParams(params);
                        }
                    }

                    @Override
                    public void onFailure(Call<MarketClassListBean> call, Throwable t) {
                    }
                });
    }

    /**
     * Picks one of three greetings from HOUR_OF_DAY: hours 0 to 11, 12 to 17, and 18 to 23. For
     * example, 17:59 gives the second greeting and 18:00 gives the third.
     */
    private String getTime() {
        Calendar cal = Calendar.getInstance();
        int timeOfDay = cal.get(Calendar.HOUR_OF_DAY);
        if (timeOfDay >= 0 && timeOfDay < 12) {
            return "上午好";
        } else if (timeOfDay >= 12 && timeOfDay < 18) {
            return "下午好";
        } else {
            return "晚上好";
        }
    }

    /**
     * Sends the stored token, or "" when none is saved. The header is filled only for code 200
     * with non-null data; any other response or a failure leaves the layout defaults.
     */
    private void getHomePage() {
        String token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "");
        RetrofitManager.getInstance().create(Interface.GetHomePageInfo.class)
                .getHomePageInfo(token)
                .enqueue(new Callback<ResponseJson<HomePageBean>>() {
                    @Override
                    public void onResponse(Call<ResponseJson<HomePageBean>> call, Response<ResponseJson<HomePageBean>> response) {
                        ResponseJson<HomePageBean> body = response.body();
                        if (body != null && body.getCode() == 200 && body.getData() != null) {
                            HomePageBean data = body.getData();
                            tvCompanyName.setText(data.getCompanyName());
                            GlideManager.getInstance().glideLoad(WelcomeActivity.this, data.getLogo(), ivCompanyImg);
                            // The study day count goes inside strong tags so Html.fromHtml renders
                            // it bold between the surrounding text.
                            tvDay.setText(Html.fromHtml("你已经坚持学习 <strong>" + data.getStudyDay() + "<strong>天"));
                            tvWelcomeCompanyName.setText(Html.fromHtml(getTime() + ",欢迎进入"));
                            tv_company.setText(Html.fromHtml(data.getCompanyName()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseJson<HomePageBean>> call, Throwable t) {

                    }
                });
    }

    /**
     * ButterKnife routes these five view ids here; the card and live clicks use their own
     * listeners set in initDatas.
     */
    @OnClick({
            R.id.plaMore,
            R.id.messageMore,
            R.id.notice_mes_txt,
            R.id.text_enter,
            R.id.text_first_page
    })
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.messageMore:
                disConnect();
                MessageActivity.Companion.startAct(this, true);
                finish();
                break;
            case R.id.notice_mes_txt:
                // Only the first message is used. A message of type "0" keeps the timer running
                // while JumpUIManager handles it; any other type stops the timer first.
                if (mPresenter.getData() != null && mPresenter.getData().getList().size() > 0) {
                    if (!mPresenter.getData().getList().get(0).getType().equals("0")) {
                        disConnect();
                    }
                    JumpUIManager.onJumpUI(this, mPresenter.getData().getList().get(0));
                }
                break;
            case R.id.plaMore:
                disConnect();

                // With a dataBean, More opens the plan web page flagged "plan"; otherwise it opens
                // LatestClassListActivity. Both finish this screen.
                if (dataBean != null) {
                    Intent intent = new Intent(this, WebViewPlanActivity.class);
                    intent.putExtra("WebFlag", "plan");
                    intent.putExtra("isFromWelcomeActivity", true);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, LatestClassListActivity.class);
                    intent.putExtra("isFromWelcomeActivity", true);
                    startActivity(intent);
                    finish();
                }

                break;
            // getClassList makes this button visible and hides text_first_page; it opens
            // MainActivity without posting TabSelectEvent.
            case R.id.text_enter:
                disConnect();
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.text_first_page:
                disConnect();
                startActivity(new Intent(this, MainActivity.class));
                EventBus.getDefault().post(new TabSelectEvent());
                finish();
                break;
        }
    }

    /**
     * Puts the bean under the "data" key that initDatas reads back with getParcelableExtra.
     */
    public static void startAct(Context context, WelcomeABean activityABeans) {
        context.startActivity(new Intent(context, WelcomeActivity.class).putExtra("data", activityABeans));
    }

    @Override
    public void onBackPressed() {
        disConnect();//关掉倒计时，防止后台再次跳转主界面
        startActivity(new Intent(this, MainActivity.class));
        // Back posts MainEvent("login") instead of the TabSelectEvent that the timer and
        // text_first_page post.
        EventBus.getDefault().post(new MainEvent("login"));
        finish();
    }

    @Override
    protected void attachPresenter() {
        // Views must be bound before initDatas touches the @BindView fields; until then they are
        // null.
        ButterKnife.bind(this);
        mPresenter = new WelcomePresenter(this);
    }

    @Override
    protected void initUI() {
        initDatas();
    }

    @Override
    public void onDialog(boolean flag) {
    }

    /**
     * Presenter errors are ignored here, so after a failed fetch the notice area keeps its layout
     * state.
     */
    @Override
    public void onError(@NotNull Throwable throwable) {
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
    public void updateUI() {
        if (mPresenter.getData() != null && mPresenter.getData().getList().size() > 0) {
            ll_notice.setVisibility(View.VISIBLE);
            company_notice.setText(mPresenter.getData().getList().get(0).getTitle());
            notice_mes_txt.setText(mPresenter.getData().getList().get(0).getText());
            switch (mPresenter.getData().getList().get(0).getType()) {// 10运营消息 11系统消息
                case "10":
                    company_notice.setText("运营消息");
                    break;
                case "11":
                    company_notice.setText("系统消息");
                    break;
            }
        } else {
            ll_notice.setVisibility(View.GONE);
        }
        if (companyId == 500) {
            ll_notice.setVisibility(View.GONE);
        }
    }

    @NotNull
    @Override
    public <R> LifecycleTransformer<R> getLifecycle2() {
        // Handed to the presenter so its streams stop with the activity lifecycle.
        return this.bindToLifecycle();
    }

    @NotNull
    @Override
    public <R> LifecycleTransformer<R> getLifecycleDestroy() {
        return this.bindToLifecycleDestroy();
    }

    @Override
    protected void initData() {
        // Starts the presenter's notice fetch, whose list updateUI and the notice click read
        // through getData.
        mPresenter.fetch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the timer if it is still active, even though bindUntilEvent(DESTROY) also
        // covers it.
        disConnect();
    }

    /**
     * Calling this again, or before the timer exists, does nothing because of the null and
     * isDisposed checks.
     */
    private void disConnect() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showToast(@NotNull String msg) {

    }
}
