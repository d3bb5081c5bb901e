/*
 * Drives the login screen by turning user actions into network requests and their results into
 * view callbacks. Each fetch method builds a request through CommonAM, ties it to the view's
 * destroy lifecycle and runs it on the io-to-main schedulers. It then unwraps the reply with
 * SchedulersDataHelper.handleResult and sends success or failure to a private handler. Every view
 * call goes through mView.get()?, so a callback does nothing whenever that returns null. Password,
 * phone-code and one-key logins all end in processData. Country codes, their labels and the
 * welcome-page record are cached in fields, which the view reads through the getters after the
 * matching callback.
 */
package com.edu.lzdx.liangjianpro.ui.login

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.CountryCodeABean
import com.edu.lzdx.liangjianpro.bean.LoginABean
import com.edu.lzdx.liangjianpro.bean.MySetting
import com.edu.lzdx.liangjianpro.bean.WelcomeABean
import com.edu.lzdx.liangjianpro.event.RefreshEvent
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.helper.ThrowableSuccess4DataNull
import com.edu.lzdx.liangjianpro.network.module.CommonAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

import org.greenrobot.eventbus.EventBus

class LoginPresenter(v: LoginContract.View): PresenterDataWrapper<LoginABean,
        LoginContract.View>(v),LoginContract.Presenter<LoginABean>{

    private val mAM = CommonAM()
    /**
     * Display labels kept parallel to mCountryCodes, where entry i is built from mCountryCodes[i].
     * For that reason both lists are cleared and refilled together in processCountryCodeData.
     */
    private val countryNameList = ArrayList<String>()
    private val mCountryCodes = mutableListOf<CountryCodeABean>()
    /**
     * Starts as an empty WelcomeABean, so getWelcomePageData has a value before any welcome
     * response arrives.
     */
    private var mWelcomeData = WelcomeABean()

    init {
        // Seeds the wrapper's mData with a blank LoginABean so getData returns an object before
        // any login succeeds.
        mData = LoginABean()
    }

    override fun refreshData() {

    }

    override fun fetchCountryCode() {
        // The dialog shown here is hidden by processCountryCodeData on success or by errorData on
        // failure.
        mView.get()?.onDialog(true)
        val request = mAM.fetchCountryCode()
        request.compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({
                    data -> processCountryCodeData(data)
                },{ e -> errorData(e)
                })
    }

    private fun processCountryCodeData(d: List<CountryCodeABean>) {
        mView.get()?.onDialog(false)
        mCountryCodes.clear()
        countryNameList.clear()
        mCountryCodes.addAll(d)

        for (i in 0 until d.size) {
            // For example, a name Chile with code 56 gives the label Chile(+56).
            countryNameList.add(d[i].name + "(+" + d[i].code + ")")
        }

        mView.get()?.onCountryCodeView()
    }

    override fun fetch4Phone(phone: String, code: String) {
        // The stored deviceToken defaults to an empty string when none was saved and is sent along
        // with the login.
        val deviceToken = SpUtils.getInstance(MyApplication.getInstance()).getString("deviceToken", "")
        val request = mAM.onLogin4Phone(
                phone, deviceToken, "1", code)
        request.compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({
                    data -> processData(data)
                    // Runs after processData, so the phone is recorded only on success and only
                    // after the login data has been saved.
                    MyApplication.appConfig.phone = phone
                },{ e -> errorData(e)
                })
    }

    override fun fetch(username: String, password: String) {
        val deviceToken = SpUtils.getInstance(MyApplication.getInstance()).getString("deviceToken", "")
        val request = mAM.onLogin(
                "", username, "", password, deviceToken, "1",
                "","","","","")
        request.compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({
                     data -> processData(data)
                     // The value typed as username is stored as the phone.
                     MyApplication.appConfig.phone = username
                },{ e -> errorData(e)
                })

    }

    /**
     * Shared success path for every login. It saves the login through SpUtils.onLogin, posts a
     * RefreshEvent for other subscribers and then asks this view to update.
     */
    override fun processData(d: LoginABean) {
        mView.get()?.onDialog(false)
        SpUtils.getInstance(MyApplication.getInstance()).onLogin(d)
        EventBus.getDefault().post(RefreshEvent("success"))
        mView.get()?.updateUI()
    }

    /**
     * Sends the config and welcome-page requests side by side with the stored token. They complete
     * independently, and only the welcome path reports back to the view.
     */
    override fun fetch() {
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        SpUtils.getInstance(MyApplication.getInstance()).getInt("userId", 0)
        val request1 = mAM.fetchConfig(token)
        request1.compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({ data -> processConfigData(data)
                },{ e -> errorData(e)
                })

        val request2 = mAM.fetchWelcomePageV4(token)
        request2.compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({
                    data -> processWelcomePageData(data)
                },{ e -> errorWelcomePageData(e)
                })
    }

    private fun processConfigData(d: MySetting) {
        // Only these five flags are copied into the global MyApplication.mySetting.
        MyApplication.mySetting.knowledgeModule = d.knowledgeModule
        MyApplication.mySetting.showVipPaidCourseFlg = d.showVipPaidCourseFlg
        MyApplication.mySetting.showWannaLearnFlg = d.showWannaLearnFlg
        MyApplication.mySetting.showSharingRewardsFlg = d.showSharingRewardsFlg
        MyApplication.mySetting.showRecommendCourseFlg = d.showRecommendCourseFlg
    }

    private fun processWelcomePageData(d: WelcomeABean) {
        mView.get()?.onDialog(false)
        mWelcomeData = d

        // onWelcomePageView fires only when a record exists, planPass is explicitly false and
        // endTime is not later than now in milliseconds. For example, planPass false with an
        // endTime one second ago shows the page. A planPass of null or true, or a future endTime,
        // goes to onWelcomePageError instead.
        if ((d.record != null) && (d.record!!.planPass != null) &&
                (!d.record!!.planPass!!) &&
                (d.record!!.endTime <= System.currentTimeMillis())) {
            mView.get()?.onWelcomePageView()
        } else {
            mView.get()?.onWelcomePageError()
        }
    }

    private fun errorWelcomePageData(error: Throwable) {
        mView.get()?.onDialog(false)
        // Failures are reported the same way as an unmet welcome condition, so the view cannot
        // tell the two apart.
        mView.get()?.onWelcomePageError()
    }

    override fun fetchCode(phone: String, nationCode: String, flg: Int) {
        val deviceToken = SpUtils.getInstance(MyApplication.getInstance()).getString("deviceToken", "")
        val request = mAM.fetchCode(phone, nationCode, flg, deviceToken)
        request.compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({
                    // The response body is not used, and onCodeView is the only signal that the
                    // request succeeded.
                    data -> processCodeData()
                },{ e -> errorCodeData(e)
                })
    }

    private fun processCodeData() {

        mView.get()?.onCodeView()

    }

    private fun errorCodeData(error: Throwable) {
        mView.get()?.showToast(error.localizedMessage)
        // A ThrowableSuccess4DataNull is treated as success, so a reply carrying no data still
        // reaches onCodeView after its message is toasted.
        if(error is ThrowableSuccess4DataNull) {
            mView.get()?.onCodeView()
        } else {
            mView.get()?.onCodeError()
        }
    }

    override fun getData(): LoginABean {
        return mData
    }

    override fun getCodeData(): ArrayList<String> {
        // Returns the live list rather than a copy, so its contents change when country codes are
        // reloaded.
        return countryNameList
    }

    override fun getCountryCodeData(): MutableList<CountryCodeABean> {
        return mCountryCodes
    }

    override fun getWelcomePageData(): WelcomeABean {
        return mWelcomeData
    }

    override fun errorData(error: Throwable) {
        // Lets the wrapper handle the error first and then hides the loading dialog.
        super.errorData(error)
        mView.get()?.onDialog(false)
    }

    override fun close() {

        mView.clear()
    }

    override fun fetchKeyLogin(token: String, accessToken: String, device_token: String, flg: Int) {
        // Unlike the other logins, this one reads no deviceToken from storage; the caller supplies
        // device_token.
        val request = mAM.toKeyLogin(token, accessToken, device_token, flg)
        request.compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({
                    data ->
                    processData(data)
                },{ e ->
                    errorData(e)
                })
    }
}
