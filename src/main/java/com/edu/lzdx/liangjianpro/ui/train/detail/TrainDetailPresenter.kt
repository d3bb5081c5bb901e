/*
 * Loads one training's details, scan result and sign-up through CommonAM, each time sending the
 * token stored in preferences. Each request is bound to the view's destroy lifecycle and runs on
 * io, then main threads. Its result is unwrapped by handleResult and passed to a process or error
 * method that updates the view through mView.get(). For scan and sign-up, a
 * ThrowableSuccess4DataNull error leads to the same view call as success. The scan fields are kept
 * in mScanData.
 */
package com.edu.lzdx.liangjianpro.ui.train.detail

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.ScanABean
import com.edu.lzdx.liangjianpro.bean.TrainDetailABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.helper.ThrowableSuccess4DataNull
import com.edu.lzdx.liangjianpro.network.module.CommonAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

import io.reactivex.functions.Consumer

class TrainDetailPresenter(val id: String, v: TrainDetailContract.View) :
        PresenterDataWrapper<TrainDetailABean, TrainDetailContract.View>(v),
        TrainDetailContract.Presenter<TrainDetailABean> {

    /**
     * Source of the request observables for detail, scan and sign-up, all built from a token plus
     * the training id or scan key.
     */
    val mAM = CommonAM()

    /**
     * Holds only channelTypeId and type from the latest scan; processScanData updates this same
     * object field by field rather than replacing it.
     */
    var mScanData :ScanABean = ScanABean()

    override fun fetch() {
        // If no token is stored, the empty default is sent as is.
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        // Compose order matters: lifecycle binding first, then the thread switch, then
        // handleResult. handleResult turns a failed reply into an error that goes to errorData
        // instead of processData.
        mAM.fetchTrainsDetail(token, id).compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main()).compose(
                        SchedulersDataHelper.handleResult<TrainDetailABean>())
                .subscribe(Consumer {
                    processData(it)
                }, Consumer {
                    errorData(it)
                })
    }

    override fun processData(d: TrainDetailABean) {
        // mData is set before updateUI, so a view that calls getData() during its update sees the
        // new detail.
        mData = d
        mView.get()?.updateUI()
    }

    override fun fetchScan(key: String) {
        // The dialog opened here is closed by both processScanData and errorScanData, so it closes
        // whichever way the request ends.
        mView.get()?.onDialog(true)
        val sp = SpUtils.getInstance(MyApplication.getInstance())
        val token = sp.getString("token", "")
        mAM.fetchScan(token, key).compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.handleResult<ScanABean>())
                .subscribe(Consumer {
                    processScanData(it)
                }, Consumer {
                    errorScanData(it)
                })

    }

    fun processScanData(d: ScanABean){
        mView.get()?.onDialog(false)
        //保存必要信息
        mScanData.channelTypeId = d.channelTypeId
        mScanData.type = d.type
        mView.get()?.scanView()
    }

    override fun fetchApply() {
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        mAM.fetchTrainsSignUp(token, id).compose(mView.get()?.getLifecycleDestroy())
                .compose(RxSchedulersHelper.io_main()).compose(
                        SchedulersDataHelper.handleResult<String>())
                .subscribe(Consumer {
                    processSignUpData(it)
                }, Consumer {
                    errorSingUpData(it)
                })
    }

    /**
     * The reply string d is not read; any successful reply counts as a completed sign-up.
     */
    fun processSignUpData(d: String) {
        mView.get()?.onDialog(false)
        mView.get()?.applyView()
    }

    fun errorSingUpData(error: Throwable) {
        mView.get()?.onDialog(false)
        when (error) {
            is ThrowableSuccess4DataNull -> {
                mView.get()?.applyView()
            }
            else -> {
                mView.get()?.showToast(error.localizedMessage)
            }
        }
    }

    fun errorScanData(error: Throwable){
        mView.get()?.onDialog(false)
        // As with sign-up, this error type still leads to scanView, and other errors become a
        // toast.
        if (error is ThrowableSuccess4DataNull){
            mView.get()?.scanView()
        } else {
            mView.get()?.showToast(error.localizedMessage)
        }
    }

    override fun getData(): TrainDetailABean {
        return mData
    }

    override fun errorData(error: Throwable) {
        // The base error handling runs first, then the view's own onError gets the same throwable.
        super.errorData(error)
        mView.get()?.onError(error)
    }

    override fun refreshData() {

    }

    override fun close() {
        // After this, callbacks still arriving reach the view only through the null-safe
        // mView.get() calls.
        mView.clear()
    }
}
