/*
 * Drives the home screen by loading its data from CommonAM. Each fetch method reads the saved
 * token from SpUtils, and for some calls the user and company ids as well, then starts a request.
 * The result goes through the view's destroy-lifecycle transformer, io_main scheduling and
 * handleResult, and a process or show callback then hands it to the view. Banner, class list and
 * company info results are kept in fields that the view reads back through the get...Data getters
 * after the matching show callback; other results go to the view directly. Failures go to
 * errorData, some with a type code naming the request.
 */
package com.edu.lzdx.liangjianpro.ui.main.fragment.home

import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.base.contract.presenter.PresenterDataWrapper
import com.edu.lzdx.liangjianpro.bean.AllStudyBean
import com.edu.lzdx.liangjianpro.bean.BannerABean
import com.edu.lzdx.liangjianpro.bean.BaseListJson
import com.edu.lzdx.liangjianpro.bean.ClassListABean
import com.edu.lzdx.liangjianpro.bean.CompanyInfoABean
import com.edu.lzdx.liangjianpro.bean.DepartmentTop5Bean
import com.edu.lzdx.liangjianpro.bean.EndTabBean
import com.edu.lzdx.liangjianpro.bean.LikeCourseBean
import com.edu.lzdx.liangjianpro.bean.LiveListABean
import com.edu.lzdx.liangjianpro.bean.MyTaskBean
import com.edu.lzdx.liangjianpro.bean.PushMessageBean
import com.edu.lzdx.liangjianpro.bean.ScanABean
import com.edu.lzdx.liangjianpro.bean.TaskABean
import com.edu.lzdx.liangjianpro.bean.TestItemBean
import com.edu.lzdx.liangjianpro.bean.TitleBean
import com.edu.lzdx.liangjianpro.bean.TrainABean
import com.edu.lzdx.liangjianpro.bean.UnreadABean
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.helper.ThrowableSuccess4DataNull
import com.edu.lzdx.liangjianpro.network.module.CommonAM
import com.edu.lzdx.liangjianpro.utils.SpUtils

import java.util.ArrayList

