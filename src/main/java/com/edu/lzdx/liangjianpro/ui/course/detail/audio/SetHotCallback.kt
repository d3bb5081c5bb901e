/*
 * Retrofit callback for a DeleteRoomBean call whose response and failure handlers both do nothing,
 * so every outcome is ignored.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.audio

import com.edu.lzdx.liangjianpro.bean.DeleteRoomBean

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SetHotCallback : Callback<DeleteRoomBean> {
    override fun onResponse(call: Call<DeleteRoomBean>, response: Response<DeleteRoomBean>) {
    }

    override fun onFailure(call: Call<DeleteRoomBean>, t: Throwable) {
    }
}
