/*
 * Shows a tabbed list of examinations. initData builds three tab entries, each with a display name
 * and a type code, and creates one ExaminationListFragment per entry. It then hands them to a
 * pager adapter that the tab strip follows. attachPresenter creates the presenter and onDestroy
 * closes it.
 */
package com.edu.lzdx.liangjianpro.ui.examination

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.View

import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.bean.ClassListSortBean
import com.edu.lzdx.liangjianpro.extended.onClickBind
import com.edu.lzdx.liangjianpro.ui.examination.list.ExaminationListFragment
import com.edu.lzdx.liangjianpro.ui.train.TrainListActivity
import com.trello.rxlifecycle2.LifecycleTransformer
import kotlinx.android.synthetic.main.activity_examination.*

class ExaminationListActivity : BasePActivity<ExaminationListContract.Presenter<String>>(R.layout.activity_examination),
         ExaminationListContract.View {

    // Any Context can open this screen; it takes no extras, so every launch shows the same tabs.
    companion object {
        fun startAct(context: Context) {
            val intent = Intent(context, ExaminationListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onDialog(show: Boolean) {
    }

    override fun attachPresenter() {
        mPresenter = ExaminationListPresenter(this)
    }

    override fun onDataNullError(error: Throwable) {
    }

    override fun showToast(str: String) {
    }

    override fun onHttpError(error: Throwable) {
    }

    override fun onNetWorkError(error: Throwable) {
    }

    override fun onError(error: Throwable) {
    }

    override fun initUI() {
        tv_title.text = "考试评估"
        onClickBind(this, iv_back)
    }

    override fun initData() {
        initFragments()
    }

    override fun updateUI() {
    }

    lateinit var bean: ClassListSortBean
    var mFragments: ArrayList<Fragment> = ArrayList()
    lateinit var mAdapter: MyPagerAdapter
    // Tab entries in display order; the adapter reads titles from here by position, so index k
    // must match the fragment at mFragments[k].
    internal var arrayList = ArrayList<ClassListSortBean>()

    // Builds the tabs with type codes 1, 2 and 3 (not started, in progress, ended) and passes each
    // type to its fragment.
    fun initFragments() {
        // A fresh bean is made for each entry; reusing one object would leave all three list slots
        // pointing at the last name and type.
        bean = ClassListSortBean()
        bean.name = "未开始"
        bean.type = "1"
        arrayList.add(bean)

        bean = ClassListSortBean()
        bean.name = "进行中"
        bean.type = "2"
        arrayList.add(bean)

        bean = ClassListSortBean()
        bean.name = "已结束"
        bean.type = "3"
        arrayList.add(bean)

        // Fragments are created in the same loop order as arrayList, so for example position 2
        // gets type "3" and the title for ended exams.
        mFragments.clear()
        for (k in 0 until arrayList.size) {
            val type = arrayList.get(k).type
            mFragments.add(ExaminationListFragment(type))
        }
        // The pager gets its adapter before the tab strip is bound to it, so the pages and titles
        // are already in place when the strip attaches.
        mAdapter = MyPagerAdapter(supportFragmentManager)
        vp_view.adapter = mAdapter
        stl_view.setViewPager(vp_view)
    }

    // Inner class so it reads the activity's lists; getCount uses mFragments while getPageTitle
    // uses arrayList, so both must keep the same length.
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return arrayList.get(position).name
        }

        override fun getItem(position: Int): Fragment {
            return mFragments.get(position)
        }
    }

    // Closing the presenter clears its view reference, so later error callbacks no longer reach
    // this activity.
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.close()
    }

    override fun <R> getLifecycle2(): LifecycleTransformer<R> {
        return bindToLifecycle<R>()
    }

    override fun <R> getLifecycleDestroy(): LifecycleTransformer<R> {
        return bindToLifecycleDestroy<R>()
    }

    // Only the back arrow is bound in initUI; tapping it finishes the activity.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }
}
