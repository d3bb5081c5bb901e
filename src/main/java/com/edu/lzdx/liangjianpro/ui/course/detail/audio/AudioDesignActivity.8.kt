package com.edu.lzdx.liangjianpro.ui.course.detail.audio

import android.content.Context
import android.content.Intent
import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.Interface
import com.edu.lzdx.liangjianpro.base.RetrofitManager
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.bean.CollectBean
import com.edu.lzdx.liangjianpro.bean.OpenUrlBean
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity
import com.edu.lzdx.liangjianpro.utils.SpUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AudioDesignActivity : BasePActivity<AudioDesignContract.Presenter<String>>(), AudioDesignContract.View {

    private var userId: Int = 0
    internal var companyId: Int = 0
    var hasCompany: Boolean = false
    private var buyFlag: Boolean = false
    private var userBuyFlg: Boolean = false
    private var token: String =""
    lateinit var columnId: String

    /**
     * isCollect 1 adds the favourite and any other value removes it. The icon and collected state
     * change only when the body is non-null with code 200. A failed call is ignored, so the icon
     * keeps its previous state.
     */
    private fun collectProduct(isCollect:Int) {//是否收藏

        val product = RetrofitManager.getInstance().create(Interface.Collect::class.java)

        product.collect(token,userId,columnId,companyId, isCollect)
                .enqueue(
                        object : Callback<CollectBean> {

                            override fun onResponse(call: Call<CollectBean>, response: Response<CollectBean>) {
                                val bean: CollectBean? = response.body()
                                if (null != bean && 200 == bean.code) {
                                    if (isCollect == 1) {
                                        showToast("收藏成功")
                                        findViewById<ImageView>(R.id.iv_zan).setImageResource(R.mipmap.like_pressed)
                                        setCollected(true)
                                    } else {
                                        showToast("取消收藏成功")
                                        findViewById<ImageView>(R.id.iv_zan).setImageResource(R.mipmap.icon_like)
                                        setCollected(false)
                                    }
                                }
                            }

                            override fun onFailure(call: Call<CollectBean>, t: Throwable) {

                            }
                        }

                )
    }

    internal var openUrl:OpenUrlBean? = null

    /**
     * 开通网站
     */
    private fun fetchOpen(token: String){
        // Shadows the field. A missing "userId" preference yields "0" in the fallback URL.
        val userId = SpUtils.getInstance(this).getInt("userId",0).toString()
        // A server-supplied URL from fetchCompanyOpenUrl takes precedence; otherwise the fixed
        // page is opened with the stored userId.
        if(openUrl?.data !=null && openUrl?.data?.openUrl!=null){
            startActivity(Intent(this,DisplayWebviewActivity::class.java)
                    .putExtra("url",openUrl!!.data.openUrl)
                    .putExtra("title","开通云大学"))
        }else{
            startActivity(Intent(this,DisplayWebviewActivity::class.java)
                    .putExtra("url","https://h5.campus.example/activity/quantity/open.html?userId=$userId")
                    .putExtra("title","开通云大学"))
        }

    }

    private fun fetchCompanyOpenUrl() {
        val openurl = RetrofitManager.getInstance().create(Interface.GetCompanyOpenurl::class.java)
        // Reads the token from preferences, not the token field, so the login check below reflects
        // stored state.
        val token: String = SpUtils.getInstance(this as Context).getString("token", "")

        openurl.getUrl(token)
                .enqueue(object : Callback<OpenUrlBean>{
                    override fun onFailure(call: Call<OpenUrlBean>, t: Throwable) {
                        initBtnOtherView()
                    }

                    override fun onResponse(call: Call<OpenUrlBean>, response: Response<OpenUrlBean>) {
                        // Stored before the code check, so fetchOpen can still use data from a
                        // response whose code is not 200.
                        openUrl = response.body()
                        if(openUrl!=null && openUrl?.code==200 && openUrl?.data!=null){
                            // A logged-out user gets the same no-organisation and buy views as a
                            // user without an organisation.
                            if("" == token) {
                                initNoCompanyView()
                                initBuyView()
                            }else if (!hasCompany && companyId == 500) { //没有机构
                                initNoCompanyView()
                                initBuyView()
                            } else {
                                initBuyFlagBtnOtherView()
                            }
                        }else{
                            // Network failure and a non-200 or empty body both fall back to the
                            // same view.
                            initBtnOtherView()
                        }
                    }

                })
    }

    private fun initDivShowView(){
        // The card starts visible, so every branch that does not set GONE leaves it shown,
        // including the logged-out case.
        findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
        if("" != token) {//登陆之后
            if (!hasCompany && companyId == 500) {//没有
                findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
            } else {
                if (userBuyFlg) { //个人购买过
                    findViewById<CardView>(R.id.cv_open_other).visibility = View.GONE
                } else {
                    //1.未购买; 2.已购买，没有激活
                    if (buyFlag && !mPresenter.detail.isUserActivationFlg) {
                        if (mPresenter.detail.quotaFlg) {
                            findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_price).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_price_del).visibility = View.VISIBLE
                            findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.VISIBLE
                        }

                    } else if (!buyFlag) { //没有购买

                        findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE

                    } else if (buyFlag && mPresenter.detail.isUserActivationFlg) { // 个人已激活
                        findViewById<CardView>(R.id.cv_open_other).visibility = View.GONE
                    }
                }
            }
        }
    }

}
