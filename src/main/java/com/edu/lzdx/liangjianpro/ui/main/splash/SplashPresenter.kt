/*
 * Runs the splash screen's startup requests. It reads the saved token and userId, always requests
 * the app config, and asks for the welcome page only when both values are present. Config results
 * are copied into the shared MyApplication.mySetting. The welcome result is stored in mData, and
 * the view then gets either updateUI or onError depending on its plan record. Welcome-request
 * errors are handled by type.
 */
package com.edu.lzdx.liangjianpro.ui.main.splash

import android.text.TextUtils
import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.MySetting
import com.edu.lzdx.liangjianpro.bean.WelcomeABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.helper.ThrowableCode202Error
import com.edu.lzdx.liangjianpro.network.module.CommonAM
import com.edu.lzdx.liangjianpro.utils.SpUtils
import retrofit2.HttpException

/**
 * Description：欢迎页 - Splash页面 -Presenter
 */
open class SplashPresenter(v: SplashContract.View) : PresenterDataWrapper<WelcomeABean, SplashContract.View>(v), SplashContract.Presenter<WelcomeABean> {
    private val mNM = CommonAM()//初始化数据类

    init {
        mData = WelcomeABean()
    }

    /**
     * 获取接口Service数据
     */
    override fun fetch() {
        //得到token
        var token =  SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        var userId =  SpUtils.getInstance(MyApplication.getInstance()).getInt("userId", 0)
        // An empty token or a userId of 0 counts as logged out. The stored login is cleared and
        // both values are reset, so the config request goes out with an empty token.
        if ("" == token || 0 == userId) {
            SpUtils.getInstance(MyApplication.getInstance()).exitLogin()
            token = "";
            userId = 0;
        }

        mNM.fetchConfig(token)
            .compose(mView.get()?.getLifecycleDestroy())
            .compose(RxSchedulersHelper.io_main())
            .compose(SchedulersDataHelper.handleResult())
            .subscribe({ data -> processConfigData(data) },
                { error -> errorConfig() })

        // The welcome page is only requested for a logged-in user; otherwise the config request is
        // the only one sent.
        if ("" != token && 0 != userId) {
            mNM.fetchWelcomePageV4(token)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({ data -> processData(data) },
                    { error -> errorData(error) })
        }
    }

    private fun processConfigData(d: MySetting?) {
        MyApplication.mySetting.knowledgeModule=d!!.knowledgeModule
        MyApplication.mySetting.showVipPaidCourseFlg=d.showVipPaidCourseFlg
        // The stored token is read again when the response arrives. With no token,
        // showWannaLearnFlg is forced true whatever the server sent.
        if(TextUtils.isEmpty(SpUtils.getInstance(MyApplication.getInstance()).getString("token", ""))){
            MyApplication.mySetting.showWannaLearnFlg=true
        }else{
            MyApplication.mySetting.showWannaLearnFlg=d.showWannaLearnFlg
        }
        MyApplication.mySetting.showSharingRewardsFlg=d.showSharingRewardsFlg
        MyApplication.mySetting.showRecommendCourseFlg=d.showRecommendCourseFlg
    }
    override fun processData(d: WelcomeABean) {
        super.processData(d)
        mData = d
//        只有planPass为false并且当前时间不早于计划结束时间时才更新界面，其余情况按错误处理
        val record = d.record
        if (record != null) {
            val planPass = d.record.planPass
            if (planPass != null) {
                if (!planPass && record.endTime <= System.currentTimeMillis()) {
                    mView.get()?.updateUI()
                    return
                }
            }
        }
        // Reached when record is null, planPass is null, planPass is true, or endTime is still
        // later than the current time; the view then receives a bare Throwable.
        mView.get()?.onError(Throwable())

    }

    override fun getData(): WelcomeABean {
        return mData
    }
    override fun errorData(error: Throwable) {
        super.errorData(error)
            // HTTP failures go straight to the view and leave the stored login untouched.
            if ((error is HttpException)) {
                mView.get()?.onError((error as HttpException))
                return
            }
        // A ThrowableCode202Error clears the stored login before the view is told, so the next
        // fetch treats the user as logged out.
        if ((error is ThrowableCode202Error)) {
            SpUtils.getInstance(MyApplication.getInstance()).exitLogin()

            mView.get()?.onError((error as ThrowableCode202Error))
            return
        }

        mView.get()?.onError((error as Throwable))
    }
    override fun refreshData() {

    }
    fun errorConfig() {

    }
    //结束Presenter
    override fun close() {
        mView.clear()
    }
}