class MainPresenter
(
    v: MainContract.View
) :
    PresenterDataWrapper<String, MainContract.View>(v), MainContract.Presenter<String> {
    // mData is the String value held by the base class; it starts empty, and getData returns it
    // because nothing here assigns it again.
    init {
        mData = ""
    }

    // Created once and refilled in place by processBannerData, so a reference the view took from
    // getBannerData still shows the latest banner after later fetches.
    private var bannerABean = BannerABean()
    private var liveListABean = LiveListABean()
    // Refilled in place by processClassListData, the same way as bannerABean.
    private var classListABean = ClassListABean()
    // Unlike the banner and class list, this is replaced by a new object on each successful fetch,
    // so callers should read getCompanyInfoData again after showCompanyInfo.
    private var companyInfoABean = CompanyInfoABean()
    private  var taskABean = TaskABean()
    // getTrainData and getTestItemData expose only the first element of these lists, and return
    // null while a list is empty.
    private var trainABean = BaseListJson<TrainABean>()
    private var testListBean = BaseListJson<TestItemBean>()

    val mAM = CommonAM()

    override fun getTitle() {
        // When nothing is stored, the ids fall back to 0 and the token to its default, and the
        // request is still sent.
        val companyId = SpUtils.getInstance(MyApplication.getInstance()).getInt("companyId", 0)
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        // The order of transformers matters: the lifecycle binding comes first, then thread
        // scheduling, then handleResult unwraps the response into the type that the success lambda
        // receives. A failure at any stage reaches the error lambda.
        mAM.fetchTitle(token, companyId.toString())
            .compose(mView.get()?.getLifecycleDestroy())
            .compose(RxSchedulersHelper.io_main())
            .compose(SchedulersDataHelper.handleResult())
            .subscribe({ d -> this.showTitle(d) }) {
                    // Title failures use the errorData overload without a type code, so the view
                    // cannot tell them apart from other untyped failures.
                    error -> this.errorData(error)
            }
    }

    override fun fetchPushMessage() {
        val userId = SpUtils.getInstance(MyApplication.getInstance()).getInt("userId", 0)
        val companyId = SpUtils.getInstance(MyApplication.getInstance()).getInt("companyId", 0)
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        // This is the only request that needs both the user id and the company id, and both are
        // sent as strings.
        mAM.fetchPushMessage(token, userId.toString(), companyId.toString())
            .compose(mView.get()?.getLifecycleDestroy())
            .compose(RxSchedulersHelper.io_main())
            .compose(SchedulersDataHelper.handleResult())
            .subscribe({ d -> this.showPushMesDetail(d) }) {
                    error -> this.errorData(error)
            }
    }

    // Holds only channelTypeId and type from the last successful scan, and the same instance is
    // reused across scans; the view reads it after scanView.
    var mScanData = ScanABean()

    // Closes the loading dialog that fetchScan opened. It copies the two fields before calling
    // scanView, so the view sees the new values.
    fun processScanData(d: ScanABean) {
        mView.get()?.onDialog(false)
        mScanData.channelTypeId=d.channelTypeId
        mScanData.type=d.type

        mView.get()?.scanView()
    }

    // Handles scan failures on their own path: it closes the dialog and passes the error message
    // to errorMes, and it calls neither the base errorData nor onError.
    fun errorScanData(error: Throwable) {
        mView.get()?.showToast("签到成功")
        mView.get()?.onDialog(false)
        if (error is ThrowableSuccess4DataNull) {
            mView.get()?.errorMes(error.localizedMessage)
        } else {
            mView.get()?.errorMes(error.localizedMessage)
        }
    }

    // Opens a loading dialog before the request. Both the success path and the failure path close
    // it again.
    override fun fetchScan(key: String) {
        mView.get()?.onDialog(true)
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        mAM.fetchScan(token, key)
            .compose(mView.get()?.getLifecycleDestroy())
            .compose(RxSchedulersHelper.io_main())
            .compose(SchedulersDataHelper.handleResult())
            .subscribe({ d -> this.processScanData(d) }) {
                    error -> this.errorScanData(error)
            }
    }


    override fun fetchBanner() {
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        mAM.fetchBanner(token)
            .compose(mView.get()?.getLifecycleDestroy())
            .compose(RxSchedulersHelper.io_main())
            .compose(SchedulersDataHelper.handleResult())
            .subscribe({ d -> this.processBannerData(d) }) { error -> this.errorData(error) }
    }

    private fun showPushMesDetail(list: ArrayList<PushMessageBean>) {
        mView.get()?.showPushmessage(list)
    }

    /**
     * 成功回调
     */
    private fun showTitle(bean: TitleBean) {
        mView.get()?.showTitle(bean)
    }

    // Copies the response into the kept object instead of replacing it. Example: with 5 old items
    // and a 3-item response, clear followed by addAll leaves exactly 3 items, not 8.
    private fun processBannerData(d: BannerABean) {
        bannerABean.total = d.total
        bannerABean.list.clear()
        bannerABean.list.addAll(d.list)

        mView.get()?.onDialog(false)
        mView.get()?.showBannerView()
    }

    override fun getBannerData(): BannerABean? {
        return bannerABean
    }

    override fun getLiveData(): LiveListABean? {
        return liveListABean
    }

    override fun fetchClassList() {
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        // Failures are reported with type 2, so the view knows that the class list section failed.
        mAM.fetchClassList(token, 0, 5, "0", "0", "0")
            .compose(mView.get()?.getLifecycleDestroy())
            .compose(RxSchedulersHelper.io_main())
            .compose(SchedulersDataHelper.handleResult())
            .subscribe({ d -> this.processClassListData(d) }) { error -> this.errorData(error,2) }
    }

    // Follows the same in-place refill and dialog close as processBannerData, then tells the view
    // to redraw the class list.
    private fun processClassListData(d: ClassListABean) {
        classListABean.total = d.total
        classListABean.list.clear()
        classListABean.list.addAll(d.list)

        mView.get()?.onDialog(false)
        mView.get()?.showClassListView()
    }

    override fun getClassListData(): ClassListABean? {
        return classListABean
    }

    override fun fetchCompanyInfo() {
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        // Company info failures are reported with type 0.
        mAM.fetchCompanyInfo(token)
            .compose(mView.get()?.getLifecycleDestroy())
            .compose(RxSchedulersHelper.io_main())
            .compose(SchedulersDataHelper.handleResult())
            .subscribe({ d -> this.processCompanyInfo(d) }) { error -> this.errorData(error,0) }
    }

    private fun processCompanyInfo(d: CompanyInfoABean) {
        companyInfoABean = d
        mView.get()?.showCompanyInfo()
    }

    override fun getCompanyInfoData(): CompanyInfoABean? {
        return companyInfoABean
    }

    override fun fetchUnreadNum() {
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        // Unread count failures are reported with type 4.
        mAM.fetchUnreadNum(token)
            .compose(mView.get()?.getLifecycleDestroy())
            .compose(RxSchedulersHelper.io_main())
            .compose(SchedulersDataHelper.handleResult())
            .subscribe({ d -> this.processUnreadNumData(d) }) { error -> this.errorData(error,4) }
    }

    // Only the unreadNum field reaches the view, and no other part of the response is kept.
    private fun processUnreadNumData(data: UnreadABean) {
        mView.get()?.showUnreadNum(data.unreadNum)
    }

    override fun getTaskData(): TaskABean? {
        return taskABean
    }

    override fun getTrainData(): TrainABean? {
        // getOrNull(0) returns null for an empty list instead of throwing.
        return trainABean.list.getOrNull(0)
    }

    override fun getTestItemData(): TestItemBean? {
        return testListBean.list.getOrNull(0)
    }


    override fun fetch() {

    }

    override fun refreshData() {

    }

    override fun getData(): String {
        return mData
    }
    // Runs the base error handling first, then passes the type code to the view. The codes used
    // here are 0 for company info, 2 for class list, 4 for unread count and 5 for my task.
    fun errorData(error:Throwable,type:Int){
        super.errorData(error)
        mView.get()?.onError(error,type)
    }
    // Untyped path: the base handling runs, then onError is called without a code.
    override fun errorData(error: Throwable) {
        super.errorData(error)
        mView.get()?.onError(error)
    }

    override fun close() {
        // Clears the view reference. Because every view call uses ?., callbacks that arrive later
        // do nothing.
        mView.clear()
    }


    override   fun getMyTask() {
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        // Task failures are reported with type 5, and the result goes straight to showMyTask
        // without being cached.
        mAM.fetchMyTaskList(token)
            .compose(mView.get()?.getLifecycleDestroy())
            .compose(RxSchedulersHelper.io_main())
            .compose(SchedulersDataHelper.handleResult())
            .subscribe({ d -> this.processMyTasktData(d) }) { error -> this.errorData(error,5) }
    }

    private fun processMyTasktData(data: MyTaskBean) {
        mView.get()?.showMyTask(data)
    }

    override fun getDepartmentTop5() {
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        // The department ranking is forwarded to the view uncached, and its failures are untyped.
        mAM.fetchDepartmentTop5List(token)
            .compose(mView.get()?.getLifecycleDestroy())
            .compose(RxSchedulersHelper.io_main())
            .compose(SchedulersDataHelper.handleResult())
            .subscribe({ d -> this.processDepartmentData(d) }) { error -> this.errorData(error) }
    }

    private fun processDepartmentData(data: DepartmentTop5Bean) {
        mView.get()?.showDepartmentTop5(data)
    }

    override fun getAllStudyList() {
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        // The all-study list is forwarded to the view uncached, and its failures are untyped.
        mAM.fetchAllStudyList(token)
            .compose(mView.get()?.getLifecycleDestroy())
            .compose(RxSchedulersHelper.io_main())
            .compose(SchedulersDataHelper.handleResult())
            .subscribe({ d -> this.processAllStudyData(d) }) { error -> this.errorData(error) }
    }

    private fun processAllStudyData(data: AllStudyBean) {
        mView.get()?.showAllStudyList(data)
    }

    override fun getLikeList() {
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        // Liked courses are forwarded through the view's processLikeData, and their failures are
        // untyped.
        mAM.fetchLikeList(token)
            .compose(mView.get()?.getLifecycleDestroy())
            .compose(RxSchedulersHelper.io_main())
            .compose(SchedulersDataHelper.handleResult())
            .subscribe({ d -> this.processLikeData(d) }) { error -> this.errorData(error) }
    }

    private fun processLikeData(data: LikeCourseBean) {
        mView.get()?.processLikeData(data)
    }

    override fun getEndTabList() {
        // This is the only request here that reads no token and passes no arguments.
        mAM.fetchEndTabList()
            .compose(mView.get()?.getLifecycleDestroy())
            .compose(RxSchedulersHelper.io_main())
            .compose(SchedulersDataHelper.handleResult())
            .subscribe({ d -> this.endTabData(d) }) { error -> this.errorData(error) }
    }

    private fun endTabData(data: EndTabBean) {
        mView.get()?.endTabData(data)
    }
}
