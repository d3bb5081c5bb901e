/*
 * Hosts three tab fragments declared in the layout and shows one at a time. Each switch hides all
 * three and shows the chosen one in a new transaction, and the first tab is shown on start and by
 * changeRb. The activity listens on the default EventBus between onCreate and onDestroy. When a
 * logout event with message success arrives, it opens the login screen and finishes. Back sends
 * the task to the background instead of closing the activity.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.BaseActivity;
import com.edu.lzdx.liangjianpro.event.LogoutEvent;
import com.edu.lzdx.liangjianpro.ui.login.LoginActivity;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {

    @BindView(R.id.rbOne)
    RadioButton rbOne;
    @BindView(R.id.rbTwo)
    RadioButton rbTwo;
    @BindView(R.id.rbThree)
    RadioButton rbThree;
    @BindView(R.id.bottomRg)
    RadioGroup bottomRg;

    private FragmentManager fragmentManager;
    /**
     * Replaced on every tab switch, because a transaction can be committed only once.
     */
    private FragmentTransaction fragmentTransaction;

    Fragment discoveryFragment;//发现
    Fragment mineFragment;//我的
    Fragment columnFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        ImmersionBar.with(this)
                .statusBarAlpha(0.3f)
                .init();

        fragmentManager = getSupportFragmentManager();

        // The fragments come from the inflated layout, so they exist before the first transaction
        // hides them.
        discoveryFragment = fragmentManager.findFragmentById(R.id.fragment_discovery);
        mineFragment = fragmentManager.findFragmentById(R.id.fragment_mine);
        columnFragment = fragmentManager.findFragmentById(R.id.fragment_column);

        fragmentTransaction = fragmentManager.beginTransaction().hide(mineFragment).hide(discoveryFragment).hide(columnFragment);
        // commitAllowingStateLoss lets the switch commit even after state has been saved, at the
        // cost of that change not being restored.
        fragmentTransaction.show(discoveryFragment).commitAllowingStateLoss();

    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event. getMsg
     * must not return null, because equals is called on it.
     */
    @Subscribe
    public void onEventMainThread(LogoutEvent event) {
        String name = event.getMsg();
        Log.d("logout", name);
        if (name.equals("success")) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();

        }
    }

    @OnClick({R.id.rbOne, R.id.rbThree, R.id.rbTwo})
    public void onClick(View view) {
        // Hiding all three first leaves only the chosen tab visible. An id outside the three cases
        // leaves the transaction uncommitted, so nothing changes.
        fragmentTransaction = fragmentManager.beginTransaction().hide(discoveryFragment).hide(mineFragment).hide(columnFragment);
        switch (view.getId()) {
            case R.id.rbOne:
                fragmentTransaction.show(discoveryFragment).commitAllowingStateLoss();
                break;
            case R.id.rbThree:
                fragmentTransaction.show(mineFragment).commitAllowingStateLoss();
                break;
            case R.id.rbTwo:
                fragmentTransaction.show(columnFragment).commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With false, the task moves back only if this activity is its root. Returning true
            // consumes the key, so the activity is not finished.
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化其他view
     */
    private void initView() {
    }

    /**
     * Shows the first tab and also checks rbOne, so the radio group matches the visible fragment.
     */
    public void changeRb() {
        fragmentTransaction = fragmentManager.beginTransaction().hide(discoveryFragment).hide(columnFragment).hide(mineFragment);
        fragmentTransaction.show(discoveryFragment).commitAllowingStateLoss();
        rbOne.setChecked(true);
    }

}
