package com.edu.lzdx.liangjianpro.ui.mine.share

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.bean.BaseListJson
import com.edu.lzdx.liangjianpro.bean.RewardedClassABean

interface ShareRewardedContract {

    interface View : BaseContract.BaseView {
        fun showBountyUI()
    }

    interface Presenter<T> : BaseContract.BasePresenter<T> {
        /**
         * Requests one page of courses for the current key and page.
         */
        fun fetchBoutyClassList()
        fun getLData(): BaseListJson<RewardedClassABean>
        /**
         * Index of the next page to request, starting at 0.
         */
        fun getP(): Int
        fun updateKey(key: String)
    }
}
