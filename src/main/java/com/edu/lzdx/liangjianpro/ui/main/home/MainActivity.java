/*
 * Hosts a three-page ViewPager driven by three bottom radio buttons, where the last page is always
 * MyFragment and the first two slots swap between FragmentMain and FragmentColumn. The order is
 * chosen from the stored "hasCompany" flag combined with MyApplication.mySetting.knowledgeModule:
 * both true gives FragmentMain first, anything else gives FragmentColumn first. EventBus events
 * (TabSelectEvent and MainEvent) re-read the flag, reorder the list through refreshList, relabel
 * the buttons through refreshRadioButton and select a tab through onClickView. The class also
 * stores the company count from a network call, and runs a version check through the presenter
 * that can end in a permission request and an APK download dialog.
 */
package com.edu.lzdx.liangjianpro.ui.main.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity;
import com.edu.lzdx.liangjianpro.bean.AppABean;
import com.edu.lzdx.liangjianpro.bean.CompanyListBean;
import com.edu.lzdx.liangjianpro.event.MainEvent;
import com.edu.lzdx.liangjianpro.event.MyEvent;
import com.edu.lzdx.liangjianpro.event.TabSelectEvent;
import com.edu.lzdx.liangjianpro.ui.main.fragment.column.FragmentColumn;
import com.edu.lzdx.liangjianpro.ui.main.fragment.home.FragmentMain;
import com.edu.lzdx.liangjianpro.ui.main.fragment.mine.MyFragment;
import com.edu.lzdx.liangjianpro.utils.L;
import com.edu.lzdx.liangjianpro.utils.NotificationsCheckUtil;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.utils.adapter.TabFragmentPagerAdapter;
import com.edu.lzdx.liangjianpro.view.DownloadProgressDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BasePActivity<MainContract.Presenter<AppABean>> implements MainContract.View {

    /**
     * Always holds exactly three fragments with mineFragment at index 2; refreshList only removes
     * and re-inserts the first two, so for example [column, main, mine] becomes [main, column,
     * mine].
     */
    private List<Fragment> mList;
    FragmentColumn columnFragment = new FragmentColumn();//知识空间 专栏
    FragmentMain mainFragment = new FragmentMain();//知识空间 主页

    @BindView(R.id.bottomRg)
    RadioGroup bottomRg;
    @BindView(R.id.rbOne)
    RadioButton rbOne;
    @BindView(R.id.rbTwo)
    RadioButton rbTwo;
    @BindView(R.id.rbThree)
    RadioButton rbThree;
    @BindView(R.id.vp_view)
    ViewPager vp_view;
    TabFragmentPagerAdapter mAdapter;
    private DownloadProgressDialog downloadProgressDialog;
    String url;

    MyFragment mineFragment = new MyFragment();//我的

    /**
     * Read from preferences only in initUI and then used by onResume; the event handlers read
     * their own fresh copy instead.
     */
    Boolean hasCompany;
    /**
     * Used only to timestamp the create and resume log lines.
     */
    SimpleDateFormat logTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public MainActivity() {
        super(R.layout.activity_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("QuickLogin开始create",""+logTimeFormat.format(new Date(System.currentTimeMillis())));
    }

    @Override
    protected void attachPresenter() {
        // Binding fills the @BindView fields and wires the click handler onClickView; registering
        // here lets onTabSelect and onEventMainThread receive events until the unregister in
        // onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mPresenter = new MainPresenter(this);
    }

    @Override
    protected void initUI() {
        hasCompany = SpUtils.getInstance(this).getBoolean("hasCompany", false);
        mList = new ArrayList<>();
        // University mode needs both conditions. Example: hasCompany true with knowledgeModule
        // false still takes the else branch, putting FragmentColumn first.
        if (hasCompany && MyApplication.mySetting.knowledgeModule) {
            //已加入大学
            mList.add(mainFragment);//知识空间主页
            mList.add(columnFragment);//知识空间专栏
        } else {
            //未加入大学
            mList.add(columnFragment);
            mList.add(mainFragment);
        }
        mList.add(mineFragment);//我的
        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mList);
        // With only three pages, a limit of 3 keeps every page attached while the user switches
        // tabs.
        vp_view.setOffscreenPageLimit(3);
        vp_view.setAdapter(mAdapter);

        // Without a company, the labels and icons set in the layout are left as they are.
        if (hasCompany)
            refreshRadioButton(hasCompany, MyApplication.mySetting.knowledgeModule);

        rbOne.setChecked(true);
        rbOne.setTextColor(Utils.getColor(this, R.color.main_3072F6));
        vp_view.setCurrentItem(0);

        // When the module is off, the first button is hidden and rbTwo is selected through
        // onClickView, which moves the pager to page 1 and posts an event chosen by rbTwo's label.
        if (MyApplication.mySetting.knowledgeModule) {
            rbOne.setVisibility(View.VISIBLE);
        } else {
            rbOne.setVisibility(View.GONE);
            onClickView(rbTwo);
        }
        getList();

        //弹窗提示开启通知权限
        if (SpUtils.getInstance(this).getBoolean("NotifyPermission", false) && !NotificationsCheckUtil.areNotificationsEnabled(this)) {
            // The dialog appears only when the stored "NotifyPermission" flag is already true and
            // notifications are disabled.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("请开启通知权限，否则无法接收通知!");
            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.setCancelable(false);
            builder.setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    NotificationsCheckUtil.requestNotify(MainActivity.this);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            SpUtils.getInstance(MainActivity.this).save("NotifyPermission", true);
        }
    }

    /**
     * The first two empty branches make the call a no-op when rbOne's label already matches the
     * mode. Example: hasCompany true, isSettingMode false and rbOne showing "我的大学" falls through
     * to the last branch and swaps both labels and icons.
     */
    private void refreshRadioButton(boolean hasCompany, boolean isSettingMode) {
        if (hasCompany && isSettingMode && rbOne.getText().toString().trim().equals("我的大学")) {

        } else if (!(hasCompany && isSettingMode) && rbOne.getText().toString().trim().equals("知识空间")) {

        } else if (hasCompany && isSettingMode) {
            //大学模式
            rbOne.setText("我的大学");
            Drawable top1 = getResources().getDrawable(R.drawable.rb_one_btn_selector);
            // setCompoundDrawables draws using the bounds already set on the drawable, so without
            // this step the icon would have empty bounds and not show.
            top1.setBounds(0, 0, top1.getIntrinsicWidth(), top1.getIntrinsicHeight());
            rbOne.setCompoundDrawables(null, top1, null, null);

            rbTwo.setText("知识空间");
            Drawable top2 = getResources().getDrawable(R.drawable.rb_two_btn_selector);
            top2.setBounds(0, 0, top2.getIntrinsicWidth(), top2.getIntrinsicHeight());
            rbTwo.setCompoundDrawables(null, top2, null, null);
        } else {
            //知识空间模式
            rbOne.setText("知识空间");
            Drawable top1 = getResources().getDrawable(R.drawable.rb_two_btn_selector);
            top1.setBounds(0, 0, top1.getIntrinsicWidth(), top1.getIntrinsicHeight());
            rbOne.setCompoundDrawables(null, top1, null, null);

            rbTwo.setText("我的大学");
            Drawable top2 = getResources().getDrawable(R.drawable.rb_one_btn_selector);
            top2.setBounds(0, 0, top2.getIntrinsicWidth(), top2.getIntrinsicHeight());
            rbTwo.setCompoundDrawables(null, top2, null, null);
        }
    }

    /**
     * hasCompany + setting = 我的大学/知识空间模式
     *
     * @param hasCompany
     * @param knowledgeModule 知识空间模式开关
     */
    private void refreshList(boolean hasCompany, boolean knowledgeModule) {
        // The mode is detected from the type of the fragment in slot 0. When it already matches,
        // nothing changes; otherwise both fragments are removed and re-inserted in the other
        // order, and the adapter is notified.
        if (hasCompany && knowledgeModule && (mList.get(0) instanceof FragmentMain)) {

        } else if (!(hasCompany && knowledgeModule) && (mList.get(0) instanceof FragmentColumn)) {

        } else {
            //刷新
            mList.remove(columnFragment);
            mList.remove(mainFragment);
            if (hasCompany && knowledgeModule) {
                mList.add(0, mainFragment);
                mList.add(1, columnFragment);
            } else {
                mList.add(0, columnFragment);
                mList.add(1, mainFragment);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs the request asynchronously with the stored token (an empty string when logged out).
     * Only a code-200 reply with non-null data updates "companySize"; failures and other codes
     * leave the previous stored value.
     */
    private void getList() {
        RetrofitManager.getInstance().create(Interface.GetCompanyList.class).getCompanyList(
                SpUtils.getInstance(this).getString("token", "")
        ).enqueue(new Callback<CompanyListBean>() {
            @Override
            public void onResponse(Call<CompanyListBean> call, Response<CompanyListBean> response) {
                // Retrofit returns a null body for non-2xx responses, which the null check below
                // covers.
                CompanyListBean bean = response.body();
                if (bean != null && 200 == bean.getCode() && null != bean.getData()) {
                    CompanyListBean.DataBean dataBean = bean.getData();
                    if (null != dataBean && null != dataBean.getList()) {
                        SpUtils.getInstance(MainActivity.this).save("companySize", dataBean.getList().size());
                    } else {
                        SpUtils.getInstance(MainActivity.this).save("companySize", 0);
                    }
                }
            }

            @Override
            public void onFailure(Call<CompanyListBean> call, Throwable t) {

            }

        });
    }

    @Override
    protected void initData() {
        // Delegates to the presenter. updateUI later reads mPresenter.getData() for the url,
        // version and type.
        getVersion();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, later getIntent() calls would still return the intent that first
        // created the activity.
        setIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-applies visibility because the module setting may have changed while the activity was
        // stopped.
        if (MyApplication.mySetting.knowledgeModule) {
            rbOne.setVisibility(View.VISIBLE);

        } else {
            rbOne.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断是否登录
        String token = SpUtils.getInstance(MainActivity.this).getString("token", "");
        // Everything below runs only for a logged-in user, meaning a non-empty token.
        if (!TextUtils.isEmpty(token)) {
            if (!hasCompany) EventBus.getDefault().post(new MainEvent("refreshNewPerson"));//刷新新人任务
            //判断是否跳转到消息页面，延迟1.5秒
            if (MyApplication.mySetting.knowledgeModule) {
                // The delayed "showPushMes" post fires only while the "我的大学" tab is showing: rbOne
                // on page 0 when the module is on, or rbTwo on page 1 when it is off.
                if (rbOne.getText().toString().trim().equals("我的大学")
                        && vp_view.getCurrentItem() == 0) {
                    // The Handler is created on the UI thread, so the delayed runnable posts from
                    // the main looper 1.5 s later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post("showPushMes");
                        }
                    }, 1500);
                }
            } else {
                if (rbTwo.getText().toString().trim().equals("我的大学")
                        && vp_view.getCurrentItem() == 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post("showPushMes");
                        }
                    }, 1500);
                }
            }
        }
        Log.d("QuickLogin开始resume",""+logTimeFormat.format(new Date(System.currentTimeMillis())));
    }

    //刷新切换tab
    @Subscribe
    public void onTabSelect(TabSelectEvent tabSelectEvent) {

        try {
            // The flag is read from preferences again instead of from the hasCompany field, which is
            // only set in initUI.
            Boolean hasCompany = SpUtils.getInstance(this).getBoolean("hasCompany", false);
            // The list is reordered before the buttons are relabelled, so after this call page 0
            // and rbOne refer to the same mode.
            refreshList(hasCompany, MyApplication.mySetting.knowledgeModule);
            refreshRadioButton(hasCompany, MyApplication.mySetting.knowledgeModule);

            rbOne.setChecked(true);
            rbOne.setTextColor(Utils.getColor(this, R.color.main_3072F6));
            vp_view.setCurrentItem(0);
            // Clears and greys the other two buttons explicitly, since the selection above is set
            // in code and not by a user tap.
            rbTwo.setChecked(false);
            rbTwo.setTextColor(Utils.getColor(this, R.color.main_9399A5));
            rbThree.setChecked(false);
            rbThree.setTextColor(Utils.getColor(this, R.color.main_9399A5));

            // With the module off, the reset to page 0 is immediately overridden by a switch to
            // page 1.
            if (MyApplication.mySetting.knowledgeModule) {
                rbOne.setVisibility(View.VISIBLE);
            } else {
                rbOne.setVisibility(View.GONE);
                onClickView(rbTwo);
            }
        } catch (Exception e) {

        }

    }

    @Subscribe
    public void onEventMainThread(MainEvent event) {
        String msg = event.getMsg();
        L.d(msg);
        Log.d("ccz", "onEventMainThread: " + msg);

        Boolean hasCompany = SpUtils.getInstance(this).getBoolean("hasCompany", false);

        // Visibility is applied for every message; "isExit" below then forces rbOne visible even
        // when the module is off.
        if (MyApplication.mySetting.knowledgeModule) {
            rbOne.setVisibility(View.VISIBLE);
        } else {
            rbOne.setVisibility(View.GONE);
        }

        // "success" reorders the tabs and then always lands on rbTwo, meaning page 1.
        if ("success".equals(msg)) {
            refreshList(hasCompany, MyApplication.mySetting.knowledgeModule);
            refreshRadioButton(hasCompany, MyApplication.mySetting.knowledgeModule);

            onClickView(rbTwo);

        } else if ("login".equals(msg)) {
            //登录
            refreshList(hasCompany, MyApplication.mySetting.knowledgeModule);
            refreshRadioButton(hasCompany, MyApplication.mySetting.knowledgeModule);

            // Both hasCompany branches select rbTwo, so with the module off the result does not
            // depend on the flag.
            if (MyApplication.mySetting.knowledgeModule) {
                onClickView(rbOne);
            } else {
                if (hasCompany) {
                    //已加入大学
                    onClickView(rbTwo);
                } else {
                    onClickView(rbTwo);
                }
            }
        } else if ("isExit".equals(msg)) {
            //退出登录
            refreshList(hasCompany, MyApplication.mySetting.knowledgeModule);
            refreshRadioButton(hasCompany, MyApplication.mySetting.knowledgeModule);

            rbOne.setVisibility(View.VISIBLE);
        } else if ("LOGIN_SUCCESS".equals(msg)) {
            //重新登录
            refreshList(hasCompany, MyApplication.mySetting.knowledgeModule);
            // "LOGIN_SUCCESS" only reorders and relabels; the current page index is left as it
            // was. Any other message changes only rbOne's visibility.
            refreshRadioButton(hasCompany, MyApplication.mySetting.knowledgeModule);
        }
    }

    private void getVersion() {
        mPresenter.fetchVersion();
    }

    /**
     * Also called directly by code to switch tabs. The posted event depends on the button's
     * current label and not its position, so after a swap the same fragment still receives the
     * same event.
     */
    @OnClick({R.id.rbOne, R.id.rbTwo, R.id.rbThree})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rbOne:
                vp_view.setCurrentItem(0);
                rbOne.setChecked(true);
                rbOne.setTextColor(Utils.getColor(this, R.color.main_3072F6));
                rbTwo.setTextColor(Utils.getColor(this, R.color.main_9399A5));
                rbThree.setTextColor(Utils.getColor(this, R.color.main_9399A5));
                if(rbOne.getText().toString().trim().equals("我的大学")){
                    EventBus.getDefault().post("showPushMes");
                }else if(rbOne.getText().toString().trim().equals("知识空间")){
                    EventBus.getDefault().post(new MainEvent("refreshNewPerson"));//刷新新人任务
                }
                break;
            case R.id.rbTwo:
                rbTwo.setChecked(true);
                rbOne.setTextColor(Utils.getColor(this, R.color.main_9399A5));
                rbTwo.setTextColor(Utils.getColor(this, R.color.main_3072F6));
                rbThree.setTextColor(Utils.getColor(this, R.color.main_9399A5));
                vp_view.setCurrentItem(1);
                if(rbTwo.getText().toString().trim().equals("我的大学")){
                    EventBus.getDefault().post("showPushMes");
                }else if(rbTwo.getText().toString().trim().equals("知识空间")){
                    EventBus.getDefault().post(new MainEvent("refreshNewPerson"));//刷新新人任务
                }
                break;
            case R.id.rbThree:
                rbThree.setChecked(true);
                rbOne.setTextColor(Utils.getColor(this, R.color.main_9399A5));
                rbTwo.setTextColor(Utils.getColor(this, R.color.main_9399A5));
                rbThree.setTextColor(Utils.getColor(this, R.color.main_3072F6));
                vp_view.setCurrentItem(2);
                EventBus.getDefault().post(new MyEvent("update"));//刷新我的界面
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and the task is sent to the background instead of finishing. With
        // false, moveTaskToBack acts only when this activity is the root of its task.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //后台返回不关闭应用程序
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void updateUI() {
        // The url is cached here for onClickUpdate. The check is plain string inequality against
        // the server value, so for example "1.2" against "1.2.0" also opens a dialog.
        url = mPresenter.getData().getUrl();
        try {
            //版本比较
            if (!Utils.getVersionName(this).equals(mPresenter.getData().getVersionCode())) {
                switch (mPresenter.getData().getType()) {
                    case 1:
                        // Type 1 is an optional update: the dialog can be dismissed, and
                        // cancelling does nothing.
                        new AlertDialog.Builder(this).setCancelable(true)
                                .setTitle("发现新版本，是否安装？")
                                .setMessage(mPresenter.getData().getUpgradePoint())
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        onClickUpdate();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();
                        break;
                    case 2:
                        // Type 2 is a forced update: the later setCancelable(false) overrides the
                        // earlier true, and only the confirm button is offered. Any other type
                        // shows nothing.
                        new AlertDialog.Builder(this).setCancelable(true)
                                .setTitle("发现新版本，是否安装？")
                                .setMessage(mPresenter.getData().getUpgradePoint())
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        onClickUpdate();
                                    }
                                })
                                .setCancelable(false)
                                .show();
                        break;
                }

            }
        } catch (Exception e) {
            // Any exception, such as missing presenter data, is only printed, and no dialog
            // appears.
            e.printStackTrace();
        }

    }

    private void onClickUpdate() {
        MainActivity activity = MainActivity.this;
        RxPermissions rxPermissions = new RxPermissions(activity);
        // RxPermissions emits a single boolean that is true only when both storage permissions are
        // granted.
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).subscribe(granted -> {                                //申请权限
            if (granted) {
                // The dialog is created once and then reused on later confirms, each time
                // downloading the most recently cached url.
                if (null == downloadProgressDialog) {
                    downloadProgressDialog = new DownloadProgressDialog(activity);
                }
                downloadProgressDialog.show();
                downloadProgressDialog.downLoad(url);
            } else                                           // Oups permission denied
            {
                Toast.makeText(activity, "权限通过后才能更新", Toast.LENGTH_LONG).show();
            }
        });
    }

    @NotNull
    @Override
    public <R> LifecycleTransformer<R> getLifecycle2() {
        // Delegates to the base activity's bindToLifecycle for Rx streams in the presenter.
        return this.bindToLifecycle();
    }

    @NotNull
    @Override
    public <R> LifecycleTransformer<R> getLifecycleDestroy() {
        return this.bindToLifecycleDestroy();
    }

    /**
     * The contract callbacks below have empty bodies, so any toast, loading state or error handed
     * to them is dropped.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void showToast(@NotNull String msg) {

    }

    @Override
    public void onDialog(boolean active) {

    }

    @Override
    public void onError(@NotNull Throwable error) {

    }

    @Override
    public void onNetWorkError(@NotNull Throwable error) {

    }

    @Override
    public void onHttpError(@NotNull Throwable error) {

    }

    @Override
    public void onDataNullError(@NotNull Throwable error) {

    }

}
