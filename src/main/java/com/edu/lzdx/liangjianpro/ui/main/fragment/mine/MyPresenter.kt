/*
 * Loads the user profile, submits a scanned key and fetches membership info for the "mine" screen.
 * Each request runs a CommonAM call through the view's lifecycle transformer, io-to-main
 * scheduling and handleResult. Success then closes the loading dialog, stores or forwards the bean
 * and notifies the view. Every view call goes through mView.get()?, so it is skipped once the
 * reference is empty.
 */
package com.edu.lzdx.liangjianpro.ui.main.fragment.mine

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.OpenMembewShipBean
import com.edu.lzdx.liangjianpro.bean.ScanABean
import com.edu.lzdx.liangjianpro.bean.UserInfoABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.helper.ThrowableSuccess4DataNull
import com.edu.lzdx.liangjianpro.network.module.CommonAM
import com.edu.lzdx.liangjianpro.utils.SpUtils
import com.edu.lzdx.liangjianpro.utils.Utils

class MyPresenter(v:MyContract.View) : PresenterDataWrapper<UserInfoABean,MyContract.View>(v),MyContract.Presenter<UserInfoABean> {

    /**
     * A single instance is kept for the presenter's life. processScanData copies fields into it
     * instead of replacing it, so an object already returned by getScan sees the new values.
     */
    var mScanData:ScanABean
    val mAM : CommonAM

    init {
        mData = UserInfoABean()
        mScanData = ScanABean()
        mAM = CommonAM()
    }


    override fun fetchMemberShipMes() {
        // Unlike fetch and fetchScan, no dialog is opened here, yet setData and errorData both
        // close it.
        mAM.fetchMemberShipMes()
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({
                    setData(it)
                },{
                    errorData(it)
                })
    }



    override fun fetch() {
        //1打开dialog
        mView.get()?.onDialog(true)
        //2获取本地数据
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        // A missing or empty token means logged out. The dialog is closed, initView shows the
        // logged-out state, and no request is made.
        if(!Utils.notNullOrEmpty(token)){
            //不登录
            mView.get()?.onDialog(false)
            mView.get()?.initView()
            return
        }
        //3 网络请求
        mAM.fetchUserInfo(token)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult() )
                .subscribe({
                    processData(it)
                },{
                    errorData(it)
                })

    }


    /**
     * The base handling runs first, then mData is replaced so that getData returns the new profile
     * when updateUI reads it.
     */
    override fun processData(d: UserInfoABean){
        super.processData(d)
        // 1关闭dialog
        mView.get()?.onDialog(false)
        //2数据
        mData = d
        //3更新UI
        mView.get()?.updateUI()
    }

    /**
     * There is no token check here, so the request is sent even when the stored token is empty.
     */
    override fun fetchScan(key: String) {
        //1打开dialog
        mView.get()?.onDialog(true)
        //2获取本地数据
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        //3 网络请求
        mAM.fetchScan(token,key)
                .compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult())
                .subscribe({
                    processScanData(it)
                },{
                    errorScanData(it)
                })
    }


    fun processScanData(d: ScanABean) {
        //1 关闭dialog
        mView.get()?.onDialog(false)
        //2 数据
        mScanData.channelTypeId = d.channelTypeId
        // Only channelTypeId and type are copied; any other field of mScanData keeps its earlier
        // value.
        mScanData.type = d.type
        //3更新ui
        mView.get()?.scanView()

    }

    fun errorScanData(error: Throwable) {
        // 1关闭dialog
        mView.get()?.onDialog(false)
        // 2关键状态
        if(error is ThrowableSuccess4DataNull){
            //操作成功
            mView.get()?.showToast("签到成功")
            return
        }
        // 3UI
        mView.get()?.showToast(error.localizedMessage)
    }



    override fun getScan(): ScanABean {
        return mScanData
    }

    override fun getData(): UserInfoABean {
        return mData
    }

    /**
     * Used by fetch and fetchMemberShipMes. The base handling runs first, then the dialog is
     * closed and the view gets the Throwable.
     */
    override fun errorData(error: Throwable) {
        super.errorData(error)
        mView.get()?.onDialog(false)
        mView.get()?.onError(error)
    }

    override fun refreshData() {

    }

    /**
     * After clear, results from requests still in flight reach no view, because each callback's
     * mView.get() returns null.
     */
    override fun close() {
        mView.clear()
    }

    fun setData(it: OpenMembewShipBean) {
        //1关闭dialog
        mView.get()?.onDialog(false)
        //2更新UI
        mView.get()?.setDialogData(it)
    }


}
