/*
 * Shows a test's subjects as a grid, and shows a tapped subject's question and operations in a
 * second list. attachPresenter passes the plan and product ids from the launching intent to
 * ExamInfoPresenter. initData then gives the presenter's subjectList and this activity's operation
 * list to the two adapters and starts fetch, and updateUI redraws the grid. A tap copies the
 * subject's operations into the operation list, leaves only that subject checked and refreshes
 * both lists.
 */
package com.edu.lzdx.liangjianpro.ui.examination.info

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.bean.LearnTestInfoABean
import com.edu.lzdx.liangjianpro.bean.TestABean
import com.edu.lzdx.liangjianpro.extended.initRecyclerView
import com.edu.lzdx.liangjianpro.extended.onClickBind
import com.edu.lzdx.liangjianpro.ui.test.info.LearnTestInfoActivity
import com.trello.rxlifecycle2.LifecycleTransformer

class ExamInfoActivity : BasePActivity<ExamInfoContract.Presenter<TestABean>>(R.layout.activity_learn_test_info)
, ExamInfoContract.View {

    companion object {
        const val EXT_PLAN_ID = "plan"
        const val EXT_PRODUCT_ID = "product"
        const val EXT_TYPE = "type"

        /**
         * attachPresenter reads the plan and product ids, and initData reads type with a default
         * of 0.
         */
        fun startAct(context: Context, planId: String, productId: String, type: Int) {
            context.startActivity(Intent(context, ExamInfoActivity::class.java)
                    .putExtra(EXT_PLAN_ID, planId)
                    .putExtra(EXT_PRODUCT_ID, productId)
                    .putExtra(EXT_TYPE, type))
        }
    }

    lateinit var subAdapter: ExamInfoSubjectAdapter
    lateinit var operAdapter: ExamInfoOperationAdapter
    /**
     * Given to operAdapter in initData; updateOperationUI clears and refills this same instance
     * before notifying the adapter.
     */
    var operation: MutableList<LearnTestInfoABean.LearnTestInfoOperationABean> = arrayListOf()

    override fun attachPresenter() {
        val plan = intent.getStringExtra(EXT_PLAN_ID)
        val product = intent.getStringExtra(EXT_PRODUCT_ID)
        mPresenter = ExamInfoPresenter(plan, product, this)
    }

    override fun initUI() {
        // Six columns, so the cells wrap in rows of six; for example, 14 subjects fill two full
        // rows and two cells of a third.
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = GridLayoutManager(this, 6, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_operation).initRecyclerView()
        this.onClickBind(this, findViewById<ImageView>(R.id.iv_back))
    }

    override fun initData() {
        // subAdapter is lateinit and first set here, so updateUI throws
        // UninitializedPropertyAccessException if it runs before this line.
        subAdapter = ExamInfoSubjectAdapter(mPresenter.getLearnData().subjectList)
        // Each cast assumes the subjectList entry is a LearnTestInfoSubjectABean; any other
        // element throws ClassCastException on tap.
        subAdapter.setOnItemClickListener { adapter, _, position ->
            updateOperationUI(
                    (mPresenter.getLearnData().subjectList[position] as LearnTestInfoABean.LearnTestInfoSubjectABean).question,
                    (mPresenter.getLearnData().subjectList[position] as LearnTestInfoABean.LearnTestInfoSubjectABean).operation,
                    mPresenter.getLearnData().subjectList[position] as LearnTestInfoABean.LearnTestInfoSubjectABean)
            // Every flag is cleared before the tapped one is set, so at most one subject stays
            // checked; tapping index 2 after index 5 leaves only index 2 set.
            mPresenter.getLearnData().subjectList.indices.forEach { it ->
                (mPresenter.getLearnData().subjectList[it] as LearnTestInfoABean.LearnTestInfoSubjectABean).isCheck = false
            }
            (mPresenter.getLearnData().subjectList[position] as LearnTestInfoABean.LearnTestInfoSubjectABean).isCheck = true
            // Redraws the whole grid, so both the newly checked cell and the previously checked
            // cell are redrawn.
            adapter.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.rv_view).adapter = subAdapter
        // The type comes from the launching intent and falls back to 0 when the extra is missing.
        operAdapter = ExamInfoOperationAdapter(this.intent.getIntExtra(EXT_TYPE, 0), operation)
        findViewById<RecyclerView>(R.id.rv_operation).adapter = operAdapter
        // Runs only after both adapters are attached, so updateUI can show whatever fetch
        // delivers.
        mPresenter.fetch()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.close()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
        }
    }

    override fun updateUI() {
        subAdapter.notifyDataSetChanged()
    }

    fun updateOperationUI(title: String, data: List<LearnTestInfoABean.LearnTestInfoOperationABean>, key: LearnTestInfoABean.LearnTestInfoSubjectABean) {
        // Reveals the detail panel on the first tap that finds it gone; nothing in this class
        // hides it again.
        if (findViewById<LinearLayout>(R.id.view_info).visibility == View.GONE) {
            findViewById<LinearLayout>(R.id.view_info).visibility = View.VISIBLE
        }
        // Shows the question text, then one space, then the subject type.
        findViewById<TextView>(R.id.tv_title).text = "$title ${key.subjectType}"
        // Clearing and refilling the same instance keeps operAdapter pointed at the list it was
        // built with.
        operation.clear()
        operation.addAll(data)
        // operAdapter receives the selected subject before notifyDataSetChanged redraws its rows.
        operAdapter.update(key)
        operAdapter.notifyDataSetChanged()
    }

    override fun onDialog(show: Boolean) {

    }

    override fun onError(error: Throwable) {

    }

    override fun onHttpError(error: Throwable) {

    }

    override fun onNetWorkError(error: Throwable) {

    }

    override fun onDataNullError(error: Throwable) {

    }

    override fun showToast(str: String) {

    }

    override fun <R> getLifecycleDestroy(): LifecycleTransformer<R> = bindToLifecycleDestroy()

    override fun <R> getLifecycle2(): LifecycleTransformer<R> = bindToLifecycle()
}
