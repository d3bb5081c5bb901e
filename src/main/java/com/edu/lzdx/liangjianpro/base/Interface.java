/*
 * Declares the app's HTTP API as Retrofit service interfaces nested in one holder class. Each
 * nested interface groups one or a few POST endpoints, and each method describes a request whose
 * path, form fields and result type Retrofit reads from the annotations when a proxy is built with
 * Retrofit.create. Calling a method returns an unsent Call; nothing goes out until execute or
 * enqueue, and a Call can run only once, so a retry needs clone. The reply body becomes the
 * declared bean through whatever converter the Retrofit instance was built with. Most methods
 * carry the user's token in a form field named access_token; a few send no body, a caller-built
 * RequestBody, or a multipart upload.
 */
package com.edu.lzdx.liangjianpro.base;

import com.edu.lzdx.liangjianpro.bean.ActivationBean;
import com.edu.lzdx.liangjianpro.bean.AddFeedBack;
import com.edu.lzdx.liangjianpro.bean.AddFriendBean;
import com.edu.lzdx.liangjianpro.bean.AddRecordV2Bean;
import com.edu.lzdx.liangjianpro.bean.AliPayBean;
import com.edu.lzdx.liangjianpro.bean.AnswerBean;
import com.edu.lzdx.liangjianpro.bean.AppBean;
import com.edu.lzdx.liangjianpro.bean.BannerBean;
import com.edu.lzdx.liangjianpro.bean.BoughtBean;
import com.edu.lzdx.liangjianpro.bean.BranchClassBean;
import com.edu.lzdx.liangjianpro.bean.BranchDetailBean;
import com.edu.lzdx.liangjianpro.bean.BranchListBean;
import com.edu.lzdx.liangjianpro.bean.CaptchaBean;
import com.edu.lzdx.liangjianpro.bean.CategoryPostionSearchResultBean;
import com.edu.lzdx.liangjianpro.bean.ChannelTypeBean;
import com.edu.lzdx.liangjianpro.bean.ChannelTypeColumnBean;
import com.edu.lzdx.liangjianpro.bean.ClassListBean;
import com.edu.lzdx.liangjianpro.bean.CollectBean;
import com.edu.lzdx.liangjianpro.bean.CollectionBean;
import com.edu.lzdx.liangjianpro.bean.ColumnDetailBean;
import com.edu.lzdx.liangjianpro.bean.ColumnIndexAudioInfoBean;
import com.edu.lzdx.liangjianpro.bean.ColumnIndexBean;
import com.edu.lzdx.liangjianpro.bean.ColumnIndexInfoBean;
import com.edu.lzdx.liangjianpro.bean.ColumnListBean;
import com.edu.lzdx.liangjianpro.bean.CommentListBean;
import com.edu.lzdx.liangjianpro.bean.CommentReplayResultBean;
import com.edu.lzdx.liangjianpro.bean.CommentSubmitBean;
import com.edu.lzdx.liangjianpro.bean.CommitCourseResultBean;
import com.edu.lzdx.liangjianpro.bean.CompanyInfoBean;
import com.edu.lzdx.liangjianpro.bean.CompanyListBean;
import com.edu.lzdx.liangjianpro.bean.CreateLiveRoomBean;
import com.edu.lzdx.liangjianpro.bean.DeleteRoomBean;
import com.edu.lzdx.liangjianpro.bean.ExamBean;
import com.edu.lzdx.liangjianpro.bean.ExamDetailBean;
import com.edu.lzdx.liangjianpro.bean.FileListBean;
import com.edu.lzdx.liangjianpro.bean.FileSearchBean;
import com.edu.lzdx.liangjianpro.bean.FollowBean;
import com.edu.lzdx.liangjianpro.bean.FreeClassBean;
import com.edu.lzdx.liangjianpro.bean.GetWelfareCourseBean;
import com.edu.lzdx.liangjianpro.bean.HobbyTabBean;
import com.edu.lzdx.liangjianpro.bean.HomePageBean;
import com.edu.lzdx.liangjianpro.bean.HotOrderBean;
import com.edu.lzdx.liangjianpro.bean.IsNewPersonBean;
import com.edu.lzdx.liangjianpro.bean.LastTaskBean;
import com.edu.lzdx.liangjianpro.bean.LatestLiveBean;
import com.edu.lzdx.liangjianpro.bean.LiveDetailBean;
import com.edu.lzdx.liangjianpro.bean.LiveListBean;
import com.edu.lzdx.liangjianpro.bean.LiveSortBean;
import com.edu.lzdx.liangjianpro.bean.LiveStatisticBean;
import com.edu.lzdx.liangjianpro.bean.LoginABean;
import com.edu.lzdx.liangjianpro.bean.LogoutBean;
import com.edu.lzdx.liangjianpro.bean.MainNumBean;
import com.edu.lzdx.liangjianpro.bean.MarketBannerBean;
import com.edu.lzdx.liangjianpro.bean.MarketClassListBean;
import com.edu.lzdx.liangjianpro.bean.MarketTopicBean;
import com.edu.lzdx.liangjianpro.bean.MyComopanyListBean;
import com.edu.lzdx.liangjianpro.bean.MySetting;
import com.edu.lzdx.liangjianpro.bean.NewCategory;
import com.edu.lzdx.liangjianpro.bean.NewCategoryBean;
import com.edu.lzdx.liangjianpro.bean.NewCategoryCourseBean;
import com.edu.lzdx.liangjianpro.bean.NewPersonCourseBean;
import com.edu.lzdx.liangjianpro.bean.OpenUrlBean;
import com.edu.lzdx.liangjianpro.bean.PeopleNumBean;
import com.edu.lzdx.liangjianpro.bean.PersonalInfoBean;
import com.edu.lzdx.liangjianpro.bean.PositionSortBean;
import com.edu.lzdx.liangjianpro.bean.ProfessionListBean;
import com.edu.lzdx.liangjianpro.bean.ProfessionSortBean;
import com.edu.lzdx.liangjianpro.bean.ProfessionalManagerBean;
import com.edu.lzdx.liangjianpro.bean.ProfessionalManagerListBean;
import com.edu.lzdx.liangjianpro.bean.RankBean;
import com.edu.lzdx.liangjianpro.bean.RecommandShortVideoBean;
import com.edu.lzdx.liangjianpro.bean.RecommendListBean;
import com.edu.lzdx.liangjianpro.bean.RecommendTabBean;
import com.edu.lzdx.liangjianpro.bean.RecommendTabCourseBean;
import com.edu.lzdx.liangjianpro.bean.RecordBean;
import com.edu.lzdx.liangjianpro.bean.RecordListBean;
import com.edu.lzdx.liangjianpro.bean.ResponseJson;
import com.edu.lzdx.liangjianpro.bean.RoomNumBean;
import com.edu.lzdx.liangjianpro.bean.SearchBean;
import com.edu.lzdx.liangjianpro.bean.SeeLivePersonBean;
import com.edu.lzdx.liangjianpro.bean.SeePlayerBean;
import com.edu.lzdx.liangjianpro.bean.SelectCourseBean;
import com.edu.lzdx.liangjianpro.bean.SelectHobbyResultBean;
import com.edu.lzdx.liangjianpro.bean.ShareBean;
import com.edu.lzdx.liangjianpro.bean.SortBean;
import com.edu.lzdx.liangjianpro.bean.SpecialTopicBean;
import com.edu.lzdx.liangjianpro.bean.StudyRecordBean;
import com.edu.lzdx.liangjianpro.bean.StudyReportBean;
import com.edu.lzdx.liangjianpro.bean.SwitchCompanyBean;
import com.edu.lzdx.liangjianpro.bean.TabCourseBean;
import com.edu.lzdx.liangjianpro.bean.TaskBean;
import com.edu.lzdx.liangjianpro.bean.TaskDetailBean;
import com.edu.lzdx.liangjianpro.bean.TaskIndexListBean;
import com.edu.lzdx.liangjianpro.bean.TeacherBean;
import com.edu.lzdx.liangjianpro.bean.TeacherClassBean;
import com.edu.lzdx.liangjianpro.bean.TeacherDetailBean;
import com.edu.lzdx.liangjianpro.bean.TestBean;
import com.edu.lzdx.liangjianpro.bean.ToStudyCourseBean;
import com.edu.lzdx.liangjianpro.bean.TopicDetailBean;
import com.edu.lzdx.liangjianpro.bean.UpdateInfoBean;
import com.edu.lzdx.liangjianpro.bean.UploadImageBean;
import com.edu.lzdx.liangjianpro.bean.UserInfoBean;
import com.edu.lzdx.liangjianpro.bean.VipCouponExhcanggeBean;
import com.edu.lzdx.liangjianpro.bean.VipCouponNumBean;
import com.edu.lzdx.liangjianpro.bean.VipRecordBean;
import com.edu.lzdx.liangjianpro.bean.WelcomeABean;
import com.edu.lzdx.liangjianpro.bean.WelcomeBean;
import com.edu.lzdx.liangjianpro.bean.WxPayBean;
import com.edu.lzdx.liangjianpro.bean.ZanBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Pure holder with no fields or methods of its own. Each nested interface is passed to
 * Retrofit.create on its own, so a caller builds one proxy per interface it needs. Nested
 * interfaces are implicitly static, so no Interface instance is ever needed.
 */
