package com.edu.lzdx.liangjianpro.network.module

import com.edu.lzdx.liangjianpro.base.net.BaseNM
import com.edu.lzdx.liangjianpro.bean.OfflineLearningABean
import com.edu.lzdx.liangjianpro.bean.ResponseJson
import com.edu.lzdx.liangjianpro.bean.TeacherListABean
import com.edu.lzdx.liangjianpro.bean.TestABean
import com.edu.lzdx.liangjianpro.network.api.ApiManager
import com.edu.lzdx.liangjianpro.network.helper.RxNetWorkHelper
import com.edu.lzdx.liangjianpro.network.request.RequestParams

import io.reactivex.Flowable

class LearnAM : BaseNM() {

    /*
     * 获取测试
     */
    fun getTest(
        token: String,
        productId: String,
        planId: String
    ): Flowable<ResponseJson<TestABean>> {
        mrp = RequestParams()
        mrp!!.map.clear()
        mrp!!.map["access_token"] = token
        mrp!!.map["productId"] = productId
        mrp!!.map["planId"] = planId
        val testList = ApiManager.LEARN_API.getTest(mrp!!.map)
            .compose(RxNetWorkHelper.isNetWork())
        return testList
    }

    /**
     * Takes planId before productId, the reverse of getTest. Both are Strings, so a caller copying
     * the getTest argument order compiles and sends the two ids swapped.
     */
    fun getTestDetail(
        token: String,
        planId: String,
        productId: String,
        paperId: String
    ): Flowable<ResponseJson<TestABean>> {
        mrp = RequestParams()
        mrp!!.map.clear()
        mrp!!.map["access_token"] = token
        mrp!!.map["planId"] = planId
        mrp!!.map["productId"] = productId
        mrp!!.map["paperId"] = paperId
        val testList = ApiManager.LEARN_API.getTestDetail(mrp!!.map)
            .compose(RxNetWorkHelper.isNetWork())
        return testList
    }

    /**
     * Sends no access_token, unlike the other methods here.
     */
    fun getTeacher(page: Int): Flowable<ResponseJson<TeacherListABean>> {
        mrp = RequestParams()
        mrp!!.map.clear()
        mrp!!.map["page"] = page
        // Page size is fixed at 10, so callers can only choose the page, not how many items it
        // holds.
        mrp!!.map["size"] = 10
        val testList = ApiManager.LEARN_API.getTeacher(mrp!!.map)
            .compose(RxNetWorkHelper.isNetWork())
        return testList
    }

    fun getUserSignDetail(token: String, typeId: String, page: Int)
            : Flowable<ResponseJson<OfflineLearningABean>> {
        mrp = RequestParams()
        mrp!!.map.clear()
        mrp!!.map["access_token"] = token
        mrp!!.map["typeId"] = typeId
        mrp!!.map["page"] = page
        // Same fixed page size of 10 as getTeacher.
        mrp!!.map["size"] = 10
        val testList = ApiManager.LEARN_API.getUserSignDetail(mrp!!.map)
            .compose(RxNetWorkHelper.isNetWork())
        return testList
    }
}
