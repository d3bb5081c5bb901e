/*
 * Shows the purchases screen as a four-page ViewPager filled by TabFragmentPagerAdapter, with
 * three BoughFragment pages and one CollectionPackageFragment page. initUI reads an optional
 * "showPackage" extra to choose the starting page and checked radio button, then binds the clicks.
 * onClick maps each radio button to a fixed page index and sends the back icon to MainActivity.
 * The attached BoughtPresenter is created in attachPresenter and closed in onDestroy, while the
 * view callbacks here have empty bodies.
 */
package com.edu.lzdx.liangjianpro.ui.mine.bought

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.bean.ClassListABean
import com.edu.lzdx.liangjianpro.extended.onClickBind
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity
import com.edu.lzdx.liangjianpro.utils.adapter.TabFragmentPagerAdapter
import com.trello.rxlifecycle2.LifecycleTransformer
import kotlinx.android.synthetic.main.activity_bought.*
import java.util.ArrayList

class BoughtActivity : BasePActivity<BoughtContract.Presenter<ClassListABean>>(R.layout.activity_bought), BoughtContract.View {

    var mList : MutableList<Fragment>  = ArrayList()

    var type = ""

    lateinit var mAdapter : TabFragmentPagerAdapter

    companion object {

        fun startAct(context: Context) {
            val intent = Intent(context, BoughtActivity::class.java)
            context.startActivity(intent)
        }

    }

    override fun initUI() {
        intent.extras?.let {
            // A missing key gives the text "null" rather than an empty string, so none of the
            // branches below match and the pager stays on its default page.
            type = it["showPackage"].toString()
        }
        tv_title.text = "我的购买"
        // The order of the fragments is the page order: index 0 holds BoughFragment(2), 1 holds
        // BoughFragment(0), 2 holds BoughFragment(1) and 3 holds CollectionPackageFragment(3).
        // onClick and the type branches depend on these indexes.
        mList.add(BoughFragment(2))
        mList.add(BoughFragment(0))
        mList.add(BoughFragment(1))
        mList.add(CollectionPackageFragment(3))
        mAdapter = TabFragmentPagerAdapter(supportFragmentManager, mList)
        vp_view.adapter = mAdapter
        // An empty type or "3" opens page 0, and "4" opens the package page at index 3. Any other
        // value leaves both the radio group and the pager untouched.
        if (TextUtils.isEmpty(type)) {
            rbOne.isChecked = true
            vp_view.currentItem = 0
        } else if ("4" == type) {
            rbFive.isChecked = true
            vp_view.currentItem = 3
        }else if ("3" == type) {
            rbOne.isChecked = true
            vp_view.currentItem = 0
        }
        onClickBind(this, back_iv, rbOne, rbTwo, rbFour,rbFive)
    }

    override fun initData() {
    }

    override fun attachPresenter() {
        mPresenter = BoughtPresenter(this)
    }

    override fun updateUI() {
    }

    override fun onDialog(show: Boolean) {

    }

    override fun showToast(str: String) {
    }

    override fun onError(error: Throwable) {
    }

    /**
     * BoughtPresenter.fetch uses getLifecycleDestroy to tie each request to this activity's
     * destruction.
     */
    override fun <R> getLifecycle2(): LifecycleTransformer<R> {
        return bindToLifecycle()
    }

    override fun <R> getLifecycleDestroy(): LifecycleTransformer<R> {
        return bindToLifecycleDestroy()
    }

    override fun onDataNullError(error: Throwable) {
    }

    override fun onHttpError(error: Throwable) {
    }

    override fun onNetWorkError(error: Throwable) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // close clears the presenter's view reference, so late responses that call mView.get()?.
        // no longer reach this activity.
        mPresenter.close()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Opens MainActivity first and then finishes this screen, so back always lands on the
            // main screen.
            R.id.back_iv -> {
                var intent = Intent()
                intent.setClass(this, MainActivity()::class.java)
                startActivity(intent)
                finish()
            }
            R.id.rbOne -> {
                vp_view.currentItem = 0
            }
            R.id.rbTwo -> {
                vp_view.currentItem = 1
            }
            R.id.rbFour -> {
                vp_view.currentItem = 2
            }

            R.id.rbFive -> {
                vp_view.currentItem = 3
            }
        }
    }
}