public class Interface {
    /**
     * The path starts with a slash, so Retrofit resolves it against the host root of the base URL
     * and drops any path the base URL carries. ToKeyLogin is the only other call here built that
     * way.
     */
    public interface GetVisibleRange{
        /**
         * The result is the raw ResponseJson with no type argument, so the wrapped payload has no
         * concrete bean type in this signature.
         */
        @FormUrlEncoded
        @POST("/company/lzBSubscription/getProductVisible")
        Call<ResponseJson> getVisibleRange(@Field("access_token") String token,
                                           @Field("productId") int productId);
    }

    /**
     * Sends only the token and reads the reply as ResponseJson<WelcomeABean>. GetWelcomePage
     * further down posts to the lastRecord_v3 path with an extra userId and gets back a flat
     * WelcomeBean instead.
     */
    public interface GetWelecomeData{
        @FormUrlEncoded
        @POST("comp/content/lastRecord_v4")
        Call<ResponseJson<WelcomeABean>> getWelcomeData(@Field("access_token") String token);
    }

    /**
     * The reply is a ResponseJson wrapper around MySetting, so callers unwrap the settings from
     * the generic envelope rather than reading a flat bean.
     */
    public interface GetConfig {
        @FormUrlEncoded
        @POST("comp/config/config")
        Call<ResponseJson<MySetting>> fetchConfig(@Field("access_token") String token);
    }

    /**
     * This login request carries no access_token field. Instead the form holds a field named token
     * plus a separate accessToken, together with the device token and an int device type.
     */
    public interface ToKeyLogin {
        /**
         * A null device_token or accessToken String is left out of the form by Retrofit, while
         * device_type, being an int, is always sent.
         */
        @FormUrlEncoded
        @POST("/user/user/yiDunLogin")
        Call<ResponseJson<LoginABean>> toKeyLogin(@Field("token") String token,
                                                  @Field("accessToken") String accessToken,
                                                  @Field("device_token") String device_token,
                                                  @Field("device_type") int device_type);
    }

    /**
     * The int id always goes into the form, because a primitive can't be null; an id of 0 is sent
     * as the text 0.
     */
    public interface GetRecommendTabCourseList {
        @FormUrlEncoded
        @POST("content/productCate/getRecommendClassificationProductList")
        Call<RecommendTabCourseBean> getRecommendTabCourseList(@Field("access_token") String token,
                                                               @Field("id") int id);
    }

    /**
     * Token-only request whose reply binds straight to RecommendTabBean, with no ResponseJson
     * envelope, like most beans in this file.
     */
    public interface GetRecommendTabList {
        @FormUrlEncoded
        @POST("content/productCate/getRecommendClassificationList")
        Call<RecommendTabBean> getRecommendTabList(@Field("access_token") String token);
    }

    /**
     * The exam is chosen by the int examId alone; nothing else besides the token is sent.
     */
    public interface ToGetExamDetail {
        @FormUrlEncoded
        @POST("company/h5/examDetail")
        Call<ExamDetailBean> toGetExamDetail(@Field("access_token") String token,
                                             @Field("examId") int examId);
    }

    /**
     * Posts an int type and productId, and the reply reuses DeleteRoomBean, the result type
     * several unrelated calls in this file share.
     */
    public interface CancleSpecial {
        @FormUrlEncoded
        @POST("user/h5/collectProduct")
        Call<DeleteRoomBean> cancleSpecial(@Field("access_token") String token,
                                           @Field("type") int type,
                                           @Field("productId") int productId);
    }

    /**
     * No page or size fields are sent, so the client has no way to page this list; it arrives
     * whole in one TabCourseBean.
     */
    public interface getTabCourseList{
        @FormUrlEncoded
        @POST("content/product/getCategoryProductByRedis")
        Call<TabCourseBean>getTabCourseList(@Field("access_token")String token);

    }


    /**
     * Paged request: page and size are form-encoded as decimal text, for example page=2&size=10,
     * after the token.
     */
    public interface getSpecialTopic{
        @FormUrlEncoded
        @POST("content/h5/topic")
        Call<SpecialTopicBean>getSpecialTopic(@Field("access_token")String token,
                                              @Field("page")int page,
                                              @Field("size")int size);
    }


    /**
     * No user id is sent, so the only thing in this request that can pick whose report comes back
     * is the token.
     */
    public interface GetStudyReport{
        @FormUrlEncoded
        @POST("user/study/studyReport")
        Call<StudyReportBean>getReport(@Field("access_token")String token);

    }

    /**
     * Returns the raw ResponseJson. channelId is an int here but a long in SendNotifyMes, so an id
     * beyond int range can't be passed through this call.
     */
    public interface ToAppointment{
        @FormUrlEncoded
        @POST("vcloud/h5/bookChannel")
        Call<ResponseJson>toAppoint(@Field("access_token") String token,
                                    @Field("channelId") int channelId);
    }

    /**
     * cateIds is a single String field, so several category ids must be joined into one string by
     * the caller. Retrofit form-encodes that string as one value, and its inner format isn't fixed
     * by this signature.
     */
    public interface SelectHobby{
        @FormUrlEncoded
        @POST("content/productCate/selectHobbyCate")
        Call<SelectHobbyResultBean>getSelect(@Field("access_token") String token,
                                             @Field("cateIds") String cateIds);
    }

    /**
     * Same page and size pair as the other paged calls. The method is declared with the same
     * capitalised name as its interface, which Java allows.
     */
    public interface GetHobbyList{
        @FormUrlEncoded
        @POST("content/productCate/getHobbyCate")
        Call<HobbyTabBean>GetHobbyList(@Field("access_token") String token,
                                               @Field("page") int page,
                                               @Field("size") int size);
    }

    /**
     * Paged like the others, but the reply binds to LatestLiveBean and the path is the noticeV2
     * endpoint rather than the channel page used by GetLive.
     */
    public interface GetLiveList{
        @FormUrlEncoded
        @POST("vcloud/live/noticeV2")
        Call<LatestLiveBean>getLiveList(@Field("access_token") String token,
                                        @Field("page") int page,
                                        @Field("size") int size);
    }

