/*
 * Shows the user's bought items of one type in a pull-to-refresh list and opens a matching screen
 * when an item is tapped. A BoughPresenter built with the same type owns the list data. initData
 * hands its list to the adapter and calls fetch for the first page, and the presenter calls
 * updateUI after each successful page so the adapter redraws. Pull-to-refresh and the error page's
 * retry both call refreshData, while load-more calls fetch for the next page. The error callbacks
 * reset the swipe layout and may show the error or network page.
 */
package com.edu.lzdx.liangjianpro.ui.mine.bought

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View

import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.fragment.BasePFragment
import com.edu.lzdx.liangjianpro.bean.ClassListABean
import com.edu.lzdx.liangjianpro.extended.initRecyclerView
import com.edu.lzdx.liangjianpro.extended.onRefAndLoadView
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity
import com.edu.lzdx.liangjianpro.ui.live.LiveActivity
import com.edu.lzdx.liangjianpro.ui.section.SectionActivity
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView
import com.trello.rxlifecycle2.LifecycleTransformer
import kotlinx.android.synthetic.main.fragment_bough.*

@SuppressLint("ValidFragment")
class BoughFragment(val type: Int = 2): BasePFragment<BoughContract.Presenter<ClassListABean>>(R.layout.fragment_bough), BoughContract.View {

    // Creates mPresenter with this fragment's type, so the request it makes matches the click
    // handling chosen in initData.
    override fun attachPresenter() {
        mPresenter = BoughPresenter(type,this)
    }

    // Assigned in initData before the first fetch, so it exists by the time the presenter calls
    // updateUI.
    lateinit var adapter: BoughtAdapter

    override fun initUI() {
        column_list_view.initRecyclerView()

        // The second listener is the retry action and reloads from page 0 through refreshData; the
        // first does nothing.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, context, 6, View.OnClickListener { }, View.OnClickListener {
            mPresenter.refreshData()
        })

        srl_view.run {
            setOnRefreshListener {
                this@BoughFragment.mPresenter.refreshData()
            }

            // Load-more asks for the presenter's current page, which only advances after a
            // successful response.
            setOnLoadMoreListener {
                this@BoughFragment.mPresenter.fetch()
            }
        }
    }

    override fun initData() {
        // updateUI only calls notifyDataSetChanged, so what is shown relies on the adapter reading
        // the same list object that the presenter clears and appends to.
        adapter = BoughtAdapter(mPresenter.getData().list,type)

        // Click targets depend on type; any other type, including 3, which the presenter can
        // fetch, sets no click listener.
        when(type){
            0 ->{
                adapter.setOnItemClickListener{ adapter, view, position ->
                    SectionActivity.startAct(context,mPresenter.getData().list[position].typeId)
                }
            }
            1 ->{
                adapter.setOnItemClickListener{ adapter, view, position ->
                    val  intent = Intent()
                    intent.setClass(context,LiveActivity::class.java)
                    // The live screen receives the channel id converted to Int under the key
                    // liveId.
                    intent.putExtra("liveId",mPresenter.getData().list[position].channelId.toInt())
                    startActivity(intent)
                }
            }
            2 ->{
                adapter.setOnItemClickListener{ adapter, view, position ->
                    val intent = Intent()
                    // productType "2" opens audio and "3" opens video; any other value returns
                    // without starting an activity.
                    when(mPresenter.getData().list[position].productType){
                        "2" ->{
                            intent.setClass(context, AudioDesignActivity::class.java)
                        }
                        "3" ->{
                            intent.setClass(context, VideoActivity::class.java)
                        }
                        else -> return@setOnItemClickListener
                    }
                    // Both screens receive productId as a String under the key columnId.
                    intent.putExtra("columnId",mPresenter.getData().list[position].productId.toString())
                    startActivity(intent)
                }
            }
        }

        column_list_view.adapter = this.adapter

        // page is still 0 here, so processData starts from an empty list.
        mPresenter.fetch()
    }

    override fun onClick(v: View) {
        when(v.id){

        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the presenter's view reference, so later responses, which reach the view only
        // through mView.get()?, update nothing.
        mPresenter.close()
    }

    override fun updateUI() {
        // Resets the swipe layout through onRefAndLoadView and hides any error page before
        // redrawing.
        srl_view.onRefAndLoadView()
        ErrorPageView.closeErrorUI(ic_error)
        this.adapter.notifyDataSetChanged()
    }

    override fun <R> getLifecycle2(): LifecycleTransformer<R> {
        return bindToLifecycle()
    }

    // The presenter composes every request with this transformer.
    override fun <R> getLifecycleDestroy(): LifecycleTransformer<R> {
        return bindToLifecycleDestroy()
    }
    override fun onDialog(show: Boolean) {

    }

    override fun showToast(str: String) {

    }

    override fun onDataNullError(error : Throwable ) {
        srl_view.onRefAndLoadView()
        // The full error page appears only if the layout still reports refreshing after
        // onRefAndLoadView; otherwise only the swipe state is reset.
        if(srl_view.isRefreshing){
            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net)
        }
    }
    override fun onHttpError(error: Throwable) {
        srl_view.onRefAndLoadView()
        if(srl_view.isRefreshing){
            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net)
        }
    }
    override fun onNetWorkError(error : Throwable) {
        srl_view.onRefAndLoadView()
        // Network errors show the network error page whatever the refresh state.
        ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net)
    }
    override fun onError(error: Throwable) {
        // The presenter calls this for every failed request; it only resets the swipe layout.
        srl_view.onRefAndLoadView()
    }
}
