/*
 * Wraps course-related server calls as RxJava Flowables. Each method writes its arguments into the
 * map of a new RequestParams under fixed key names, always including the token as "access_token".
 * It then passes that map to the matching ApiManager.COURSE_API call and returns the result
 * composed with RxNetWorkHelper.isNetWork(). The only state touched is the inherited mRP field, so
 * the methods need no call order, and the caller decides when to subscribe.
 */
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
 * Each method starts a fresh RequestParams in the inherited mRP field, so a later call never
 * changes the map handed to an earlier request. mRP only ever holds the parameters of the most
 * recent call.
 */
class CourseAM : BaseNM() {

    /*
     * 课程详情
     */
    fun fetchCourseDetail(token: String, productId: String): Flowable<ResponseJson<ColumnDetailABean>> {
        mRP = RequestParams()
        // Clearing straight after construction makes sure only the keys set below are sent,
        // whatever the RequestParams constructor may have put in the map; every method repeats
        // this step.
        mRP!!.map.clear()
        mRP!!.map["access_token"] = token
        mRP!!.map["productId"] = productId
        // Returns ColumnDetailABean like fetchColumnDetail, but through the fetchCourseDetail
        // endpoint and with only the token and productId.
        val fetchClassList = ApiManager.COURSE_API.fetchCourseDetail(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
        return fetchClassList
    }

    /**
     * 获取分类列表
     */
    fun fetchClassCategoryList(token: String): Flowable<ResponseJson<ArrayList<ClassCategoryListABean>>> {
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map["access_token"] = token
        // Only the token is sent, and the reply is a plain ArrayList of categories rather than a
        // paged BaseListJson.
        val fetchClassList = ApiManager.COURSE_API.fetchClassCategoryList(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
        return fetchClassList
    }

    /**
     * 获取全部课程
     */
    fun fetchClassRewardedList(token: String, keyword: String, page: Int, size: Int)
            : Flowable<ResponseJson<BaseListJson<RewardedClassABean>>> {
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map["access_token"] = token
        mRP!!.map["keyword"] = keyword
        // keyword is put even when empty, so the key is always present; page and size stay Int
        // values in the map rather than strings.
        mRP!!.map["page"] = page
        mRP!!.map["size"] = size
        val fetchClassList = ApiManager.COURSE_API.fetchClassRewardedList(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
        return fetchClassList
    }


    /*
     * 获取课程评论列表
     */
    fun getCommentList(token: String, productId: String, page: Int, size: Int): Flowable<ResponseJson<BaseListJson<CommentListABean>>> {
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map["access_token"] = token
        mRP!!.map["productId"] = productId
        // This call is paged like fetchClassRewardedList: page and size are passed straight
        // through, with no default or range check here.
        mRP!!.map["page"] = page
        mRP!!.map["size"] = size
        val courseList = ApiManager.COURSE_API.getCommentList(mRP!!.map)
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
        mRP = RequestParams()
        mRP!!.map.clear()
        // Every argument maps one-to-one onto a key of the same name, so renaming a parameter here
        // does not change the key the server receives; score is stored as an Int.
        mRP!!.map["access_token"] = token
        mRP!!.map["author_user_id"] = author_user_id
        mRP!!.map["comment_user_id"] = comment_user_id
        mRP!!.map["comment_type"] = comment_type
        mRP!!.map["comment_content"] = comment_content
        mRP!!.map["referId"] = referId
        mRP!!.map["score"] = score
        mRP!!.map["companyId"] = companyId
        val courseList = ApiManager.COURSE_API.addComment(mRP!!.map)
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
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map["access_token"] = token
        // userId is an Int here while companyId and productId are strings; the endpoint answers
        // with ColumnIndexABean, the same type fetchProfessionalManagerIndex returns.
        mRP!!.map["userId"] = userId
        mRP!!.map["companyId"] = companyId
        mRP!!.map["productId"] = productId
        val fetchClassList = ApiManager.COURSE_API.fetchIndexClassList(mRP!!.map)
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
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map["access_token"] = token
        mRP!!.map["userId"] = userId
        mRP!!.map["companyId"] = companyId
        mRP!!.map["productId"] = productId
        // isPlan is stored as a Boolean, so how true and false reach the server depends on how
        // COURSE_API.getColumnDetail serializes the map.
        mRP!!.map["isPlan"] = isPlan
        val fetchClassList = ApiManager.COURSE_API.getColumnDetail(mRP!!.map)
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
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map["access_token"] = token
        mRP!!.map["orderId"] = orderId
        // Unlike the other methods here, productId is taken as an Int, and orderId takes the place
        // of the userId and companyId pair used by fetchIndexClassList.
        mRP!!.map["productId"] = productId
        val fetchClassList = ApiManager.COURSE_API.fetchProfessionalIndexClassList(mRP!!.map)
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
        // categoryId comes before token in the parameter list, the reverse of every other method
        // in this class, and it is sent as a Long.
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map["access_token"] = token
        mRP!!.map["categoryId"] = categoryId
        val fetchClassList = ApiManager.COURSE_API.getReclassifCompanyCourse(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
        return fetchClassList
    }

}