    /**
     * Token-only query whose answer is read into IsNewPersonBean. No other request field can
     * affect the result.
     */
    public interface IsNewPerson{
        @FormUrlEncoded
        @POST("operational/NewWelfare/getNewWelfareShowStatus")
        Call<IsNewPersonBean>isNewPerson(@Field("access_token") String token);
    }

    /**
     * viewTime is an int, so any duration has to be reduced to a whole number before the call; the
     * unit isn't fixed by this signature.
     */
    public interface GetWelfareCourseStatistic{
        /**
         * Shares GetWelfareCourseBean as its result with GetWelfareCourse below, so both replies
         * are parsed by the same bean shape.
         */
        @FormUrlEncoded
        @POST("operational/NewWelfare/addViewRecord")
        Call<GetWelfareCourseBean>getWelfareCourseStatistic(@Field("access_token") String token,
                                                            @Field("viewTime") int viewTime);
    }

    /**
     * The single welfareProductId int picks the product to apply for; like every int field here it
     * can't be omitted.
     */
    public interface GetWelfareCourse{
        @FormUrlEncoded
        @POST("operational/NewWelfare/applyProduct")
        Call<GetWelfareCourseBean>getWelfareCourse(@Field("access_token") String token,
                                                   @Field("welfareProductId") int welfareProductId);
    }

    /**
     * Token-only page fetch that returns NewPersonCourseBean.
     */
    public interface GetNewPersonCourse{
        @FormUrlEncoded
        @POST("operational/NewWelfare/getNewWelfarePageInfo")
        Call<NewPersonCourseBean>getNewPersonCourse(@Field("access_token") String token);
    }

    /**
     * Not form-encoded. The caller builds the whole RequestBody, including its media type and any
     * token it needs, and Retrofit sends it unchanged. The parameter is named token but holds the
     * entire body.
     */
    public interface GetCategoryCourseList{
        @POST("content/productCate/newCateCourse")
        Call<NewCategoryCourseBean>getCategoryCourseList(
                @Body RequestBody token);
    }
    public interface GetNewCategoryList{
        @POST("content/productCate/getNewCategoryList_v2")
        Call<NewCategory>getNewCategoryList();
    }
    /**
     * Same empty-body shape as GetNewCategoryList, but on the path without _v2, and the reply
     * binds to NewCategoryBean rather than NewCategory.
     */
    public interface GetCategoryList{
        @POST("content/productCate/getNewCategoryList")
        Call<NewCategoryBean>getCategoryList();
    }

    /**
     * Paged list of study records; the reply binds to StudyRecordBean.
     */
    public interface GetProfessionalStudyRecord{
        @FormUrlEncoded
        @POST("zzx/study/studyRecordList")
        Call<StudyRecordBean> getProfessionalStudyRecord(@Field("access_token") String token,
                                                         @Field("page") int page,
                                                         @Field("size") int size);

    }

    /**
     * recordJson is one String, so the caller serialises every record into JSON text before the
     * call. The reply reuses AddRecordV2Bean, the same type AddStudyRecordV2 returns for its own
     * recordJson post.
     */
    public interface AddProfessionalStudyRecord{
        @FormUrlEncoded
        @POST("producer/study/addRecordZzx")
        Call<AddRecordV2Bean> addProfessionalStudyRecord(@Field("access_token") String token,
                                                   @Field("recordJson") String recordJson);

    }

    /**
     * Six fields: orderNum is a String while the two type filters, page and size are ints. Keys
     * are sent exactly as written, so changing the spelling of qualifaicationType would change
     * what the server receives.
     */
    public interface ToStudyCourseList{
        @FormUrlEncoded
        @POST("zzx/study/classProductList")
        Call<ToStudyCourseBean> toStudyCourseList(@Field("access_token") String token,
                                                  @Field("orderNum") String orderNum,
                                                  @Field("qualifaicationType") int qualifaicationType,
                                                  @Field("classType") int classType,
                                                  @Field("page") int page,
                                                  @Field("size") int size);

    }

    /**
     * Looks up the payment state by order number alone, with no access_token in the form. A null
     * orderNo is dropped by Retrofit, which leaves a form with no fields at all.
     */
    public interface IsPaySuccess{
        @FormUrlEncoded
        @POST("operational/lzZUserSignOrder/zzxOrderPayStatus")
        Call<CommitCourseResultBean> isPaySuccess(@Field("orderNo") String orderNo);

    }

    /**
     * productIds is one String, so a selection of several products must be joined by the caller.
     * The reply reuses CommitCourseResultBean, as IsPaySuccess and DestroyNum do.
     */
    public interface ToCommit{
        @FormUrlEncoded
        @POST("zzx/study/chooseProduct")
        Call<CommitCourseResultBean> ToCommit(@Field("access_token") String token,
                                              @Field("orderNum") String orderNum,
                                              @Field("productIds") String productIds);

    }

    /**
     * No token is sent; the two int ids alone select the course list. The key qualifaicationId
     * keeps the same spelling as the type field in ToStudyCourseList.
     */
    public interface fetchProfessionalCourse{
        @FormUrlEncoded
        @POST("zzx/Qualication/getQualicationProduct")
        Call<SelectCourseBean> fetchprofessionalCourse(@Field("qualifaicationId") int qualifaicationId,
                                                @Field("classTypeId") int classTypeId);
    }

    /**
     * Same four String fields as GetWxPay below; the two differ only in endpoint and in parsing
     * the reply into AliPayBean. A null String argument is omitted from the form rather than sent
     * as the text null.
     */
    public interface GetAlipay{
        @FormUrlEncoded
        @POST("operational/lzZUserSignOrder/alipayH5Order")
        Call<AliPayBean> getAlipay(@Field("access_token") String access_token,
                                   @Field("cateId") String cateId,
                                   @Field("categoryName") String categoryName,
                                   @Field("signInfo") String signInfo);
    }

    /**
     * Mirror of GetAlipay on the wechatH5Order path; its reply is parsed into WxPayBean.
     */
    public interface GetWxPay{
        @FormUrlEncoded
        @POST("operational/lzZUserSignOrder/wechatH5Order")
        Call<WxPayBean> getWxPay(@Field("access_token") String access_token,
                                 @Field("cateId") String cateId,
                                 @Field("categoryName") String categoryName,
                                 @Field("signInfo") String signInfo);
    }

    /**
     * Token-only request returning ProfessionalManagerListBean.
     */
    public interface GetIntelligenceManagerList{
        @FormUrlEncoded
        @POST("zzx/Qualication/getQualicationInfoV2")
        Call<ProfessionalManagerListBean> getIntelligenceManagerList(@Field("access_token") String access_token);
    }

    /**
     * Sends the telephone number alongside the token. A null telephone is simply left out of the
     * form by Retrofit.
     */
    public interface DestroyNum{
        @FormUrlEncoded
        @POST("user/h5/deleteAccount")
        Call<CommitCourseResultBean > getDestroy(@Field("access_token") String access_token,
                                                 @Field("telephone") String telephone);
    }

    /**
     * No token is sent; the int type alone picks which banner set comes back.
     */
    public interface GetProfessionalManager{
        @FormUrlEncoded
        @POST("zzx/lzZAdv/banner")
        Call<ProfessionalManagerBean> getProfessionalManager(@Field("type") int type);
    }

