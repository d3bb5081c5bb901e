/*
 * Declares a view and a generic presenter interface that add no members to the base contract
 * types.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.professionalactivity

import com.edu.lzdx.liangjianpro.base.contract.BaseContract

class ProfessionalMainContract {

    interface View : BaseContract.BaseView

    interface Presenter<T> : BaseContract.BasePresenter<T>
}
