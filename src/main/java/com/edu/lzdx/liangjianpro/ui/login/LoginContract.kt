/*
 * Defines the contract between the login screen and its presenter. The presenter starts password,
 * phone-code, one-key and country-code requests and reports each outcome through the View
 * callbacks. The View then reads the cached results through the presenter's getters.
 */
package com.edu.lzdx.liangjianpro.ui.login

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.bean.CountryCodeABean
import com.edu.lzdx.liangjianpro.bean.WelcomeABean

interface LoginContract {
    interface View: BaseContract.BaseView{
        fun onCodeView()

        fun onCodeError()

        fun onWelcomePageView()

        fun onWelcomePageError()

        fun onCountryCodeView()
    }

    interface Presenter<T>: BaseContract.BasePresenter<T>{
        fun fetch(username: String , password: String)

        fun fetch4Phone(phone: String, code: String)

        fun fetchCode(phone: String , nationCode: String, flg : Int)

        fun getCodeData() : ArrayList<String>

        fun fetchCountryCode()

        fun getCountryCodeData() : List<CountryCodeABean>

        fun getWelcomePageData() : WelcomeABean

        fun fetchKeyLogin(token: String , accessToken: String,device_token: String, flg : Int)
    }
}
