/*
 * Shows offline training as three fixed tabs: not started, in progress and completed. Each tab is
 * a TrainListFragment built with that tab's type code, all in a ViewPager linked to a tab strip.
 * attachPresenter creates the presenter, initUI sets the title and the back click, and initData
 * builds the tabs. MyPagerAdapter reads titles from arrayList and pages from mFragments by the
 * same position, so the two lists must stay aligned in length and order. onDestroy closes the
 * presenter, which drops its view reference.
 */
package com.edu.lzdx.liangjianpro.ui.train

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.View

import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.bean.ClassListSortBean
import com.edu.lzdx.liangjianpro.bean.TrainABean
import com.edu.lzdx.liangjianpro.extended.onClickBind
import com.edu.lzdx.liangjianpro.ui.train.fragment.TrainListFragment
import com.trello.rxlifecycle2.LifecycleTransformer
import kotlinx.android.synthetic.main.activity_train_list.*

/**
 * 线下培训
 */
class TrainListActivity : BasePActivity<TrainListContract.Presenter<TrainABean>>(R.layout.activity_train_list), TrainListContract.View {
    override fun attachPresenter() {
        mPresenter = TrainListPresenter(this)
    }

    override fun initUI() {
        tv_title.text = "线下培训"
        onClickBind(this, iv_back)
    }

    override fun updateUI() {
    }

    override fun initData() {
        initFragments()
    }

    // A scratch reference that is reassigned for each tab, so every tab gets its own instance.
    lateinit var bean: ClassListSortBean
    var mFragments: ArrayList<Fragment> = arrayListOf()
    lateinit var mAdapter: MyPagerAdapter
    // Tab metadata. Entry i here describes fragment i in mFragments.
    internal var arrayList: ArrayList<ClassListSortBean> = arrayListOf()
    fun initFragments() {
        bean = ClassListSortBean()
        bean.name = "未开始"
        bean.type = "1"
        arrayList.add(bean)
        bean = ClassListSortBean()
        bean.name = "进行中"
        bean.type = "2"
        arrayList.add(bean)
        bean = ClassListSortBean()
        bean.name = "已完成"
        bean.type = "3"
        arrayList.add(bean)
        mFragments.clear()
        val fragments = mFragments
        // One fragment is made per tab, in tab order, so getItem(i) and getPageTitle(i) describe
        // the same page.
        for (i in arrayList.indices)
        {
            fragments.add(TrainListFragment(arrayList[i].type))
        }
        // The pager gets its adapter before the strip is linked to it.
        mAdapter = MyPagerAdapter(supportFragmentManager)
        vp_view.adapter = mAdapter
        stl_view.setViewPager(vp_view)
    }

    // It is an inner class so it can read the activity's lists directly.
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return arrayList.get(position).name
        }

        /**
         * It returns the prebuilt instance instead of creating a fragment on each call.
         */
        override fun getItem(position: Int): Fragment {
            return mFragments.get(position)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // close clears the presenter's view reference, so error forwarding reaches no view
        // afterwards.
        mPresenter.close()
    }

    companion object {
        /**
         * The intent carries no extras because the tabs are fixed.
         */
        fun startAct(context: Context)
        {
            context.startActivity(Intent(context, TrainListActivity::class.java))
        }
    }

    override fun onError(error: Throwable) {
    }

    override fun onNetWorkError(error: Throwable) {
    }

    override fun onDataNullError(error: Throwable) {
    }

    override fun onHttpError(error: Throwable) {
    }

    override fun onDialog(show: Boolean) {
    }

    override fun showToast(str: String) {
    }

    override fun <R : Any?> getLifecycle2(): LifecycleTransformer<R> = bindToLifecycle()

    override fun <R : Any?> getLifecycleDestroy(): LifecycleTransformer<R> = bindToLifecycleDestroy()

    // Only iv_back is bound in initUI, so it is the only id handled.
    override fun onClick(v: View) {
        when (v.id)
        {
            R.id.iv_back -> this.finish()
        }
    }
}
