/*
 * Declares the form-encoded POST endpoints behind ApiManager.LEARN_API. Each call posts its map as
 * form fields and returns a Flowable of ResponseJson with the typed payload.
 */
package com.edu.lzdx.liangjianpro.network.api

import com.edu.lzdx.liangjianpro.bean.OfflineLearningABean
import com.edu.lzdx.liangjianpro.bean.ResponseJson
import com.edu.lzdx.liangjianpro.bean.TeacherListABean
import com.edu.lzdx.liangjianpro.bean.TestABean

import io.reactivex.Flowable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LearnApi {

    /**
     * getTest and getTestDetail both parse into TestABean, from different paths.
     */
    @FormUrlEncoded
    @POST("company/plan/subjectInfo_v3")
    fun getTest(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<TestABean>>

    @FormUrlEncoded
    @POST("company/test/detail_v2")
    fun getTestDetail(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<TestABean>>

    /**
     * Returns OfflineLearningABean from a user/signUser/ path.
     */
    @FormUrlEncoded
    @POST("user/signUser/detail")
    fun getUserSignDetail(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<OfflineLearningABean>>

    // 名师(查看讲师列表)
    @FormUrlEncoded
    @POST("user/ip/ipList")
    fun getTeacher(@FieldMap map: MutableMap<String, Any>): Flowable<ResponseJson<TeacherListABean>>
}