    /**
     * Empty-body POST with no parameters at all; the reply is a MarketClassListBean, the same type
     * GetRecommendLists and GetMarketClassList use.
     */
    public interface GetWelcometClassList{
        @POST("content/product/welcomeProduct")
        Call<MarketClassListBean> GetWelcometClassList();
    }

    /**
     * videoId is a String here, whereas IsCollect and IsLike identify a short video by the int
     * shortVideoId.
     */
    public interface SendStatisticHot{
        @FormUrlEncoded
        @POST("user/waterfall/collectVideoViewing")
        Call<DeleteRoomBean> SendStatisticHot(@Field("access_token") String token,
                                              @Field("type") int type,
                                              @Field("videoId") String videoId);
    }

    /**
     * Token is the only field, so nothing in the request names the room being left.
     */
    public interface ToSendExitMes{
        @FormUrlEncoded
        @POST("vcloud/live/audienceExit")
        Call<DeleteRoomBean> ToSendExitMes(@Field("access_token") String token);
    }

    /**
     * Both audience calls take the same token and int companyId pair but bind their replies to
     * different beans.
     */
    public interface GetSeeLivePeople{
        @FormUrlEncoded
        @POST("vcloud/live/audienceList")
        Call<SeeLivePersonBean> GetSeeLivePeople(@Field("access_token") String token,
                                                 @Field("companyId") int companyId);
    }

    /**
     * Same request shape as GetSeeLivePeople, but the reply is read into SeePlayerBean.
     */
    public interface GetPeopleNum{
        @FormUrlEncoded
        @POST("vcloud/live/audienceCount")
        Call<SeePlayerBean> GetPeopleNum(@Field("access_token") String token,
                                         @Field("companyId") int companyId);
    }

    /**
     * Sends an int type with the int shortVideoId, and the reply reuses DeleteRoomBean.
     */
    public interface IsCollect{
        @FormUrlEncoded
        @POST("user/collection/shortVideo")
        Call<DeleteRoomBean> IsCollect(@Field("access_token") String token,
                                       @Field("type") int type,
                                       @Field("shortVideoId") int shortVideoId);
    }

    /**
     * Identical field set to IsCollect, on the like path instead of the collection path.
     */
    public interface IsLike{
        @FormUrlEncoded
        @POST("user/waterfall/shortVideoLike")
        Call<DeleteRoomBean> IsLike( @Field("access_token") String token,
                                     @Field("type") int type,
                                     @Field("shortVideoId") int shortVideoId);
    }

    /**
     * cid is a String, as in DeleteLiveRoom, while other live calls name a channel by an int or
     * long channelId.
     */
    public interface IsKnownLive{
        @FormUrlEncoded
        @POST("vcloud/live/addLiveTime")
        Call<PeopleNumBean> IsKnownLive(@Field("access_token") String token,
                                        @Field("cid") String cid);
    }

    /**
     * userIdList is one String, so the recipients must be joined by the caller beforehand.
     * channelId is a long, and any null String among title, text or pullUrl is left out of the
     * form.
     */
    public interface SendNotifyMes{
        @FormUrlEncoded
        @POST("user/notification/sendLiveNotice")
        Call<DeleteRoomBean> SendNotifyMes(@Field("access_token") String token,
                                           @Field("userIdList") String userIdList,
                                           @Field("channelId") long channelId,
                                           @Field("title") String title,
                                           @Field("text") String text,
                                           @Field("pullUrl") String pullUrl);
    }

    /**
     * Paged staff list; the company is not a field, so only the token ties the request to one.
     */
    public interface getCompanyStaff{
        @FormUrlEncoded
        @POST("company/lzBStaff/selectStaffByCompanyId")
         Call<AddFriendBean> getCompanyStaff(@Field("access_token")String token,
                                             @Field("page")int page,
                                             @Field("size")int size);
    }

    /**
     * Token-only check; the reply uses CreateLiveRoomBean, the same type CreateLiveRoom returns.
     */
    public interface HasCompanyLive{
        @FormUrlEncoded
        @POST("vcloud/live/hasCompanyLive")
        Call<CreateLiveRoomBean> HasCompanyLive(@Field("access_token") String token);
    }

    /**
     * The reply is read into LiveStatisticBean, not the DeleteRoomBean other delete-style calls
     * use.
     */
    public interface DeleteLiveRoom{
        @FormUrlEncoded
        @POST("vcloud/live/deleteCompanyLiveChannel")
        Call<LiveStatisticBean> DeleteLiveRoom( @Field("access_token") String token,
                                                @Field("cid") String cid);
    }

    /**
     * companyId is a String here, while the audience calls send it as an int. recordType is an
     * int, so it is always present in the form.
     */
    public interface CreateLiveRoom{
        @FormUrlEncoded
        @POST("vcloud/live/createCompanyLiveChannel")
        Call<CreateLiveRoomBean> CreateLiveRoom( @Field("access_token") String token,
                                                 @Field("roomName") String roomName,
                                                 @Field("recordType") int recordType,
                                                 @Field("companyId") String companyId);
    }

    /**
     * productId is a long here, but ToCommentOther posts productId as an int.
     */
    public interface GetCourseCommentList{
        @FormUrlEncoded
        @POST("content/h5/commentList_v2")
        Call<CommentListBean> GetCourseCommentList(@Field("access_token") String token,
                                                   @Field("productId") long productId,
                                                   @Field("page") int page,
                                                   @Field("size") int size);
    }

    /**
     * Six fields, all ints apart from the token and comment text. score is an int, so it can't be
     * left out; a reply without a rating still has to pass some value.
     */
    public interface ToCommentOther{
        @FormUrlEncoded
        @POST("content/h5/addComment")
        Call<CommentReplayResultBean> ToCommentOther(@Field("access_token") String token,
                                                     @Field("authorUserId") int authorUserId,
                                                     @Field("pid") int pid,
                                                     @Field("commentContent") String commentContent,
                                                     @Field("productId") int productId,
                                                     @Field("score") int score);
    }

    /**
     * Mixes two encodings. The filter goes as a caller-built RequestBody, while the token travels
     * in the URL query string as access_token rather than in the body. A null accessToken is
     * dropped from the URL.
     */
    public interface getPostionData{
        @POST("content/productCate/cateCourse")
        Call<CategoryPostionSearchResultBean> getPostionData(@Body RequestBody data,@Query("access_token") String accessToken);
    }

    /**
     * Paged recommendation feed returning RecommandShortVideoBean.
     */
    public interface GetShortVideoList{
        @FormUrlEncoded
        @POST("user/waterfall/shortVideoRecommend")
        Call<RecommandShortVideoBean> GetShortVideoList(@Field("access_token") String token,
                                                        @Field("page") int page,
                                                        @Field("size") int size);
    }


    /**
     * Token-only request returning the list as MyComopanyListBean.
     */
    public interface GetMyCompanyList{
        @FormUrlEncoded
        @POST("company/company/orgListByCompanyId")
        Call<MyComopanyListBean>GetMyCompanyList(@Field("access_token") String token);
    }


    /**
     * productId is a String and source an int. A null productId is left out of the form while
     * source is always sent.
     */
    public interface GetVipCouponExcahnge {
        @FormUrlEncoded
        @POST("user/vip/redeemProduct")
        Call<VipCouponExhcanggeBean>GetVipCouponExcahnge(@Field("access_token") String token,
                                                         @Field("productId") String productId,
                                                         @Field("source") int source);

    }

    /**
     * Token-only request for the voucher count, returned as VipCouponNumBean.
     */
    public interface GetVipCouponMes {
        @FormUrlEncoded
        @POST("user/vip/getVipVoucher")
        Call<VipCouponNumBean>getVipCouponNum(@Field("access_token") String token);
    }

