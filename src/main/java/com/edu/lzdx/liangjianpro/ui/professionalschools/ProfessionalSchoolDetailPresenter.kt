/*
 * Loads package detail data and shows it on the view. fetch, fetchPackageList and
 * fetchColumnPackageDetail each read the stored token and call a different CommonAM endpoint
 * through the same Rx chain. All three feed processData, and errors go to errorData; close()
 * clears mView.
 */
package com.edu.lzdx.liangjianpro.ui.professionalschools

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.PackageDetailBean
import com.edu.lzdx.liangjianpro.bean.ResponseJson
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.CommonAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

class ProfessionalSchoolDetailPresenter(v: ProfessionalSchoolDetailContract.View) : PresenterDataWrapper<PackageDetailBean, ProfessionalSchoolDetailContract.View>(v)
    , ProfessionalSchoolDetailContract.Presenter<PackageDetailBean> {

    /**
     * Kotlin runs initializers in declaration order, so this runs before mAM is created. getData
     * has a bean to return before any response arrives.
     */
    init {
        mData = PackageDetailBean()
    }

    private val mAM = CommonAM()

    override fun fetch(cateId: Long) {
        // The token is read on each call rather than cached, so a value saved after construction
        // is used by the next request.
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token","")
        // The lifecycle and scheduler transformers act on ResponseJson, so they come before
        // handleResult, which unwraps it into the PackageDetailBean given to processData.
        mAM.fetchPackageDetail(cateId, token).compose(mView.get()?.getLifecycleDestroy<ResponseJson<PackageDetailBean>>())
                .compose(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult<PackageDetailBean>())
                .subscribe(
                        { bean -> processData(bean) }
                        , { e -> errorData(e) }
                )
    }

    override fun refreshData() {
        TODO("not implemented")
    }

    override fun getData(): PackageDetailBean {
        return mData
    }

    override fun close() {
        mView.clear()
    }

    override fun fetchPackageList(collectionId: Long) {
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token","")
        mAM.fetchPackageSubDetail(collectionId, token).compose(mView.get()?.getLifecycleDestroy<ResponseJson<PackageDetailBean>>())
                .compose(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult<PackageDetailBean>())
                .subscribe(
                        { bean -> processData(bean) }
                        , { e -> errorData(e) }
                )
    }

    /**
     * The bean goes to the view but is not stored in mData, and the view cannot tell which of the
     * three requests produced it.
     */
    override fun processData(d: PackageDetailBean) {
        mView.get()?.onDialog(false)
        mView.get()?.updateUI(d)
    }

    override fun fetchColumnPackageDetail(collectionId: Long) {
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token","")
        mAM.fetchPackageColumnDetail(collectionId, token).compose(mView.get()?.getLifecycleDestroy<ResponseJson<PackageDetailBean>>())
                .compose(RxSchedulersHelper.io_main()).compose(SchedulersDataHelper.handleResult<PackageDetailBean>())
                .subscribe(
                        { bean -> processData(bean) }
                        , { e -> errorData(e) }
                )
    }

    override fun fetch() {
    }

}
