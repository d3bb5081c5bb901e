/*
 * Loads the VIP area list and the membership prompt through CommonAM and passes each result to the
 * view held in mView. Both requests run the same chain: they are tied to the view's destroy
 * lifecycle, switched by io_main, and unwrapped from ResponseJson to the bare bean by
 * handleResult. Failures go to errorData. The list goes to processData and the prompt to setData,
 * and each hides the loading dialog before updating the view.
 */
package com.edu.lzdx.liangjianpro.ui.column.vip

import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.OpenMembewShipBean
import com.edu.lzdx.liangjianpro.bean.ResponseJson
import com.edu.lzdx.liangjianpro.bean.VipAreaBean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.CommonAM

class VipAreaPresenter(v: VipAreaContract.View) :
    PresenterDataWrapper<VipAreaBean, VipAreaContract.View>(v), VipAreaContract.Presenter<VipAreaBean> {
    private val mAM : CommonAM

    init {
        mAM =
            CommonAM()
    }

    /**
     * 获取会员中心的会员提示信息
     */
    override fun fetchMemberShipMes(){
        // The prompt result goes to setData rather than processData, because processData only
        // takes a VipAreaBean.
        mAM.fetchMemberShipMes()
            .compose<ResponseJson<OpenMembewShipBean>>(mView.get()?.getLifecycleDestroy())
            .compose<ResponseJson<OpenMembewShipBean>>(RxSchedulersHelper.io_main<ResponseJson<OpenMembewShipBean>>())
            .compose<OpenMembewShipBean>(SchedulersDataHelper.handleResult<OpenMembewShipBean>())
            .subscribe(
                { bean ->
                    setData(bean)
                },
                { e -> errorData(e) }
            )
    }

    override fun fetchVipList(token: String) {
        // The token is passed straight to fetchClassResultList, and the unwrapped VipAreaBean
        // reaches the view through processData.
        mAM.fetchClassResultList(token)
            .compose<ResponseJson<VipAreaBean>>(mView.get()?.getLifecycleDestroy())
            .compose<ResponseJson<VipAreaBean>>(RxSchedulersHelper.io_main<ResponseJson<VipAreaBean>>())
            .compose<VipAreaBean>(SchedulersDataHelper.handleResult<VipAreaBean>())
            .subscribe(
                { bean ->  processData(bean)},
                { e -> errorData(e) }
            )
    }

    override fun fetch() {

    }

    override fun refreshData() {
        TODO("not implemented")
    }

    override fun getData(): VipAreaBean {
        TODO("not implemented")
    }

    /**
     * After clear, mView.get() returns null, so the safe calls in processData and setData skip the
     * view for any result that arrives late.
     */
    override fun close() {
        mView.clear()
    }

    /**
     * Hides the dialog first so it does not stay open behind the updated list.
     */
    override fun processData(d: VipAreaBean) {
        mView.get()?.onDialog(false)
        mView.get()?.updateUI(d)
    }

    /**
     * Same order as processData, but it hands the bean to setDialogData instead of updateUI.
     */
    fun setData(bean : OpenMembewShipBean) {
        mView.get()?.onDialog(false)
        mView.get()?.setDialogData(bean)
    }
}