    /**
     * Paged VIP history using the same page and size pattern as the other list calls.
     */
    public interface   GetVipRecordList{
        @FormUrlEncoded
        @POST("user/vip/getVipRecords")
        Call<VipRecordBean>getVipRecordList(@Field("access_token")String token,
                                            @Field("page") int page,
                                            @Field("size") int size);

    }

    /**
     * No paging fields are sent, so the whole ranking arrives in one HotOrderBean.
     */
    public interface getHotOrder{
        @FormUrlEncoded
        @POST("content/product/hotProductTopList")
        Call<HotOrderBean>getHotOrderList(@Field("access_token")String token);
    }
    /**
     * productId is sent as a String; the reply is read into ActivationBean.
     */
    public interface SetUserActivation{
        @FormUrlEncoded
        @POST("company/subscribe/activation")
        Call<ActivationBean>addActivationk(@Field("access_token")String token,@Field("productId")String productId);
    }
    /**
     * type is an int and always sent. A null advice or email String is omitted from the form
     * instead of being posted empty.
     */
    public interface FeedBack{
        @FormUrlEncoded
        @POST("operational/feedback/add")
        Call<AddFeedBack>addFeedBack(@Field("access_token")String token,
                                     @Field("advice")String advice,
                                     @Field("email")String email,
                                     @Field("type")int type);
    }
    /**
     * The method shares the name getUrl with GetCompanyOpenurl; they live in separate interfaces,
     * so the names don't clash, and both parse into OpenUrlBean.
     */
    public interface GetCompanyApply {
        @FormUrlEncoded
        @POST("company/stuffApplyRecord/apply")
        Call<OpenUrlBean> getUrl(@Field("access_token") String token,@Field("productId") String productId);
    }
    /**
     * Token-only variant of getUrl posting to a different path from GetCompanyApply.
     */
    public interface GetCompanyOpenurl {
        @FormUrlEncoded
        @POST("company/company/openUrl")
        Call<OpenUrlBean> getUrl(@Field("access_token") String token);
    }

    /**
     * Five String fields; any passed as null are left out, so a caller can supply only the id that
     * fits the chosen type.
     */
    public interface GetShare{
        @FormUrlEncoded
        @POST("operational/share/shareUrl")
        Call<ShareBean> getShare(@Field("access_token") String token,
                                 @Field("type") String type,
                                 @Field("channelId")String channelId,
                                 @Field("productId")String productId,
                                 @Field("teacherId")String teacherId);
        /**
         * The Java parameter is named channelId, but it is sent under the form key id, so it can
         * carry any kind of id the type selects.
         */
        @FormUrlEncoded
        @POST("operational/share/shareUrl_v2")
        Call<ShareBean> getShareV2(@Field("access_token") String token,
                                 @Field("type") String type,
                                 @Field("id")String channelId);
    }

    /**
     * filename is form-encoded as given, and folderId is an int that is always present.
     */
    public interface FileSearch{
        @FormUrlEncoded
        @POST("content/fileinfo/search")
        Call<FileSearchBean>fileSearch(@Field("access_token") String token,
                                       @Field("filename") String filename,
                                       @Field("folderId") int folderId);
    }

    /**
     * Paged list that sends no token at all, only page and size.
     */
    public interface GetFreeList{
        @FormUrlEncoded
        @POST("content/product/free")
        Call<FreeClassBean>getFreeList(@Field("page") int page,
                                       @Field("size") int size);
    }

    /**
     * sortKey is an int alongside folderId and the paging pair; every int here is always sent.
     */
    public interface GetFileList{
        @FormUrlEncoded
        @POST("content/fileinfo/list_v2")
        Call<FileListBean>getFileList(@Field("access_token") String token,
                                      @Field("folderId") int folderId,
                                      @Field("sortKey") int sortKey,
                                      @Field("page") int page,
                                      @Field("size") int size);
    }

    /**
     * The channel is picked by an int channelId, like ToAppointment and GetLiveDetail.
     */
    public interface GetRoomNum{
        @FormUrlEncoded
        @POST("vcloud/live/liveNum")
        Call<RoomNumBean>getRoomNum(@Field("access_token") String token,
                                    @Field("channelId") int channelId);
    }

    /**
     * Carries every editable field at once. Any String passed as null is left out of the form, so
     * String fields can be skipped, but sex is an int and is always sent. The argument
     * configPassword goes out under the key confirmPassword.
     */
    public interface UpdateUserInfo{
        @FormUrlEncoded
        @POST("user/user/updateUserInfo_v2")
        Call<UpdateInfoBean>updateUserInfo(@Field("access_token")String token,
                                           @Field("sex")int sex,
                                           @Field("email")String email,
                                           @Field("telephone")String telephone,
                                           @Field("code")String code,
                                           @Field("oldPassword")String oldPassword,
                                           @Field("newPassword")String newPassword,
                                           @Field("confirmPassword")String configPassword,
                                           @Field("nickName")String nickName);
    }

    /**
     * Token-only request returning PersonalInfoBean.
     */
    public interface GetPersonalInfo{
        @FormUrlEncoded
        @POST("user/lzUUser/profile")
        Call<PersonalInfoBean>getPersonalInfo(@Field("access_token") String token);
    }

    public interface UploadHeadImage{
        @Multipart
        @POST("user/user/updateAvatar")
        Call<UploadImageBean>uploadHeadImage(@QueryMap Map<String, String> token,@Part MultipartBody.Part file);
    }

    /**
     * recordJson carries the caller's serialised records as one String, the same shape as
     * AddProfessionalStudyRecord on another path.
     */
    public interface AddStudyRecordV2 {
        @FormUrlEncoded
        @POST("producer/study/addRecord_v2")
        Call<AddRecordV2Bean>addStudyRecordV2(@Field("access_token") String token,
                                              @Field("recordJson") String recordJson);
    }

    /**
     * userId is an int here and paging follows the usual page and size pair.
     */
    public interface GetTeacherList {
        @FormUrlEncoded
        @POST("user/collection/collectionTeacherList")
        Call<TeacherBean> getTeacherList(@Field("access_token") String token,
                                         @Field("userId") int userId,
                                         @Field("page") int page,
                                         @Field("size") int size);
    }

    /**
     * userId and type are both ints and so always present; only the token can be omitted, by
     * passing null.
     */
    public interface Logout{
        @FormUrlEncoded
        @POST("user/user/loginOut")
        Call<LogoutBean> logout(@Field("access_token") String token,
                                @Field("userId") int userId,
                                @Field("type") int type);
    }

    /**
     * Both ranking calls take the same three fields and return RankBean. They differ only in the
     * path, so switching between them needs no change to the arguments.
     */
    public interface GetRank{
        @FormUrlEncoded
        @POST("user/study/rankWithTime_v5")
        Call<RankBean> getRank(@Field("access_token") String token,
                               @Field("type") int type,
                               @Field("orgId") long orgId);
        /**
         * Score-based counterpart of getRank; orgId is a long in both.
         */
        @FormUrlEncoded
        @POST("user/study/rankWithScore")
        Call<RankBean> getRankWithScore(@Field("access_token") String token,
                               @Field("type") int type,
                               @Field("orgId") long orgId);
    }

    /**
     * Paged record detail for an int userId.
     */
    public interface GetRecordList{
        @FormUrlEncoded
        @POST("user/study/recordDetail")
        Call<RecordListBean> getRecordList(@Field("access_token") String token,
                                           @Field("userId") int userId,
                                           @Field("page") int page,
                                           @Field("size") int size);
    }

