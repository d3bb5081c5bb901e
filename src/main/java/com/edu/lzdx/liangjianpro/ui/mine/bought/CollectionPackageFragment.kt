/*
 * Shows a refreshable, pageable list of ClassListABean items for a given type, backed by a
 * BoughPresenter. The type comes from the fragment arguments and must be set before
 * attachPresenter builds the presenter. initUI wires pull-to-refresh, load-more and error-page
 * retry to the presenter. initData builds the adapter from the presenter's data and starts the
 * first fetch. The presenter then reports back through updateUI or one of the error callbacks.
 */
package com.edu.lzdx.liangjianpro.ui.mine.bought

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.fragment.BasePFragment
import com.edu.lzdx.liangjianpro.bean.ClassListABean
import com.edu.lzdx.liangjianpro.extended.initRecyclerView
import com.edu.lzdx.liangjianpro.extended.onRefAndLoadView
import com.edu.lzdx.liangjianpro.ui.professionalschools.ProfessionalSchoolDetailActivity
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle2.LifecycleTransformer
import kotlinx.android.synthetic.main.fragment_bough.*

@SuppressLint("ValidFragment")
class CollectionPackageFragment(var type: Int = 3) : BasePFragment<BoughContract.Presenter<ClassListABean>>(R.layout.fragment_bough), BoughContract.View {
    // The framework recreates the fragment with the no-arg constructor; setArguments then gives
    // back the type kept in the arguments.
    init {
        // Assigning arguments goes through the setArguments override below, which reads the same
        // value back into type.
        arguments = Bundle().apply { putInt("type", type) }
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // The !! throws if the arguments are set to null, and getInt yields 0 when the "type" key
        // is missing.
        type = args!!.getInt("type")
    }

    override fun attachPresenter() {
        // The presenter is built with whatever type holds at this point, so a later change to type
        // does not reach it.
        mPresenter = BoughPresenter(type, this)
    }

    override fun initUI() {
        column_list_view.initRecyclerView()
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, context, 6, View.OnClickListener {

        }, View.OnClickListener {
            // Only the second error-page listener acts; it retries through refreshData.
            mPresenter.refreshData()
        })
        srl_view.setOnRefreshListener(OnRefreshListener {
            mPresenter.refreshData()
        })
        srl_view.setOnLoadMoreListener(OnLoadMoreListener {
            mPresenter.fetch()
        })
    }

    lateinit var adapter: CollectionPackageAdapter

    override fun initData() {
        // The adapter is built from the list held by the presenter's data at this moment.
        adapter = CollectionPackageAdapter((mPresenter.getData() as ClassListABean).list, type)
        // Only type 3 makes items clickable, opening the detail screen.
        if (type==3){
            adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    val intent = Intent(context, ProfessionalSchoolDetailActivity::class.java)
                    intent.putExtra("formPackage", "formPackage")
                    // Position indexes the presenter's current list when the click happens.
                    intent.putExtra("collectionId", (mPresenter.getData() as ClassListABean).list[position].gatherId)
                    startActivity(intent)
                }
            })
        }
        column_list_view.adapter = adapter
        // The fetch comes after adapter is assigned, because updateUI uses the lateinit adapter.
        mPresenter.fetch()
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the presenter so it is not used after the fragment is destroyed.
        mPresenter.close()
    }

    override fun updateUI() {
        srl_view.onRefAndLoadView()
        ErrorPageView.closeErrorUI(ic_error)
        adapter.notifyDataSetChanged()
    }

    override fun onDataNullError(error: Throwable) {
        srl_view.onRefAndLoadView()
        // The error page appears only while the layout still reports refreshing, so a failed
        // load-more keeps the shown list.
        if (srl_view.isRefreshing) {
            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net)
        }
    }

    override fun onHttpError(error: Throwable) {
        srl_view.onRefAndLoadView()
        if (srl_view.isRefreshing) {
            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net)
        }
    }

    override fun onNetWorkError(error: Throwable) {
        srl_view.onRefAndLoadView()
        // Network errors show the network error page in every state.
        ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net)
    }

    override fun onError(error: Throwable) {
        // Other errors only reset the refresh layout.
        srl_view.onRefAndLoadView()
    }

    override fun showToast(str: String) {
    }

    // Both transformers come from RxLifecycle and tie presenter streams to this fragment's
    // lifecycle.
    override fun <R : Any?> getLifecycle2(): LifecycleTransformer<R> = bindToLifecycle()

    override fun <R : Any?> getLifecycleDestroy(): LifecycleTransformer<R> = bindToLifecycleDestroy()

    override fun onDialog(show: Boolean) {
    }
}
