/*
 * Builds the request parameters for the app's common REST endpoints, hands them to
 * ApiManager.COMMON_API and returns each call as an RxJava Flowable wrapping a ResponseJson of the
 * matching bean. Most methods follow the same path: assign a new RequestParams to the inherited
 * mRP, put keyed values into its map, pass that map to the API method of the same or a similar
 * name, and compose RxNetWorkHelper.isNetWork() onto the result. Two methods depart from this:
 * fetchClassResultList with a body passes the body and token instead, and fetchMemberShipMes
 * passes nothing. Only fetchCountryCode leaves out the isNetWork() transformer. Because mRP is one
 * shared field that every method reassigns, it holds only the parameters of the most recent
 * request built on this instance.
 */
package com.edu.lzdx.liangjianpro.network.module

import com.edu.lzdx.liangjianpro.base.net.BaseNM
import com.edu.lzdx.liangjianpro.bean.AllStudyBean
import com.edu.lzdx.liangjianpro.bean.AppABean
import com.edu.lzdx.liangjianpro.bean.BannerABean
import com.edu.lzdx.liangjianpro.bean.BaseListJson
import com.edu.lzdx.liangjianpro.bean.CategorySearchBean
import com.edu.lzdx.liangjianpro.bean.CategorySearchResultBean
import com.edu.lzdx.liangjianpro.bean.ClassListABean
import com.edu.lzdx.liangjianpro.bean.CompanyInfoABean
import com.edu.lzdx.liangjianpro.bean.CountryCodeABean
import com.edu.lzdx.liangjianpro.bean.DepartmentTop5Bean
import com.edu.lzdx.liangjianpro.bean.EndTabBean
import com.edu.lzdx.liangjianpro.bean.FileABean
import com.edu.lzdx.liangjianpro.bean.LikeCourseBean
import com.edu.lzdx.liangjianpro.bean.LimitedTimeOfferBean
import com.edu.lzdx.liangjianpro.bean.LiveListABean
import com.edu.lzdx.liangjianpro.bean.LiveListLoadABean
import com.edu.lzdx.liangjianpro.bean.LoginABean
import com.edu.lzdx.liangjianpro.bean.MessageABean
import com.edu.lzdx.liangjianpro.bean.MyAccountABean
import com.edu.lzdx.liangjianpro.bean.MySetting
import com.edu.lzdx.liangjianpro.bean.MyTaskBean
import com.edu.lzdx.liangjianpro.bean.OpenMembewShipBean
import com.edu.lzdx.liangjianpro.bean.OtherBannerABean
import com.edu.lzdx.liangjianpro.bean.PackageDetailBean
import com.edu.lzdx.liangjianpro.bean.ProfessionalFirstCategoryBean
import com.edu.lzdx.liangjianpro.bean.PushMessageBean
import com.edu.lzdx.liangjianpro.bean.ResponseJson
import com.edu.lzdx.liangjianpro.bean.ScanABean
import com.edu.lzdx.liangjianpro.bean.SelectCourseBean
import com.edu.lzdx.liangjianpro.bean.SpecialSubjectBean
import com.edu.lzdx.liangjianpro.bean.StudyPlanDetailBean
import com.edu.lzdx.liangjianpro.bean.TaskABean
import com.edu.lzdx.liangjianpro.bean.TestItemBean
import com.edu.lzdx.liangjianpro.bean.TitleBean
import com.edu.lzdx.liangjianpro.bean.TrainABean
import com.edu.lzdx.liangjianpro.bean.TrainDetailABean
import com.edu.lzdx.liangjianpro.bean.UnreadABean
import com.edu.lzdx.liangjianpro.bean.UserInfoABean
import com.edu.lzdx.liangjianpro.bean.VipAreaBean
import com.edu.lzdx.liangjianpro.bean.WelcomeABean
import com.edu.lzdx.liangjianpro.network.api.ApiManager
import com.edu.lzdx.liangjianpro.network.helper.RxNetWorkHelper
import com.edu.lzdx.liangjianpro.network.request.RequestParams

import io.reactivex.Flowable

import java.util.ArrayList

import okhttp3.RequestBody

