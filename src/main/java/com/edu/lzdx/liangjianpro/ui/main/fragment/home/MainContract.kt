/*
 * Declares the home screen's contract between a view and a presenter. The presenter starts each
 * load, and the view receives the results through its show and process callbacks. Some callbacks
 * carry their bean, such as showTitle and showMyTask. Others take no argument, such as
 * showBannerView, showClassListView and showCompanyInfo, and the presenter exposes matching
 * getters like getBannerData, getClassListData and getCompanyInfoData for the loaded beans. Errors
 * arrive through onError with an extra Int, or through errorMes as a plain message.
 */
package com.edu.lzdx.liangjianpro.ui.main.fragment.home

import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.bean.AllStudyBean
import com.edu.lzdx.liangjianpro.bean.BannerABean
import com.edu.lzdx.liangjianpro.bean.ClassListABean
import com.edu.lzdx.liangjianpro.bean.CompanyInfoABean
import com.edu.lzdx.liangjianpro.bean.DepartmentTop5Bean
import com.edu.lzdx.liangjianpro.bean.EndTabBean
import com.edu.lzdx.liangjianpro.bean.LikeCourseBean
import com.edu.lzdx.liangjianpro.bean.LiveListABean
import com.edu.lzdx.liangjianpro.bean.MyTaskBean
import com.edu.lzdx.liangjianpro.bean.PushMessageBean
import com.edu.lzdx.liangjianpro.bean.TaskABean
import com.edu.lzdx.liangjianpro.bean.TestItemBean
import com.edu.lzdx.liangjianpro.bean.TitleBean
import com.edu.lzdx.liangjianpro.bean.TrainABean

import java.util.ArrayList

interface MainContract {
    interface View : BaseContract.BaseView {
        fun showUnreadNum(num:Int)
        /**
         * The Int sits next to the Throwable, so one error handler can receive a second value
         * alongside each failure.
         */
        fun onError(error: Throwable,type:Int)
        fun errorMes(msg:String)
        fun scanView()
        fun showTitle(bean: TitleBean)
        fun showPushmessage(list: ArrayList<PushMessageBean>)
        fun showBannerView()
        fun showClassListView()
        fun showAllStudyList(bean: AllStudyBean)
        fun endTabData(bean:EndTabBean)
        fun showMyTask(myTaskBean:MyTaskBean)
        fun processLikeData(bean:LikeCourseBean)
        fun showCompanyInfo()
        fun showDepartmentTop5(bean:DepartmentTop5Bean)
    }


    interface Presenter<T> : BaseContract.BasePresenter<T> {
        fun fetchUnreadNum()
        fun fetchBanner()
        /**
         * These getters return nullable beans, so every caller has to handle a null result.
         */
        fun getBannerData():BannerABean?
        fun getEndTabList()
        fun getAllStudyList()
        fun getTitle()
        fun getLikeList()
        fun fetchCompanyInfo()
        fun fetchPushMessage()
        fun fetchClassList()
        fun getClassListData():ClassListABean?
        fun getTrainData():TrainABean?
        fun getTaskData():TaskABean?
        fun getTestItemData():TestItemBean?
        fun getLiveData():LiveListABean?
        fun fetchScan(contet:String)
        fun getMyTask()
        fun getCompanyInfoData():CompanyInfoABean?
        fun getDepartmentTop5()
    }
}