    /**
     * The int type alone selects the time range; its allowed values aren't fixed by this
     * signature.
     */
    public interface GetDateRecord{
        @FormUrlEncoded
        @POST("user/study/recordWithTime_v2")
        Call<RecordBean> getDateRecord(@Field("access_token") String token,
                                       @Field("type") int type);
    }

    /**
     * subjectJson carries all answers as one JSON String built by the caller. planId, productId
     * and paperId are ints and always sent.
     */
    public interface CommitAnswers{
        @FormUrlEncoded
        @POST("company/plan/subjectCheck_v3")
        Call<AnswerBean> commitAnswers(@Field("access_token") String token,
                                       @Field("planId") int planId,
                                       @Field("productId") int productId,
                                       @Field("paperId") int paperId,
                                       @Field("subjectJson")String subjectJson);
    }

    /**
     * Same three ids as CommitAnswers but in a different parameter order. Form keys, not position,
     * identify them on the wire, so callers must match the Java order when passing arguments.
     */
    public interface GetTest{
        @FormUrlEncoded
        @POST("company/plan/subjectInfo_v3")
        Call<TestBean> getTest(@Field("access_token") String token,
                               @Field("productId") int productId,
                               @Field("planId") int planId,
                               @Field("paperId") int paperId);
    }

    /**
     * Mixes an int userId with a String staffId. A null staffId is omitted while planStatus is
     * always sent.
     */
    public interface GetExamList{
        @FormUrlEncoded
        @POST("company/lzBExam/examCenter")
        Call<ExamBean> getExamList(@Field("access_token") String token,
                                   @Field("userId") int userId,
                                   @Field("staffId") String staffId,
                                   @Field("planStatus") int planStatus);
    }

    /**
     * productId is a String but companyId an int, so a caller holding both as the same type must
     * convert one.
     */
    public interface Collect{
        @FormUrlEncoded
        @POST("user/collection/product")
        Call<CollectBean> collect(@Field("access_token") String token,
                                  @Field("userId") int userId,
                                  @Field("productId") String productId,
                                  @Field("companyId") int companyId,
                                  @Field("type") int type);
    }

    /**
     * All ids are ints, and type is always sent with them.
     */
    public interface Zan{
        @FormUrlEncoded
        @POST("content/comment/like")
        Call<ZanBean> zan(@Field("access_token") String token,
                          @Field("userId") int userId,
                          @Field("commentId") int commentId,
                          @Field("type") int type);
    }

    /**
     * teacherId is a String, whereas userId is an int; the reply is read into FollowBean.
     */
    public interface Follow{
        @FormUrlEncoded
        @POST("user/collection/teacher")
        Call<FollowBean> follow(@Field("access_token") String token,
                                @Field("userId") int userId,
                                @Field("teacherId") String teacherId,
                                @Field("type") int type);
    }

    /**
     * teacherId is passed as a String here, as in Follow and GetTeacherDetail.
     */
    public interface GetTeacherClass{
        @FormUrlEncoded
        @POST("content/product/teacherCourse")
        Call<TeacherClassBean> getTeacherClass(@Field("access_token") String token,
                                               @Field("teacherId") String teacherId);
    }

    /**
     * Takes both the viewer's int userId and the String teacherId.
     */
    public interface GetTeacherDetail{
        @FormUrlEncoded
        @POST("user/ip/teacherInfo")
        Call<TeacherDetailBean> getTeacherDetail(@Field("access_token") String token,
                                                 @Field("userId") int userId,
                                                 @Field("teacherId") String teacherId);
    }

    /**
     * Paged purchase list for an int userId.
     */
    public interface GetBoughtList{
        @FormUrlEncoded
        @POST("user/lzUSubscribeRecord/getPurchaseList")
        Call<BoughtBean> getBoughtList(@Field("access_token") String token,
                                       @Field("userId") int userId,
                                       @Field("page") int page,
                                       @Field("size") int size);
    }

    /**
     * Only the target company id is sent; the current company isn't named in the request.
     */
    public interface SwitchCompany{
        @FormUrlEncoded
        @POST("user/lzUUser/switchCompany")
        Call<SwitchCompanyBean> switchCompany(@Field("access_token") String token,
                                              @Field("targetCompanyId") int targetCompanyId);
    }

    /**
     * Token-only request returning CompanyListBean.
     */
    public interface GetCompanyList{
        @FormUrlEncoded
        @POST("company/lzBUserCompanyM/otherCompany")
        Call<CompanyListBean> getCompanyList(@Field("access_token") String token);
    }

    /**
     * Paged collection list for an int userId.
     */
    public interface GetCollectionList{
        @FormUrlEncoded
        @POST("user/collection/collectionList_v3")
        Call<CollectionBean> getCollectionList(@Field("access_token") String token,
                                               @Field("userId") int userId,
                                               @Field("page") int page,
                                               @Field("size") int size);
    }

    /**
     * Both methods parse into TaskIndexListBean. The first needs an int planId, while the second
     * sends only the token to another path.
     */
    public interface GetTaskIndex{
        @FormUrlEncoded
        @POST("company/plan/planContents_v5")
        Call<TaskIndexListBean> getTaskIndex(@Field("access_token") String token,
                                             @Field("planId") int planId);

        /**
         * Token-only call that reuses TaskIndexListBean as its reply type.
         */
        @FormUrlEncoded
        @POST("company/plan/updateStatus")
        Call<TaskIndexListBean> getTaskIndexStatus(@Field("access_token") String token);
    }

    /**
     * userId and planId are both ints and always sent.
     */
    public interface GetTaskDetail{
        @FormUrlEncoded
        @POST("company/plan/detail_v3")
        Call<TaskDetailBean> getTaskDetail(@Field("access_token") String token,
                                           @Field("userId") int userId,
                                           @Field("planId") int planId);
    }

    /**
     * Paged task list with a String staffId and an int type filter; a null staffId is dropped from
     * the form.
     */
    public interface GetTaskList{
        @FormUrlEncoded
        @POST("company/plan/page_v2")
        Call<TaskBean> getTaskList(@Field("access_token") String token,
                                   @Field("userId") int userId,
                                   @Field("staffId") String staffId,
                                   @Field("page") int page,
                                   @Field("size") int size,
                                   @Field("type") int type);
    }

    /**
     * userId is a String here, unlike most calls in this file that pass it as an int.
     */
    public interface GetLastTask{
        @FormUrlEncoded
        @POST("company/plan/lastPlan")
        Call<LastTaskBean> getLastTask(@Field("access_token") String token,
                                       @Field("userId") String userId);
    }

    /**
     * Two overloads post to the same path and return UserInfoBean; Java picks one by argument
     * count.
     */
    public interface GetUserInfo{
        /**
         * Sends only the token, with no user or company fields.
         */
        @FormUrlEncoded
        @POST("user/h5/myHomepage_v2")
        Call<UserInfoBean> getUserInfo(@Field("access_token") String token);

        /**
         * Adds userId and companyId as Strings. A null in either is omitted, which leaves the form
         * the same as the one-argument overload.
         */
        @FormUrlEncoded
        @POST("user/h5/myHomepage_v2")
        Call<UserInfoBean> getUserInfo(@Field("access_token") String token,
                                       @Field("userId") String userId,
                                       @Field("companyId") String companyId);
    }

    /**
     * Both overloads post to knowledge_v2. Java chooses by argument types, since the first takes
     * seven ints after the token and the second mixes Strings and ints.
     */
    public interface GetColumnList{
        /**
         * Sends typeId and videoType as well as the sort, all as ints, so every one of them is
         * always present.
         */
        @FormUrlEncoded
        @POST("comp/product/knowledge_v2")
        Call<ColumnListBean> getColumnList(@Field("access_token") String token,
                                           @Field("typeId") int typeId,
                                           @Field("cateId") int cateId,
                                           @Field("page") int page,
                                           @Field("pageSize") int pageSize,
                                           @Field("sort") int sort,
                                           @Field("videoType") int videoType);

