/*
 * Contract between the share-reward screen and its presenter. The presenter fetches pages of
 * rewarded courses for a key, holds them in getLData and tracks the page index, and the view
 * redraws through showBountyUI.
 */
package com.edu.lzdx.liangjianpro.ui.mine.share;

import com.edu.lzdx.liangjianpro.base.contract.BaseContract;
import com.edu.lzdx.liangjianpro.bean.BaseListJson;
import com.edu.lzdx.liangjianpro.bean.RewardedClassABean;

public interface ShareRewardedContract {
    interface View extends BaseContract.BaseView {
        void showBountyUI();
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * Requests one page of courses for the current key and page.
         */
        void fetchBoutyClassList();
        BaseListJson<RewardedClassABean> getLData();
        /**
         * Index of the next page to request, starting at 0.
         */
        int getP();
        void updateKey(String key);
    }
}
