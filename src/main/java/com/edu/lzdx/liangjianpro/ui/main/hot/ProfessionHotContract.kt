/*
 * Pairs a view and presenter contract that add nothing to the base ones.
 */
package com.edu.lzdx.liangjianpro.ui.main.hot

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

interface ProfessionHotContract {

    interface View:BaseContract.BaseView{

    }

    interface Presenter<T>:BaseContract.BasePresenter<T>{

    }
}