        /**
         * Sends cateId and sort as Strings and omits typeId and videoType entirely; a null cateId
         * or sort is left out too.
         */
        @FormUrlEncoded
        @POST("comp/product/knowledge_v2")
        Call<ColumnListBean> getColumnList(@Field("access_token") String token,
                                           @Field("cateId") String cateId,
                                           @Field("page") int page,
                                           @Field("pageSize") int pageSize,
                                           @Field("sort") String sort);
    }

    /**
     * companyId is a String, and paging uses page and size.
     */
    public interface GetClassList{
        @FormUrlEncoded
        @POST("company/product/companyCourse")
        Call<ClassListBean> getClassList(@Field("access_token") String token,
                                         @Field("companyId") String companyId,
                                         @Field("page") int page,
                                         @Field("size") int size);
    }

    /**
     * Java parameter names differ from the wire keys: authorId goes out as author_user_id and
     * commentId as comment_user_id, so keys in snake_case sit beside camelCase ones such as
     * referId. Both user ids are longs.
     */
    public interface Comment{
        @FormUrlEncoded
        @POST("content/comment/add")
        Call<CommentSubmitBean> comment(@Field("access_token") String token,
                                        @Field("author_user_id") long authorId,
                                        @Field("comment_user_id") long commentId,
                                        @Field("comment_type") int type,
                                        @Field("comment_content") String content,
                                        @Field("referId") int referId,
                                        @Field("score") int score,
                                        @Field("companyId") long companyId);
    }

    /**
     * type and refId are Strings, so a null in either is dropped, while page, size and userId are
     * ints and always sent.
     */
    public interface GetCommentList{
        @FormUrlEncoded
        @POST("content/comment/list")
        Call<CommentListBean> getCommentList(@Field("access_token") String token,
                                             @Field("type") String type,
                                             @Field("page") int page,
                                             @Field("size") int size,
                                             @Field("refId") String refId,
                                             @Field("userId") int userId);
    }

    /**
     * Older welcome call that adds an int userId and returns a flat WelcomeBean rather than the
     * ResponseJson used by GetWelecomeData.
     */
    public interface GetWelcomePage{
        @FormUrlEncoded
        @POST("comp/content/lastRecord_v3")
        Call<WelcomeBean> getWelcomePage(@Field("access_token") String token,
                                         @Field("userId") int userId);
    }

    /**
     * Both catalogue overloads post to category_v4 and return ColumnIndexBean; the play-info and
     * professional calls below sit in the same interface.
     */
    public interface GetColumnIndex{
        /**
         * The four-argument form adds int userId and companyId, which are therefore always sent.
         */
        @FormUrlEncoded
        @POST("comp/product/category_v4")
        Call<ColumnIndexBean> getColumnIndex(@Field("access_token") String token,
                                             @Field("userId") int userId,
                                             @Field("companyId") int companyId,
                                             @Field("productId") String productId);

        /**
         * Two-argument form: only the token and productId are posted.
         */
        @FormUrlEncoded
        @POST("comp/product/category_v4")
        Call<ColumnIndexBean> getColumnIndex(@Field("access_token") String token,
                                             @Field("productId") String productId);

        /**
         * Posts to the same playInfo_v3 path with the same fields as fetchPlayInfo below. The only
         * difference is the bean the reply is parsed into, so the caller picks the method that
         * matches the content it expects.
         */
        @FormUrlEncoded
        @POST("comp/product/playInfo_v3")
        Call<ColumnIndexAudioInfoBean> fetchAudioPlayInfo(@Field("access_token") String token,
                                                      @Field("productId") String productId,
                                                      @Field("contentId") String contentId);

        /**
         * Same request as fetchAudioPlayInfo, read into ColumnIndexInfoBean instead.
         */
        @FormUrlEncoded
        @POST("comp/product/playInfo_v3")
        Call<ColumnIndexInfoBean> fetchPlayInfo(@Field("access_token") String token,
                                      @Field("productId") String productId,
                                      @Field("contentId") String contentId);

        /**
         * Adds a String orderId to the play-info fields and posts to the getPlayInfoZzx path; the
         * reply is parsed as audio info.
         */
        @FormUrlEncoded
        @POST("zzx/zzxProduct/getPlayInfoZzx")
        Call<ColumnIndexAudioInfoBean> fetchProfessionalAudioPlayInfo(@Field("access_token") String token,
                                                          @Field("productId") String productId,
                                                          @Field("contentId") String contentId,
                                                                      @Field("orderId") String orderId);

        /**
         * Same request as fetchProfessionalAudioPlayInfo, parsed into ColumnIndexInfoBean.
         */
        @FormUrlEncoded
        @POST("zzx/zzxProduct/getPlayInfoZzx")
        Call<ColumnIndexInfoBean> fetchProfessionalPlayInfo(@Field("access_token") String token,
                                                  @Field("productId") String productId,
                                                  @Field("contentId") String contentId,
                                                            @Field("orderId") String orderId);

        /**
         * orderId comes before productId in the parameter list, the reverse of the play-info
         * methods, so positional arguments must follow this order.
         */
        @FormUrlEncoded
        @POST("zzx/zzxProduct/getProductCategoryZzx")
        Call<ColumnIndexBean> getColumnProfessionalManagerIndex(@Field("access_token") String token,
                                                                 @Field("orderId") String orderId,
                                                                 @Field("productId") String productId);
    }

    /**
     * The two overloads send the same keys apart from isPlan. userId and companyId are ints in one
     * and Strings in the other, which is how Java tells them apart.
     */
    public interface GetColumnDetail{
        /**
         * isPlan is a boolean and is form-encoded as the text true or false.
         */
        @FormUrlEncoded
        @POST("comp/product/introduction_v5")
        Call<ColumnDetailBean> getColumnDetail(@Field("access_token") String token,
                                               @Field("productId") String productId,
                                               @Field("userId") int userId,
                                               @Field("companyId") int companyId,
                                               @Field("isPlan") boolean isPlan);

        // old-version screens: no isPlan
        @FormUrlEncoded
        @POST("comp/product/introduction_v5")
        Call<ColumnDetailBean> getColumnDetail(@Field("access_token") String token,
                                               @Field("productId") String productId,
                                               @Field("userId") String userId,
                                               @Field("companyId") String companyId);
    }

    /**
     * Token-only banner fetch returning BannerBean.
     */
    public interface GetBanner{
        @FormUrlEncoded
        @POST("operational/adv/banner")
        Call<BannerBean> getBanner(@Field("access_token") String token);
    }

    /**
     * No parameters, so the POST goes out with an empty body.
     */
    public interface GetMarketBanner{
        @POST("operational/adv/show")
        Call<MarketBannerBean> getMarketBanner();
    }

    /**
     * loginType and deviceType are ints and always present with the token.
     */
    public interface GetCompanyInfo{
        @FormUrlEncoded
        @POST("company/company/companyInfo_v2")
        Call<CompanyInfoBean> getCompanyInfo(@Field("access_token") String token,
                                             @Field("loginType") int loginType,
                                             @Field("deviceType") int deviceType);
    }

    /**
     * productId is a String; a null one is left out of the form.
     */
    public interface GetTopicDetail{
        @FormUrlEncoded
        @POST("content/product/topicDetail_v2")
        Call<TopicDetailBean> getTopicDetail(@Field("access_token") String token,
                                             @Field("productId") String productId);
    }

