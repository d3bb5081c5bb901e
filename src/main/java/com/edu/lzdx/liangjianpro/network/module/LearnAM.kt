/*
 * Wraps learning-related server calls, such as tests, teachers and sign records, as RxJava
 * Flowables built the same way as in CourseAM. A new RequestParams map is filled, passed to
 * ApiManager.LEARN_API and composed with RxNetWorkHelper.isNetWork(). Two of the four methods fix
 * the page size at 10.
 */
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
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map["access_token"] = token
        mRP!!.map["productId"] = productId
        // getTest takes productId before planId, while getTestDetail takes planId before
        // productId; both are strings, so swapped arguments still compile.
        mRP!!.map["planId"] = planId
        val testList = ApiManager.LEARN_API.getTest(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
        return testList
    }

    fun getTestDetail(
        token: String,
        planId: String,
        productId: String,
        paperId: String
    ): Flowable<ResponseJson<TestABean>> {
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map["access_token"] = token
        mRP!!.map["planId"] = planId
        mRP!!.map["productId"] = productId
        mRP!!.map["paperId"] = paperId
        val testList = ApiManager.LEARN_API.getTestDetail(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
        return testList
    }

    fun getTeacher(page: Int): Flowable<ResponseJson<TeacherListABean>> {
        mRP = RequestParams()
        mRP!!.map.clear()
        // No access_token is put into this map, so the teacher list request carries only page and
        // a fixed size of 10.
        mRP!!.map["page"] = page
        mRP!!.map["size"] = 10
        val testList = ApiManager.LEARN_API.getTeacher(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
        return testList
    }

    fun getUserSignDetail(token: String, typeId: String, page: Int)
            : Flowable<ResponseJson<OfflineLearningABean>> {
        mRP = RequestParams()
        mRP!!.map.clear()
        mRP!!.map["access_token"] = token
        mRP!!.map["typeId"] = typeId
        mRP!!.map["page"] = page
        // Size is fixed at 10 whatever the caller needs, so a caller wanting more rows has to
        // request further pages.
        mRP!!.map["size"] = 10
        val testList = ApiManager.LEARN_API.getUserSignDetail(mRP!!.map)
            .compose(RxNetWorkHelper.isNetWork())
        return testList
    }
}
