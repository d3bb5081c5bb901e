/*
 * Pairs the test-detail view with a presenter that also exposes learnData, the display bean
 * holding its subjects.
 */
package com.edu.lzdx.liangjianpro.ui.test.info

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.bean.LearnTestInfoABean

interface LearnTestInfoContract {
    interface View:BaseContract.BaseView{

    }
    interface Presenter<T>:BaseContract.BasePresenter<T>{
        val learnData: LearnTestInfoABean
    }
}
