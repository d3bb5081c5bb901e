/*
 * Shows a test paper's subjects in a six-column grid and, for the chosen subject, its title and
 * answer options in a second list. startAct packs the plan, product, paper and type extras, and
 * attachPresenter builds the presenter from them. initData reads mPresenter, wires both adapters
 * and then calls fetch. When data arrives the presenter calls updateUI, which selects the first
 * subject. Both lists are filled in place: the grid adapter holds the presenter's learnData
 * subject list and the option adapter holds operation, so each refresh only needs a notify call.
 */
package com.edu.lzdx.liangjianpro.ui.test.info

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.bean.LearnTestInfoABean
import com.edu.lzdx.liangjianpro.bean.TestABean
import com.edu.lzdx.liangjianpro.extended.initRecyclerView
import com.edu.lzdx.liangjianpro.extended.onClickBind
import com.edu.lzdx.liangjianpro.ui.examination.info.ExamInfoOperationAdapter
import com.trello.rxlifecycle2.LifecycleTransformer
import kotlinx.android.synthetic.main.activity_learn_test_info.*

class LearnTestInfoActivity:BasePActivity<LearnTestInfoContract.Presenter<TestABean>>(R.layout.activity_learn_test_info),LearnTestInfoContract.View{
    lateinit var subAdapter: TestInfoSubjectAdapter
    lateinit var operAdapter: ExamInfoOperationAdapter
    var operation = mutableListOf<LearnTestInfoABean.LearnTestInfoOperationABean>()
    override fun initUI() {
        // Six subjects per row, so 20 subjects fill four rows.
        rv_view.layoutManager = GridLayoutManager(this,6,RecyclerView.VERTICAL, false)
        rv_operation.initRecyclerView()
        onClickBind(this,iv_back)
    }

    override fun initData() {
        // A tap shows that subject's options, then clears every isCheck and sets only the tapped
        // one, so exactly one subject is marked.
        subAdapter = TestInfoSubjectAdapter(mPresenter.learnData.subjectList).apply { setOnItemClickListener { adapter, view, position ->
            updateOperationUI(mPresenter.learnData.subjectList[position].question,mPresenter.learnData.subjectList[position].operation,mPresenter.learnData.subjectList[position])
            for (i in 0 until mPresenter.learnData.subjectList.size){
                mPresenter.learnData.subjectList[i].isCheck = false
            }
            mPresenter.learnData.subjectList[position].isCheck = true
            adapter.notifyDataSetChanged()
        }  }
        rv_view.adapter = subAdapter

        // The type extra falls back to 0 when absent; operAdapter keeps this same operation list.
        operAdapter = ExamInfoOperationAdapter(intent.getIntExtra(EXT_TYPE,0),operation)
        rv_operation.adapter = operAdapter

        mPresenter.fetch()
    }

    override fun attachPresenter() {
        // Read as strings and passed straight to the presenter's request.
        val planId = intent.getStringExtra(EXT_PLAN_ID)
        val product = intent.getStringExtra(EXT_PRODUCT_ID)
        val paper = intent.getStringExtra(EXT_PAPER_ID)
        mPresenter = LearnTestInfoPresenter(planId,product,paper,this)
    }

    companion object {
        const val EXT_PLAN_ID = "plan"
        const val EXT_PRODUCT_ID = "product"
        const val EXT_PAPER_ID = "paperId"
        const val EXT_TYPE = "type"
        fun startAct(context: Context,planId:String,productId:String,paperId:String,type: Int){
            context.startActivity(Intent(context,LearnTestInfoActivity::class.java)
                    .putExtra(EXT_PLAN_ID,planId)
                    .putExtra(EXT_PRODUCT_ID,productId)
                    .putExtra(EXT_PAPER_ID,paperId)
                    .putExtra(EXT_TYPE,type))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this activity from the presenter once it is destroyed.
        mPresenter.close()
    }

    override fun onError(error: Throwable) {
    }

    override fun onDataNullError(error: Throwable) {
    }

    override fun onHttpError(error: Throwable) {
    }

    override fun onNetWorkError(error: Throwable) {
    }

    override fun onDialog(isShow: Boolean) {
    }

    override fun <R> getLifecycle2(): LifecycleTransformer<R> {
        return bindToLifecycle()
    }

    // The presenter composes this into its fetch, which binds the request to this activity's
    // destroy.
    override fun <R> getLifecycleDestroy(): LifecycleTransformer<R> {
        return bindToLifecycleDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {finish()}
        }
    }

    override fun showToast(str: String) {

    }

    // Shows the first subject and marks it as the selected one
    override fun updateUI() {
        updateOperationUI(mPresenter.learnData.subjectList[0].question,mPresenter.learnData.subjectList[0].operation,mPresenter.learnData.subjectList[0])
        for (i in 0 until mPresenter.learnData.subjectList.size){
            mPresenter.learnData.subjectList[i].isCheck = false
        }
        mPresenter.learnData.subjectList[0].isCheck = true
        // subAdapter holds the same subject list, so notifying it redraws the new marks.
        subAdapter.notifyDataSetChanged()
    }

    fun updateOperationUI(title:String,data:MutableList<LearnTestInfoABean.LearnTestInfoOperationABean>,key:LearnTestInfoABean.LearnTestInfoSubjectABean){
        // The info panel appears on the first selection and then stays visible.
        if (view_info.visibility == View.GONE){
            view_info.visibility = View.VISIBLE
        }
        // A question "Q1" of type "single" shows as "Q1 single".
        tv_title.text = "$title ${key.subjectType}"
        // Refilled in place because operAdapter was built with this list instance; reassigning
        // operation would leave the adapter showing the old options.
        operation.clear()
        operation.addAll(data)
        // Hands the selected subject to the adapter before the redraw.
        operAdapter.update(key)
        operAdapter.notifyDataSetChanged()
    }
}
