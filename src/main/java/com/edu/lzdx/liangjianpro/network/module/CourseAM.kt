package com.edu.lzdx.liangjianpro.network.module

import com.edu.lzdx.liangjianpro.base.net.BaseNM
import com.edu.lzdx.liangjianpro.bean.BaseListJson
import com.edu.lzdx.liangjianpro.bean.ClassCategoryListABean
import com.edu.lzdx.liangjianpro.bean.ColumnDetailABean
import com.edu.lzdx.liangjianpro.bean.ColumnIndexABean
import com.edu.lzdx.liangjianpro.bean.CommentListABean
import com.edu.lzdx.liangjianpro.bean.CommentSubmitABean
import com.edu.lzdx.liangjianpro.bean.ReclassifCompanyCourseBean
import com.edu.lzdx.liangjianpro.bean.ResponseJson
import com.edu.lzdx.liangjianpro.bean.RewardedClassABean
import com.edu.lzdx.liangjianpro.network.api.ApiManager
import com.edu.lzdx.liangjianpro.network.helper.RxNetWorkHelper
import com.edu.lzdx.liangjianpro.network.request.RequestParams

import io.reactivex.Flowable

import java.util.ArrayList

/**
 * Each method starts a fresh RequestParams in the inherited mrp field, so a later call never
 * changes the map handed to an earlier request. mrp only ever holds the parameters of the most
 * recent call.
 */
class CourseAM : BaseNM() {

    /*
     * 课程详情
     */
    fun fetchCourseDetail(token: String, productId: String): Flowable<ResponseJson<ColumnDetailABean>> {
        mrp = RequestParams()
        mrp!!.map.clear()
        // Map keys are the server's field names and must match exactly. Note the mix of snake_case
        // (access_token) and camelCase (productId).
        mrp!!.map["access_token"] = token
        mrp!!.map["productId"] = productId
        val fetchClassList = ApiManager.COURSE_API.fetchCourseDetail(mrp!!.map)
            .compose(RxNetWorkHelper.isNetWork())
        return fetchClassList
    }

    /**
     * 获取分类列表
     */
    fun fetchClassCategoryList(token: String): Flowable<ResponseJson<ArrayList<ClassCategoryListABean>>> {
        mrp = RequestParams()
        mrp!!.map.clear()
        mrp!!.map["access_token"] = token
        val fetchClassList = ApiManager.COURSE_API.fetchClassCategoryList(mrp!!.map)
            .compose(RxNetWorkHelper.isNetWork())
        return fetchClassList
    }

    /**
     * 获取全部课程
     */
    fun fetchClassRewardedList(token: String, keyword: String, page: Int, size: Int)
            : Flowable<ResponseJson<BaseListJson<RewardedClassABean>>> {
        mrp = RequestParams()
        mrp!!.map.clear()
        mrp!!.map["access_token"] = token
        mrp!!.map["keyword"] = keyword
        // page and size go in as Int values, not strings. The map takes values of mixed types.
        mrp!!.map["page"] = page
        mrp!!.map["size"] = size
        val fetchClassList = ApiManager.COURSE_API.fetchClassRewardedList(mrp!!.map)
            .compose(RxNetWorkHelper.isNetWork())
        return fetchClassList
    }


    /*
     * 获取课程评论列表
     */
    fun getCommentList(token: String, productId: String, page: Int, size: Int): Flowable<ResponseJson<BaseListJson<CommentListABean>>> {
        mrp = RequestParams()
        mrp!!.map.clear()
        mrp!!.map["access_token"] = token
        mrp!!.map["productId"] = productId
        mrp!!.map["page"] = page
        mrp!!.map["size"] = size
        val courseList = ApiManager.COURSE_API.getCommentList(mrp!!.map)
            .compose(RxNetWorkHelper.isNetWork())
        return courseList
    }

    /**
     * 添加评论
     */
    fun addComment(
        token: String,
        author_user_id: String,
        comment_user_id: String,
        comment_type: String,
        comment_content: String,
        referId: String,
        score: Int,
        companyId: String
    ): Flowable<ResponseJson<CommentSubmitABean>> {
        // Five of these arguments are plain Strings, so swapping two at a call site still compiles
        // and sends the wrong field.
        mrp = RequestParams()
        mrp!!.map.clear()
        mrp!!.map["access_token"] = token
        mrp!!.map["author_user_id"] = author_user_id
        mrp!!.map["comment_user_id"] = comment_user_id
        mrp!!.map["comment_type"] = comment_type
        mrp!!.map["comment_content"] = comment_content
        mrp!!.map["referId"] = referId
        mrp!!.map["score"] = score
        mrp!!.map["companyId"] = companyId
        val courseList = ApiManager.COURSE_API.addComment(mrp!!.map)
            .compose(RxNetWorkHelper.isNetWork())
        return courseList
    }

    /*
     * 首页课程列表
     */
    fun fetchIndexClassList(
        token: String,
        userId: Int,
        companyId: String,
        productId: String
    ): Flowable<ResponseJson<ColumnIndexABean>> {
        mrp = RequestParams()
        mrp!!.map.clear()
        mrp!!.map["access_token"] = token
        // userId is sent as an Int, while companyId and productId stay Strings.
        mrp!!.map["userId"] = userId
        mrp!!.map["companyId"] = companyId
        mrp!!.map["productId"] = productId
        val fetchClassList = ApiManager.COURSE_API.fetchIndexClassList(mrp!!.map)
            .compose(RxNetWorkHelper.isNetWork())
        return fetchClassList
    }

    /*
     * 获取栏目
     */
    fun fetchColumnDetail(
        token: String,
        userId: Int,
        companyId: String,
        productId: String,
        isPlan: Boolean
    ): Flowable<ResponseJson<ColumnDetailABean>> {
        mrp = RequestParams()
        mrp!!.map.clear()
        mrp!!.map["access_token"] = token
        mrp!!.map["userId"] = userId
        mrp!!.map["companyId"] = companyId
        mrp!!.map["productId"] = productId
        // isPlan is put in as a Boolean, unlike the String ids around it.
        mrp!!.map["isPlan"] = isPlan
        val fetchClassList = ApiManager.COURSE_API.getColumnDetail(mrp!!.map)
            .compose(RxNetWorkHelper.isNetWork())
        return fetchClassList
    }

    /*
     * 专题应用主页-课程列表
     */
    fun fetchProfessionalManagerIndex(
        token: String,
        orderId: String,
        productId: Int
    ): Flowable<ResponseJson<ColumnIndexABean>> {
        mrp = RequestParams()
        mrp!!.map.clear()
        mrp!!.map["access_token"] = token
        mrp!!.map["orderId"] = orderId
        // productId is an Int here, while the other methods in this class take it as a String.
        mrp!!.map["productId"] = productId
        val fetchClassList = ApiManager.COURSE_API.fetchProfessionalIndexClassList(mrp!!.map)
            .compose(RxNetWorkHelper.isNetWork())
        return fetchClassList
    }

    /*
     * 获取筛选企业课程
     */
    fun fetchReclassifCompanyCourse(
        categoryId: Long,
        token: String
    ): Flowable<ResponseJson<ArrayList<ReclassifCompanyCourseBean>>> {
        mrp = RequestParams()
        mrp!!.map.clear()
        mrp!!.map["access_token"] = token
        // categoryId is sent as a Long.
        mrp!!.map["categoryId"] = categoryId
        val fetchClassList = ApiManager.COURSE_API.getReclassifCompanyCourse(mrp!!.map)
            .compose(RxNetWorkHelper.isNetWork())
        return fetchClassList
    }

}