    /**
     * Paged course list filtered by an int cateId; note the productCategory path segment, where
     * neighbouring calls use productCate.
     */
    public interface GetBranchClass{
        @FormUrlEncoded
        @POST("content/productCategory/collegeCourse_v2")
        Call<BranchClassBean> getBranchClass(@Field("access_token") String token,
                                             @Field("page") int page,
                                             @Field("size") int size,
                                             @Field("cateId") int cateId);
    }

    /**
     * No token is sent; the int cateId alone selects the detail.
     */
    public interface GetBranchDetail{
        @FormUrlEncoded
        @POST("content/productCate/collegeDetail")
        Call<BranchDetailBean> getBranchDetail(@Field("cateId")int cateId);
    }

    /**
     * No token is sent; the int typeId alone selects the list.
     */
    public interface GetBranchList{
        @FormUrlEncoded
        @POST("content/productCate/college")
        Call<BranchListBean> getBranchList(@Field("typeId")int typeId);
    }

    /**
     * Groups three calls that share no fields; none of them sends a token.
     */
    public interface GetTopic{
        /**
         * Only page is sent, with no size field.
         */
        @FormUrlEncoded
        @POST("vcloud/channelType/main")
        Call<ChannelTypeBean> getChannelType(@Field("page") int page);

        /**
         * No parameters and no form encoding, so the POST carries an empty body.
         */
        @POST("vcloud/channelType/main/v3")
        Call<ChannelTypeColumnBean> getChannelTypes();


        /**
         * Paged topic list with page and size but no token.
         */
        @FormUrlEncoded
        @POST("content/product/topic")
        Call<MarketTopicBean> getTopic(@Field("page")int page,
                                       @Field("size")int size);
    }

    /**
     * The reply is a ResponseJson wrapping HomePageBean, so the payload is unwrapped from the
     * envelope.
     */
    public interface GetHomePageInfo{
        @FormUrlEncoded
        @POST("user/study/homePage")
        Call<ResponseJson<HomePageBean>> getHomePageInfo(@Field("access_token") String token);
    }

    /**
     * userId and staffId are both Strings; a null in either is dropped from the form.
     */
    public interface GetMainNum{
        @FormUrlEncoded
        @POST("company/company/mainNum")
        Call<MainNumBean> getMainNum(@Field("access_token") String token,
                                     @Field("userId") String userId,
                                     @Field("staffId") String staffId);
    }

    /**
     * Two overloads post to recommendPage. The four-argument form adds an int companyId, while the
     * three-argument form leaves companyId out of the form entirely.
     */
    public interface GetRecommendList{
        @FormUrlEncoded
        @POST("comp/product/recommendPage")
        Call<RecommendListBean> getRecommendList(@Field("access_token") String token,
                                                 @Field("page") int page,
                                                 @Field("size") int size,
                                                 @Field("companyId") int companyId);

        @FormUrlEncoded
        @POST("comp/product/recommendPage")
        Call<RecommendListBean> getRecommendList(@Field("access_token") String token,
                                                 @Field("page") int page,
                                                 @Field("size") int size);
    }

    /**
     * Shares the method name getRecommendList with GetRecommendList but sends no token, posts to
     * another path and returns MarketClassListBean.
     */
    public interface GetRecommendLists{
        @FormUrlEncoded
        @POST("content/product/latest/v2")
        Call<MarketClassListBean> getRecommendList(@Field("page") int page,
                                                   @Field("size") int size);
    }

    /**
     * Paged list with a token; it returns the same MarketClassListBean as the token-less calls
     * above.
     */
    public interface GetMarketClassList{
        @FormUrlEncoded
        @POST("content/product/firstNewProduct")
        Call<MarketClassListBean> getMarketClassList(@Field("access_token") String token,
                                                     @Field("page") int page,
                                                     @Field("size") int size);
    }

    /**
     * userId and channelId are ints and always sent.
     */
    public interface GetLiveDetail{
        @FormUrlEncoded
        @POST("vcloud/live/liveDetail_v3")
        Call<LiveDetailBean> getLiveDetail(@Field("access_token") String token,
                                           @Field("userId") int userId,
                                           @Field("channelId") int channelId);
    }

    /**
     * Posts the same typeId field to the same category path as GetProfessionSort. Only the bean
     * the reply is parsed into differs.
     */
    public interface GetPositionSort{
        @FormUrlEncoded
        @POST("content/productCate/category")
        Call<PositionSortBean> getPositionSort(@Field("typeId") int typeId);
    }

    /**
     * No parameters, so the POST carries an empty body.
     */
    public interface GetLiveSort{
        @POST("vcloud/channelType/type")
        Call<LiveSortBean> getLiveSort();
    }


    /**
     * Same request as GetPositionSort, read into ProfessionSortBean.
     */
    public interface GetProfessionSort{
        @FormUrlEncoded
        @POST("content/productCate/category")
        Call<ProfessionSortBean> getProfessionSort(@Field("typeId") int typeId);
    }

    /**
     * No token is sent. page, size, cateId and sort are all ints, so all four are always present.
     */
    public interface GetProfession{
        @FormUrlEncoded
        @POST("content/productCate/industry")
        Call<ProfessionListBean> getProfession(@Field("page") int page,
                                               @Field("size") int size,
                                               @Field("cateId") int cateId,
                                               @Field("sort") int sort);
    }

    /**
     * Two overloads on channelPageV2. The four-argument form adds an int type filter; the
     * three-argument form omits that key entirely.
     */
    public interface GetLive{
        @FormUrlEncoded
        @POST("vcloud/live/channelPageV2")
        Call<LiveListBean> getLive(@Field("access_token") String token,
                                   @Field("page") int page,
                                   @Field("size") int size,
                                   @Field("type") int type);

        @FormUrlEncoded
        @POST("vcloud/live/channelPageV2")
        Call<LiveListBean> getLive(@Field("access_token") String token,
                                   @Field("page") int page,
                                   @Field("size") int size);
    }

    /**
     * Token-only request returning SortBean.
     */
    public interface GetSort{
        @FormUrlEncoded
        @POST("content/cate/mainTab_v3")
        Call<SortBean> getSort(@Field("access_token") String token);
    }

    /**
     * Both search methods take the search text as their last String argument but send it under
     * different keys.
     */
    public interface KnowSearch{
        /**
         * The text goes out under the key key.
         */
        @FormUrlEncoded
        @POST("comp/product/knowledgeSearch")
        Call<SearchBean> search(@Field("access_token") String token,
                                @Field("page") int page,
                                @Field("size") int size,
                                @Field("key") String key);

        /**
         * The same argument is sent under the key keyword, and the request posts to the company
         * course search path.
         */
        @FormUrlEncoded
        @POST("company/product/searchCompanyCourse")
        Call<SearchBean> searchCompany(@Field("access_token") String token,
                                       @Field("page") int page,
                                       @Field("size") int size,
                                       @Field("keyword") String key);
    }

    /**
     * The int parameter named type is sent under the key flg. A null nationCode or deviceToken is
     * omitted, while flg is always present.
     */
    public interface GetCaptcha{
        @FormUrlEncoded
        @POST("user/user/loginCode_v2")
        Call<CaptchaBean> getCaptcha(@Field("phone") String phone,
                                     @Field("nationCode") String nationCode,
                                     @Field("flg") int type,
                                     @Field("device_token") String deviceToken);
    }

    /**
     * Sends the token with an int type and reads the reply into AppBean.
     */
    public interface AppInit{
        @FormUrlEncoded
        @POST("operational/version/newVersion")
        Call<AppBean> appInit(@Field("access_token") String token,
                              @Field("type") int type);
    }
}