/**
 * Takes the nullable mRP field from BaseNM. Every method assigns mRP before its !! dereferences,
 * so those assertions cannot hit a null within the method. Map keys are sent exactly as written,
 * so renaming a key changes what the server receives.
 */
class CommonAM : BaseNM() {
    fun fetchConfig(token:String): Flowable<ResponseJson<MySetting>> {
        mRP = RequestParams()
        // clear() drops any entries the new RequestParams starts with, so this request carries
        // only access_token.
        mRP!!.map.clear()
        mRP!!.map["access_token"]=token
        return ApiManager.COMMON_API
                .fetchConfig(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    fun fetchWelcomePage(token:String,userId:Int): Flowable<ResponseJson<WelcomeABean>> {
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map["access_token"]=token
        // userId is converted to a String here, but fetchTaskList puts its userId in as an Int.
        // Values keep whatever type each method gives them.
        mRP!!.map["userId"]=userId.toString()
        return ApiManager.COMMON_API
                .fetchWelcomePage(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Unlike fetchWelcomePage, this variant sends only the token and no userId.
     */
    fun fetchWelcomePageV4(token:String): Flowable<ResponseJson<WelcomeABean>> {
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map["access_token"]=token
        return ApiManager.COMMON_API
                .fetchWelcomePageV4(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * No token and no added keys: the map goes out exactly as RequestParams constructs it. This is
     * the only method that skips RxNetWorkHelper.isNetWork(), so none of that transformer's
     * handling applies to this stream.
     */
    fun fetchCountryCode(): Flowable<ResponseJson<List<CountryCodeABean>>> {
        mRP = RequestParams()
        return ApiManager.COMMON_API
                .fetchCountryCode(mRP!!.map)
    }

    fun onLogin(telephone:String, username:String, email:String,password:String,deviceToken:String, deviceType:String,
                code:String,headimgurl:String,unionId:String,openId:String,nickname:String): Flowable<ResponseJson<LoginABean>> {
        // All eleven arguments are always put into the map, so no key can be left out. Callers
        // must supply a value for each one, whichever login data they actually have.
        mRP = RequestParams()
        mRP!!.map["telephone"]=telephone
        mRP!!.map["username"]=username
        mRP!!.map["email"]=email
        mRP!!.map["password"]=password
        mRP!!.map["deviceToken"]=deviceToken
        mRP!!.map["deviceType"]=deviceType
        mRP!!.map["code"]=code
        mRP!!.map["headimgurl"]=headimgurl
        mRP!!.map["unionId"]=unionId
        mRP!!.map["openId"]=openId
        mRP!!.map["nickname"]=nickname
        return ApiManager.COMMON_API
                .onLogin(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    fun onLogin4Phone( telephone:String, device_token:String,  device_type:String, code:String): Flowable<ResponseJson<LoginABean>> {
        mRP = RequestParams()
        // This method uses snake_case keys (device_token, device_type), while onLogin uses
        // deviceToken and deviceType. Each endpoint expects its own spelling, so the two sets of
        // keys cannot be swapped.
        mRP!!.map["telephone"]=telephone
        mRP!!.map["device_token"]=device_token
        mRP!!.map["device_type"]=device_type
        mRP!!.map["code"]=code
        return ApiManager.COMMON_API
                .onLogin4Phone(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * flg is stored as an Int and nationCode as a separate String. The phone number and nation
     * code are not combined here.
     */
    fun fetchCode(phone:String, nationCode:String, flg:Int, device_token:String): Flowable<ResponseJson<String>> {
        mRP = RequestParams()
        mRP!!.map["phone"]=phone
        mRP!!.map["nationCode"]=nationCode
        mRP!!.map["flg"]=flg
        mRP!!.map["device_token"]=device_token
        return ApiManager.COMMON_API
                .fetchCode(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * type is stored as an Int, next to the token.
     */
    fun appInit(access_token:String, type:Int): Flowable<ResponseJson<AppABean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        mRP!!.map["type"]=type
        return ApiManager.COMMON_API
                .appInit(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    fun fetchUserInfo(access_token:String): Flowable<ResponseJson<UserInfoABean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        return ApiManager.COMMON_API
                .fetchUserInfo(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }
    fun fetchBanner(access_token:String): Flowable<ResponseJson<BannerABean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        return ApiManager.COMMON_API
                .fetchBanner(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }
    /**
     * page and size are Ints and type is a Long. The caller gives all three, and no defaults are
     * applied.
     */
    fun fetchLive(access_token: String, page: Int, size: Int, type: Long): Flowable<ResponseJson<LiveListABean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        mRP!!.map["page"]=page
        mRP!!.map["size"]=size
        mRP!!.map["type"]=type
        return ApiManager.COMMON_API
                .fetchLive(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Sends only typeId, with no access token.
     */
    fun fetchLiveLoad(typeId: String) :Flowable<ResponseJson<LiveListLoadABean>>{
        mRP = RequestParams()
        mRP!!.map["typeId"]=typeId
        return ApiManager.COMMON_API
                .fetchLiveLoad(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Paging values go in as Ints, while type and both category ids go in as Strings exactly as
     * the caller gives them.
     */
    fun fetchClassList(access_token: String, page: Int, size: Int,type:String,
                       categoryId:String,categorySecondId:String): Flowable<ResponseJson<ClassListABean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        mRP!!.map["page"]=page
        mRP!!.map["size"]=size
        mRP!!.map["type"]=type
        mRP!!.map["categoryId"]=categoryId
        mRP!!.map["categorySecondId"]=categorySecondId
        return ApiManager.COMMON_API
                .fetchClassList(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Same paging keys as fetchClassList, but the response is a BaseListJson of TrainABean rather
     * than a ClassListABean.
     */
    fun fetchTrains(access_token: String, type:String, page: Int, size: Int): Flowable<ResponseJson<BaseListJson<TrainABean>>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        mRP!!.map["type"]=type
        mRP!!.map["page"]=page
        mRP!!.map["size"]=size
        return ApiManager.COMMON_API
                .fetchTrains(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Looks up a single train by its trainId together with the token.
     */
    fun fetchTrainsDetail(access_token: String, trainId:String): Flowable<ResponseJson<TrainDetailABean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        mRP!!.map["trainId"]=trainId
        return ApiManager.COMMON_API
                .fetchTrainsDetail(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Takes the same two keys as fetchTrainsDetail, but calls a different endpoint and returns a
     * plain String payload.
     */
    fun fetchTrainsSignUp(access_token: String, trainId:String): Flowable<ResponseJson<String>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        mRP!!.map["trainId"]=trainId
        return ApiManager.COMMON_API
                .fetchTrainsSignUp(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Here type is an Int, while fetchTrains sends its type as a String.
     */
    fun fetchTestList(access_token: String, page: Int, size: Int,type:Int): Flowable<ResponseJson<BaseListJson<TestItemBean>>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        mRP!!.map["type"]=type
        mRP!!.map["page"]=page
        mRP!!.map["size"]=size
        return ApiManager.COMMON_API
                .fetchTestList(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    fun fetchCompanyInfo(access_token: String): Flowable<ResponseJson<CompanyInfoABean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        // loginType and deviceType are fixed at 1 on every call. Callers have no parameter to
        // change them.
        mRP!!.map["loginType"]=1
        mRP!!.map["deviceType"]=1
        return ApiManager.COMMON_API
                .fetchCompanyInfo(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }
    /**
     * userId goes in as an Int and staffId as a String. With page=1, size=20 and type=0, the map
     * holds access_token, userId, staffId, page=1, size=20 and type=0.
     */
    fun fetchTaskList(access_token: String,userId:Int,staffId:String, page: Int, size: Int,type:Int): Flowable<ResponseJson<TaskABean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        mRP!!.map["userId"]=userId
        mRP!!.map["staffId"]=staffId
        mRP!!.map["page"]=page
        mRP!!.map["size"]=size
        mRP!!.map["type"]=type
        return ApiManager.COMMON_API
                .fetchTaskList(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Paged message list. Both page and size come from the caller.
     */
    fun fetchMessage(access_token: String, page: Int, size: Int): Flowable<ResponseJson<BaseListJson<MessageABean>>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        mRP!!.map["page"]=page
        mRP!!.map["size"]=size
        return ApiManager.COMMON_API
                .fetchMessage(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Sends only the Long notificationId, with no access token.
     */
    fun putMessageNotificationId(notificationId:Long): Flowable<ResponseJson<String>> {
        mRP = RequestParams()
        mRP!!.map["notificationId"]=notificationId
        return ApiManager.COMMON_API
                .putMessageNotificationId(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    fun fetchUnreadNum(access_token:String): Flowable<ResponseJson<UnreadABean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        return ApiManager.COMMON_API
                .fetchUnreadNum(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Named fetchMyAccount but calls COMMON_API.fetchUserAccount.
     */
    fun fetchMyAccount(access_token:String): Flowable<ResponseJson<MyAccountABean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        return ApiManager.COMMON_API
                .fetchUserAccount(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * size is fixed at 10. For example, page=2 sends access_token, page=2 and size=10.
     */
    fun fetchMySubscribe(access_token:String,page:Int): Flowable<ResponseJson<ClassListABean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        mRP!!.map["page"]=page
        mRP!!.map["size"]=10
        return ApiManager.COMMON_API
                .fetchMySubscribe(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Same shape as fetchMySubscribe (page from the caller, size fixed at 10), only the endpoint
     * differs.
     */
    fun fetchMySubscribeLive(access_token:String,page:Int): Flowable<ResponseJson<ClassListABean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        mRP!!.map["page"]=page
        mRP!!.map["size"]=10
        return ApiManager.COMMON_API
                .fetchMySubscribeLive(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Same fixed size of 10 as the other subscription lists, sent to the channel endpoint.
     */
    fun fetchMySubscribeChannel(access_token:String,page:Int): Flowable<ResponseJson<ClassListABean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        mRP!!.map["page"]=page
        mRP!!.map["size"]=10
        return ApiManager.COMMON_API
                .fetchMySubscribeChannel(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Sends no token, only page and a fixed size of 10.
     */
    fun fetchIndustryHot(page:Int): Flowable<ResponseJson<BaseListJson<OtherBannerABean>>> {
        mRP = RequestParams()
        mRP!!.map["page"]=page
        mRP!!.map["size"]=10
        return ApiManager.COMMON_API
                .fetchIndustryHot(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Same parameters as fetchIndustryHot (no token, size 10), sent to a different endpoint.
     */
    fun fetchCareerPromotion(page:Int): Flowable<ResponseJson<BaseListJson<OtherBannerABean>>> {
        mRP = RequestParams()
        mRP!!.map["page"]=page
        mRP!!.map["size"]=10
        return ApiManager.COMMON_API
                .fetchCareerPromotion(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * The key argument is sent under the signToken name, not under key.
     */
    fun fetchScan(token:String,key:String): Flowable<ResponseJson<ScanABean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=token
        mRP!!.map["signToken"]=key
        return ApiManager.COMMON_API
                .fetchScan(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Requests a single file record by fileId.
     */
    fun fetchFileInfo(token:String,fileId:String): Flowable<ResponseJson<FileABean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=token
        mRP!!.map["fileId"]=fileId
        return ApiManager.COMMON_API
                .fetchFileInfo(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * userId and companyId are both sent as Strings. The response is an ArrayList of
     * PushMessageBean, not a paged wrapper.
     */
    fun fetchPushMessage(token:String, userId:String, companyId:String): Flowable<ResponseJson<ArrayList<PushMessageBean>>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=token
        mRP!!.map["userId"]=userId
        mRP!!.map["companyId"]=companyId
        return ApiManager.COMMON_API
                .fetchPushMessage(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Named fetchTitle but calls COMMON_API.fetchTitles.
     */
    fun fetchTitle(access_token:String,companyId:String): Flowable<ResponseJson<TitleBean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        mRP!!.map["companyId"]=companyId
        return ApiManager.COMMON_API
                .fetchTitles(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * fetchFirstCategory and fetchSecondCategory take the same Long typeId and return the same
     * ProfessionalFirstCategoryBean. Only the endpoint differs between them.
     */
    fun fetchFirstCategory(typeId:Long): Flowable<ResponseJson<ProfessionalFirstCategoryBean>> {
        mRP = RequestParams()
        mRP!!.map["typeId"]=typeId
        return ApiManager.COMMON_API
                .fetchFirstCategory(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }
    fun fetchSecondCategory(typeId:Long): Flowable<ResponseJson<ProfessionalFirstCategoryBean>> {
        mRP = RequestParams()
        mRP!!.map["typeId"]=typeId
        return ApiManager.COMMON_API
                .fetchSecondCategory(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * cateId is put in as a Long, next to the token.
     */
    fun fetchPackageDetail(cateId:Long,access_token: String): Flowable<ResponseJson<PackageDetailBean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        mRP!!.map["cateId"] = cateId
        return ApiManager.COMMON_API
                .fetchPackageDetail(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }
    /**
     * Package channel subscriptions use the same fixed size of 10 as the other subscription lists.
     */
    fun fetchMySubscribePackageChannel(access_token:String, page:Int): Flowable<ResponseJson<ClassListABean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        mRP!!.map["page"]=page
        mRP!!.map["size"]=10
        return ApiManager.COMMON_API
                .fetchMySubscribePackageChannel(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Returns the same PackageDetailBean as fetchPackageDetail, but is keyed by collectionId
     * instead of cateId.
     */
    fun fetchPackageSubDetail(collectionId: Long, access_token: String): Flowable<ResponseJson<PackageDetailBean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        mRP!!.map["collectionId"] = collectionId
        return ApiManager.COMMON_API
                .fetchPackageSubDetail(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * size is fixed at 20 here, double the 10 used by the subscription lists. The call goes to
     * COMMON_API.getLimitTimeOffer.
     */
    fun fetchLimitTimeOffer(token: String, page: Int): Flowable<ResponseJson<LimitedTimeOfferBean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"] = token
        mRP!!.map["page"] = page
        mRP!!.map["size"] = 20
        return ApiManager.COMMON_API
                .getLimitTimeOffer(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Sends no keys at all: the map is passed exactly as RequestParams constructs it.
     */
    fun fetchClassSortList(): Flowable<ResponseJson<CategorySearchBean>> {
        mRP = RequestParams()
        return ApiManager.COMMON_API
                .getClassSort(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * The filter criteria travel in the RequestBody the caller builds, and the token is passed to
     * getClassSortResult as its own argument next to that body.
     */
    fun fetchClassResultList(token:String, body: RequestBody): Flowable<ResponseJson<CategorySearchResultBean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"] = token
        return ApiManager.COMMON_API
                .getClassSortResult(body, token)
                .compose(RxNetWorkHelper.isNetWork())

    }

    /**
     * Overload that Kotlin picks when only a token is given. It returns a VipAreaBean from
     * getVIPCoursePool, not a category search result.
     */
    fun fetchClassResultList(token:String): Flowable<ResponseJson<VipAreaBean>>{
        mRP = RequestParams()
        mRP!!.map["access_token"] = token
        return ApiManager.COMMON_API.getVIPCoursePool(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * COMMON_API.fetchMemberShipMes takes no arguments, so nothing from mRP reaches this request.
     */
    fun fetchMemberShipMes(): Flowable<ResponseJson<OpenMembewShipBean>>{
        mRP = RequestParams()
        return ApiManager.COMMON_API.fetchMemberShipMes()
            .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Returns a StudyPlanDetailBean, the same type that fetchTaskRank returns. The call goes to
     * COMMON_API.GetTaskData.
     */
    fun fetchTaskData(access_token: String,userId:Int,staffId:String, page: Int, size: Int,type:Int): Flowable<ResponseJson<StudyPlanDetailBean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        mRP!!.map["page"]=page
        mRP!!.map["size"]=size

        return ApiManager.COMMON_API
                .GetTaskData(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Sends only the token, to getTaskDataRank.
     */
    fun fetchTaskRank(access_token: String): Flowable<ResponseJson<StudyPlanDetailBean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        return ApiManager.COMMON_API
                .getTaskDataRank(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * The collectionId argument is sent under the gatherId key. The call goes to
     * COMMON_API.fetchPackageColumn.
     */
    fun fetchPackageColumnDetail(collectionId: Long, access_token: String):Flowable<ResponseJson<PackageDetailBean>>{
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        mRP!!.map["gatherId"] = collectionId
        return ApiManager.COMMON_API
            .fetchPackageColumn(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * The key is spelled qualifaicationId, as the endpoint receives it. Both ids are put in as
     * Ints, with no token.
     */
    fun fetchprofessionalCourse(qualifaicationId: Int, classTypeId: Int):Flowable<ResponseJson<SelectCourseBean>>{
        mRP = RequestParams()
        mRP!!.map["qualifaicationId"]=qualifaicationId
        mRP!!.map["classTypeId"]=classTypeId
        return ApiManager.COMMON_API
            .fetchprofessionalCourse(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * productId is put in as a Long, next to the token.
     */
    fun fetchSpecialSubjectDetail(productId: Long, access_token: String): Flowable<ResponseJson<SpecialSubjectBean>>{
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        mRP!!.map["productId"] = productId
        return ApiManager.COMMON_API
            .fetchSpecialSubjectDetail(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Extends fetchClassList with staffId, sort and level, all as Strings. page and size stay
     * Ints. staffId is inserted last, but it is still just one more key in the same map.
     */
    fun fetchNewClassList(access_token: String, page: Int, size: Int,staffId:String,type:String,
                          categoryId:String,categorySecondId:String,sort:String,level:String): Flowable<ResponseJson<ClassListABean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"]=access_token
        mRP!!.map["page"]=page
        mRP!!.map["size"]=size
        mRP!!.map["type"]=type
        mRP!!.map["categoryId"]=categoryId
        mRP!!.map["categorySecondId"]=categorySecondId
        mRP!!.map["sort"]=sort
        mRP!!.map["level"]=level
        mRP!!.map["staffId"]=staffId
        return ApiManager.COMMON_API
            .fetchNewClassList(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }
    /**
     * Token only, sent to COMMON_API.fetchMyTask.
     */
    fun fetchMyTaskList(access_token: String): Flowable<ResponseJson<MyTaskBean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"] = access_token
        return ApiManager.COMMON_API
                .fetchMyTask(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Named for a top-5 list but calls COMMON_API.fetchDepartmentList with only the token. The
     * method itself does not limit the count.
     */
    fun fetchDepartmentTop5List(access_token: String): Flowable<ResponseJson<DepartmentTop5Bean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"] = access_token
        return ApiManager.COMMON_API
                .fetchDepartmentList(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Token only, sent to COMMON_API.fetchAllStudy.
     */
    fun fetchAllStudyList(access_token: String): Flowable<ResponseJson<AllStudyBean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"] = access_token
        return ApiManager.COMMON_API.fetchAllStudy(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Token only, sent to COMMON_API.fetchLikeList.
     */
    fun fetchLikeList(access_token: String): Flowable<ResponseJson<LikeCourseBean>> {
        mRP = RequestParams()
        mRP!!.map["access_token"] = access_token
        return ApiManager.COMMON_API.fetchLikeList(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }

    /**
     * Sends no keys, to COMMON_API.fetchEndtabList.
     */
    fun fetchEndTabList(): Flowable<ResponseJson<EndTabBean>> {
        mRP = RequestParams()
        return ApiManager.COMMON_API.fetchEndtabList(mRP!!.map)
                .compose(RxNetWorkHelper.isNetWork())
    }
     /**
      * token and accessToken are sent under two separate keys. device_type is an Int here, while
      * onLogin4Phone sends device_type as a String.
      */
     fun toKeyLogin(token: String,accessToken:String,device_token: String,device_type: Int): Flowable<ResponseJson<LoginABean>> {
        mRP = RequestParams()
        mRP!!.map["token"] = token
        mRP!!.map["accessToken"] = accessToken
        mRP!!.map["device_token"] = device_token
        mRP!!.map["device_type"] = device_type
        return ApiManager.COMMON_API
            .toKeyLogin(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
    }
}
