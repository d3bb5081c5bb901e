/*
 * Holds one Retrofit proxy per API interface; all four are built from
 * RetrofitManager.getInstance() together on first access to ApiManager, then reused.
 */
package com.edu.lzdx.liangjianpro.network.api

import com.edu.lzdx.liangjianpro.base.RetrofitManager

object ApiManager {

    val COMMON_API: CommonApi = RetrofitManager.getInstance().create(CommonApi::class.java)

    val COURSE_API: CourseApi = RetrofitManager.getInstance().create(CourseApi::class.java)

    val PAY_API: PayApi = RetrofitManager.getInstance().create(PayApi::class.java)

    val LEARN_API: LearnApi = RetrofitManager.getInstance().create(LearnApi::class.java)
}
