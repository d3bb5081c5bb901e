/*
 * Declares the form-encoded POST endpoints behind ApiManager.COURSE_API, under comp/product/,
 * company/ and content/, plus one zzx/ path. Each method sends its map as form fields and returns
 * a Flowable of ResponseJson holding the payload type, so callers subscribe and unwrap that
 * envelope. Two category calls return bare ArrayLists, the rewarded and comment lists use
 * BaseListJson, and the rest return single beans.
 */
package com.edu.lzdx.liangjianpro.network.api

import com.edu.lzdx.liangjianpro.bean.ActivationBean
import com.edu.lzdx.liangjianpro.bean.BaseListJson
import com.edu.lzdx.liangjianpro.bean.ClassCategoryListABean
import com.edu.lzdx.liangjianpro.bean.ColumnDetailABean
import com.edu.lzdx.liangjianpro.bean.ColumnIndexABean
import com.edu.lzdx.liangjianpro.bean.CommentListABean
import com.edu.lzdx.liangjianpro.bean.CommentSubmitABean
import com.edu.lzdx.liangjianpro.bean.ReclassifCompanyCourseBean
import com.edu.lzdx.liangjianpro.bean.ResponseJson
import com.edu.lzdx.liangjianpro.bean.RewardedClassABean

import io.reactivex.Flowable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CourseApi {

    // 类型列表版本
    @FormUrlEncoded
    @POST("comp/product/category_v4")
    fun fetchIndexClassList(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<ColumnIndexABean>>

    /**
     * Returns the same ColumnIndexABean payload as fetchIndexClassList, read from a zzx/ path.
     */
    @FormUrlEncoded
    @POST("zzx/zzxProduct/getProductCategoryZzx")
    fun fetchProfessionalIndexClassList(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<ColumnIndexABean>>

    /**
     * Both the introduction and introduction_v5 paths parse into ColumnDetailABean; only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("comp/product/introduction")
    fun fetchCourseDetail(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<ColumnDetailABean>>

    @FormUrlEncoded
    @POST("comp/product/introduction_v5")
    fun getColumnDetail(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<ColumnDetailABean>>

    /**
     * Returns ActivationBean from a company/subscribe/ path.
     */
    @FormUrlEncoded
    @POST("company/subscribe/activation")
    fun getAvtivation(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<ActivationBean>>

    /**
     * The payload is a bare JSON array parsed into an ArrayList, not BaseListJson.
     */
    @FormUrlEncoded
    @POST("company/category/listStaffCate_v2")
    fun fetchClassCategoryList(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<ArrayList<ClassCategoryListABean>>>

    /**
     * Has the same bare-array shape as the call above, with ReclassifCompanyCourseBean items.
     */
    @FormUrlEncoded
    @POST("company/category/list_v2")
    fun getReclassifCompanyCourse(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<ArrayList<ReclassifCompanyCourseBean>>>

    /**
     * The list is wrapped in BaseListJson, unlike the two category calls above.
     */
    @FormUrlEncoded
    @POST("content/product/searchBountyCourse")
    fun fetchClassRewardedList(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<BaseListJson<RewardedClassABean>>>

    /**
     * Pairs with addComment: this call reads comments as a BaseListJson list, and addComment posts
     * one and gets a CommentSubmitABean back.
     */
    @FormUrlEncoded
    @POST("content/h5/commentList_v2")
    fun getCommentList(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<BaseListJson<CommentListABean>>>

    @FormUrlEncoded
    @POST("content/comment/add")
    fun addComment(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<CommentSubmitABean>>
}
