/*
 * Declares the HTTP endpoints behind ApiManager.COMMON_API, with paths under user/, company/,
 * content/, comp/, operational/, vcloud/ and zzx/. All but two methods are form-encoded POSTs.
 * Each map entry becomes a URL-encoded form field, and each value is turned into a string, by
 * default with toString. Every call returns a Flowable of ResponseJson wrapping the typed payload,
 * so callers subscribe and unwrap that envelope. The advanced-search result call posts a prebuilt
 * RequestBody and sends access_token as a query parameter instead. The one-tap login path starts
 * with a slash, so Retrofit resolves it from the host root rather than beneath the base URL's
 * path.
 */
package com.edu.lzdx.liangjianpro.network.api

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

import io.reactivex.Flowable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations. A Flowable return type
 * needs an RxJava call adapter on that Retrofit instance, and with it each subscription makes a
 * fresh request.
 */
interface CommonApi {

    /**
     * Takes the same form map and WelcomeABean payload as the v4 call below; only the path
     * differs, so the caller picks the version.
     */
    @FormUrlEncoded
    @POST("comp/content/lastRecord_v3")
    fun fetchWelcomePage(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<WelcomeABean>>

    /**
     * This is the v4 counterpart of fetchWelcomePage and is parsed into the same bean, so both
     * responses must fit WelcomeABean's fields.
     */
    @FormUrlEncoded
    @POST("comp/content/lastRecord_v4")
    fun fetchWelcomePageV4(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<WelcomeABean>>

    /**
     * The payload is a bare string rather than a bean.
     */
    @FormUrlEncoded
    @POST("user/user/loginCode_v2")
    fun fetchCode(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<String>>

    /**
     * Returns the same LoginABean payload as onLogin and toKeyLogin, so one handling path can
     * serve all three login calls.
     */
    @FormUrlEncoded
    @POST("user/user/login_v2")
    fun onLogin4Phone(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<LoginABean>>

    // 登录
    @FormUrlEncoded
    @POST("user/user/userLogin")
    fun onLogin(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<LoginABean>>

    /**
     * Takes no arguments and is not form-encoded, so Retrofit posts an empty body with no fields
     * at all.
     */
    @POST("user/vip/getVipIntroduction")
    fun fetchMemberShipMes(): Flowable<ResponseJson<OpenMembewShipBean>>

    //一键登录
    @FormUrlEncoded
    @POST("/user/user/yiDunLogin")
    fun toKeyLogin(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<LoginABean>>

    // 判断更新
    @FormUrlEncoded
    @POST("operational/version/newVersion")
    fun appInit(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<AppABean>>

    // 首页banner图
    @FormUrlEncoded
    @POST("operational/adv/banner")
    fun fetchBanner(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<BannerABean>>

    /**
     * Like every form call here, an empty map still sends a POST, with an empty form body.
     */
    @FormUrlEncoded
    @POST("comp/config/configName")
    fun fetchTitles(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<TitleBean>>

    // 消息未读数量
    @FormUrlEncoded
    @POST("user/notification/unreadNum")
    fun fetchUnreadNum(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<UnreadABean>>

    // 消息列表
    @FormUrlEncoded
    @POST("user/notification/list")
    fun fetchMessage(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<BaseListJson<MessageABean>>>

    /**
     * The payload is a bare JSON array parsed into an ArrayList, not wrapped in BaseListJson like
     * fetchMessage's list.
     */
    @FormUrlEncoded
    @POST("user/notification/listForOperator")
    fun fetchPushMessage(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<ArrayList<PushMessageBean>>>

    /**
     * The list payload is wrapped in BaseListJson, the same wrapper fetchMessage and fetchTrains
     * use.
     */
    @FormUrlEncoded
    @POST("company/exam/list")
    fun fetchTestList(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<BaseListJson<TestItemBean>>>

    /**
     * Shares the company/train/ prefix with the detail and sign-up calls below.
     */
    @FormUrlEncoded
    @POST("company/train/list")
    fun fetchTrains(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<BaseListJson<TrainABean>>>


    /**
     * The detail payload is TrainDetailABean, a different type from the TrainABean items
     * fetchTrains returns.
     */
    @FormUrlEncoded
    @POST("company/train/detail")
    fun fetchTrainsDetail(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<TrainDetailABean>>


    /**
     * Only a string payload comes back inside ResponseJson, with no bean.
     */
    @FormUrlEncoded
    @POST("company/train/signUp")
    fun fetchTrainsSignUp(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<String>>

    /**
     * Posts to the _v2 path, and the payload is parsed into CompanyInfoABean.
     */
    @FormUrlEncoded
    @POST("company/company/companyInfo_v2")
    fun fetchCompanyInfo(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<CompanyInfoABean>>

    // 标记已读
    @FormUrlEncoded
    @POST("user/notification/mark")
    fun putMessageNotificationId(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<String>>


    // 课程-我的用户信息
    @FormUrlEncoded
    @POST("user/h5/myHomepage_v2")
    fun fetchUserInfo(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<UserInfoABean>>

    /**
     * The payload is MyAccountABean, separate from the UserInfoABean that fetchUserInfo returns.
     */
    @FormUrlEncoded
    @POST("user/account/myAccount")
    fun fetchUserAccount(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<MyAccountABean>>

    /**
     * The payload is MyTaskBean, a different type from fetchTaskList's TaskABean.
     */
    @FormUrlEncoded
    @POST("company/company/myTask")
    fun fetchMyTask(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<MyTaskBean>>


    /**
     * page_v2 returns TaskABean, while page_v3 and page_v4 below return StudyPlanDetailBean, so
     * the path version decides the payload type.
     */
    @FormUrlEncoded
    @POST("company/plan/page_v2")
    fun fetchTaskList(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<TaskABean>>

    /**
     * Uses the same map and StudyPlanDetailBean payload as getTaskDataRank; only the path version
     * differs.
     */
    @FormUrlEncoded
    @POST("company/plan/page_v3")
    fun GetTaskData(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<StudyPlanDetailBean>>

    /**
     * The v4 counterpart of GetTaskData, with the same payload type.
     */
    @FormUrlEncoded
    @POST("company/plan/page_v4")
    fun getTaskDataRank(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<StudyPlanDetailBean>>


    /**
     * ClassListABean is also the payload of fetchNewClassList and the four user/productUser/ list
     * calls, so changing that bean affects all six.
     */
    @FormUrlEncoded
    @POST("company/product/companyCourse_v3")
    fun fetchClassList(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<ClassListABean>>

    /**
     * Uses the v5 path with the same ClassListABean payload as the v3 call above.
     */
    @FormUrlEncoded
    @POST("company/product/companyCourse_v5")
    fun fetchNewClassList(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<ClassListABean>>

    /**
     * Posts the form map to a content/fileinfo/ path and parses FileABean.
     */
    @FormUrlEncoded
    @POST("content/fileinfo/viewUrl")
    fun fetchFileInfo(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<FileABean>>

    // 个人中心-我的配置
    @FormUrlEncoded
    @POST("comp/config/config")
    fun fetchConfig(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<MySetting>>

    // 高级搜索第一步
    @FormUrlEncoded
    @POST("content/cate/mainTab_v2")
    fun getClassSort(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<CategorySearchBean>>

    // 高级搜索结果第二步
    @POST("content/productCate/cateCourse")
    fun getClassSortResult(@Body info: RequestBody, @Query("access_token") token: String): Flowable<ResponseJson<CategorySearchResultBean>>

    /**
     * Uses a content/product/ path with an EndTabBean payload.
     */
    @FormUrlEncoded
    @POST("content/product/getFootLabelByRedis")
    fun fetchEndtabList(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<EndTabBean>>

    /**
     * Shares the content/product/ prefix and returns LimitedTimeOfferBean.
     */
    @FormUrlEncoded
    @POST("content/product/allLimitTimeProductList")
    fun getLimitTimeOffer(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<LimitedTimeOfferBean>>

    /**
     * Returns LikeCourseBean from another content/product/ path.
     */
    @FormUrlEncoded
    @POST("content/product/getHobbyProductList")
    fun fetchLikeList(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<LikeCourseBean>>

    /**
     * These declarations add no fields of their own, so whatever the caller puts in the map is all
     * the form carries.
     */
    @FormUrlEncoded
    @POST("comp/sign/scanSign")
    fun fetchScan(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<ScanABean>>

    // 直播
    @FormUrlEncoded
    @POST("vcloud/live/channelPageV2")
    fun fetchLive(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<LiveListABean>>

    /**
     * LiveListLoadABean is a separate payload from fetchLive's LiveListABean.
     */
    @FormUrlEncoded
    @POST("vcloud/channelType/load")
    fun fetchLiveLoad(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<LiveListLoadABean>>

    /**
     * Returns the same PackageDetailBean payload as fetchPackageDetail and fetchPackageSubDetail,
     * so all three are parsed into one type.
     */
    @FormUrlEncoded
    @POST("content/productCate/getCollectionInfoById")
    fun fetchPackageColumn(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<PackageDetailBean>>

    /**
     * Same bean as the call above, from the productList path.
     */
    @FormUrlEncoded
    @POST("content/productCate/productList")
    fun fetchPackageDetail(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<PackageDetailBean>>

    /**
     * Posts to the _v2 path and returns a SpecialSubjectBean payload.
     */
    @FormUrlEncoded
    @POST("content/product/topicDetail_v2")
    fun fetchSpecialSubjectDetail(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<SpecialSubjectBean>>

    /**
     * Shares ProfessionalFirstCategoryBean with fetchSecondCategory, so both category paths are
     * parsed into one type.
     */
    @FormUrlEncoded
    @POST("content/productCate/vocationalCollege")
    fun fetchFirstCategory(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<ProfessionalFirstCategoryBean>>

    /**
     * Uses the same payload type as fetchFirstCategory, with a different path.
     */
    @FormUrlEncoded
    @POST("content/productCate/vocationalCollegeCategory")
    fun fetchSecondCategory(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<ProfessionalFirstCategoryBean>>

    /**
     * Returns the same BaseListJson<OtherBannerABean> payload as fetchIndustryHot; both sit under
     * operational/adv/, like fetchBanner.
     */
    @FormUrlEncoded
    @POST("operational/adv/careerPromotion")
    fun fetchCareerPromotion(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<BaseListJson<OtherBannerABean>>>

    /**
     * Returns ClassListABean, like the three user/productUser/ list calls that follow.
     */
    @FormUrlEncoded
    @POST("user/productUser/collectionList")
    fun fetchMySubscribePackageChannel(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<ClassListABean>>

    /**
     * Same payload type as the call above, from the channelTypeSubList path.
     */
    @FormUrlEncoded
    @POST("user/productUser/channelTypeSubList")
    fun fetchMySubscribeChannel(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<ClassListABean>>

    /**
     * Same payload type, from the channelLiveSubList path.
     */
    @FormUrlEncoded
    @POST("user/productUser/channelLiveSubList")
    fun fetchMySubscribeLive(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<ClassListABean>>

    /**
     * Same payload type, from the productSubList path.
     */
    @FormUrlEncoded
    @POST("user/productUser/productSubList")
    fun fetchMySubscribe(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<ClassListABean>>

    /**
     * Sits under user/productUser/ like the lists above, but the payload is PackageDetailBean.
     */
    @FormUrlEncoded
    @POST("user/productUser/searchCollectionProductList")
    fun fetchPackageSubDetail(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<PackageDetailBean>>

    /**
     * Counterpart of fetchCareerPromotion, with the same payload type.
     */
    @FormUrlEncoded
    @POST("operational/adv/industryHot")
    fun fetchIndustryHot(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<BaseListJson<OtherBannerABean>>>

    /**
     * The payload is a bare List rather than BaseListJson, so the response data must be a JSON
     * array.
     */
    @FormUrlEncoded
    @POST("user/country/codeList")
    fun fetchCountryCode(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<List<CountryCodeABean>>>


    /**
     * Returns DepartmentTop5Bean from a company/lzBOrg/ path.
     */
    @FormUrlEncoded
    @POST("company/lzBOrg/getOrgAverageStudyTime")
    fun fetchDepartmentList(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<DepartmentTop5Bean>>

    /**
     * Unlike fetchMemberShipMes, this user/vip/ call takes a form map.
     */
    @FormUrlEncoded
    @POST("user/vip/getVipProducts")
    fun getVIPCoursePool(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<VipAreaBean>>

    /**
     * The only zzx/ path in this interface; it returns SelectCourseBean.
     */
    @FormUrlEncoded
    @POST("zzx/Qualication/getQualicationProduct")
    fun fetchprofessionalCourse(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<SelectCourseBean>>

    /**
     * Posts to a user/content/ path and parses AllStudyBean.
     */
    @FormUrlEncoded
    @POST("user/content/getColleaguProduct")
    fun fetchAllStudy(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<AllStudyBean>>
}
