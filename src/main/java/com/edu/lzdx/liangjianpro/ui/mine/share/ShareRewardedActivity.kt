/*
 * Shows a pull-to-refresh, searchable and paged course list together with a bounty or sales
 * summary header, and all of it is driven by a presenter. initUI wires refresh, load-more, search
 * and the retry button to presenter calls. initData builds the adapter over the presenter's own
 * list and starts the first requests. The presenter then calls back into updateUI, showBountyUI or
 * one of the error handlers, and each of these ends the refresh or load state. Because mPresenter
 * is read by every other method, attachPresenter must run before initUI and initData.
 */
package com.edu.lzdx.liangjianpro.ui.mine.share

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.bean.RewardedABean
import com.edu.lzdx.liangjianpro.extended.initRecyclerView
import com.edu.lzdx.liangjianpro.extended.onClickBind
import com.edu.lzdx.liangjianpro.extended.onRefAndLoadView
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity
import com.edu.lzdx.liangjianpro.ui.mine.share.detail.ShareRewardedDetailActivity
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView
import com.edu.lzdx.liangjianpro.view.SearchText
import com.edu.lzdx.liangjianpro.view.ttf.DDINABoldTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.trello.rxlifecycle2.LifecycleTransformer

class ShareRewardedActivity : BasePActivity<ShareRewardedContract.Presenter<RewardedABean>>(
    R.layout.activity_share_rewarded
), ShareRewardedContract.View {

    override fun attachPresenter() {
        mPresenter = ShareRewardedPresenter(this)
    }

    override fun initUI() {
        findViewById<ImageView>(R.id.back_iv).setImageResource(R.mipmap.icon_share_back)
        findViewById<TextView>(R.id.tv_title).text = "分享"

        // Pull-to-refresh calls refreshData. Load-more calls fetchBoutyClassList, the same call
        // initData uses for the first list request, so the presenter's own state decides which
        // page comes next.
        findViewById<SmartRefreshLayout>(R.id.srl_view).setOnRefreshListener { mPresenter.refreshData() }

        findViewById<SmartRefreshLayout>(R.id.srl_view).setOnLoadMoreListener { mPresenter.fetchBoutyClassList() }

        findViewById<RecyclerView>(R.id.rv_view).initRecyclerView()

        // On the keyboard's search action this hides the keyboard, stores the typed text as the
        // presenter's key and reloads from the start. It returns true so the action is consumed,
        // and every other action returns false for default handling.
        findViewById<SearchText>(R.id.st_view).setOnEditorActionListener { _, actionId, _ ->
            when(actionId){
                EditorInfo.IME_ACTION_SEARCH -> {
                    (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        findViewById<SearchText>(R.id.st_view).windowToken, 0
                    )

                    mPresenter.updateKey(findViewById<SearchText>(R.id.st_view).text.toString())
                    mPresenter.refreshData()
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }

        // Only the second callback does anything: it retries by calling refreshData. The first
        // callback is empty.
        ErrorPageView.initErrorUI(
            findViewById(R.id.ic_error),
            findViewById(R.id.tv_message),
            findViewById(R.id.tv_net),
            findViewById(R.id.iv_img),
            this,
            6,
            {

            },
            {
                mPresenter.refreshData()
            }
        )

        // Clicks on the listed views are all routed to onClick below.
        onClickBind(
            this,
            findViewById<TextView>(R.id.tv_right),
            findViewById<ImageView>(R.id.back_iv),
            findViewById<TextView>(R.id.btn_info_details),
            findViewById<TextView>(R.id.tv_right)
        )
    }

    override fun initData() {

        // The adapter and the click handler both read mPresenter.lData.list. Changes the presenter
        // makes there show up once updateUI calls notifyDataSetChanged.
        shareAdapter = ShareRewardedAdapter(mPresenter.lData.list, this)
        shareAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            // A row whose type is 2 opens AudioDesignActivity and type 3 opens VideoActivity. Any
            // other type returns without starting anything. The product id is sent as the
            // "columnId" extra, in string form.
            when(mPresenter.lData.list[position].type){
                2 -> intent.setClass(this@ShareRewardedActivity, AudioDesignActivity::class.java)
                3 -> intent.setClass(this@ShareRewardedActivity, VideoActivity::class.java)
                else -> return@setOnItemClickListener
            }
            intent.putExtra("columnId","${mPresenter.lData.list[position].productId}")
            startActivity(intent)
        }

        findViewById<RecyclerView>(R.id.rv_view).adapter = shareAdapter

        // Compares the root view's height with the bottom of the visible window frame. For
        // example, root 1920 with frame bottom 1900 gives 20, which is 200 or less, so the
        // keyboard counts as closed and the search field loses focus. With a frame bottom of 1100
        // the difference is 820, and focus is kept.
        findViewById<RelativeLayout>(R.id.rl_div_2).viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                findViewById<RelativeLayout>(R.id.rl_div_2).getWindowVisibleDisplayFrame(r)
                val heightDiff = findViewById<RelativeLayout>(R.id.rl_div_2).rootView.height - r.bottom
                if(heightDiff <= 200){
                    //收起
                    findViewById<SearchText>(R.id.st_view).clearFocus()
                }
            }
        })

        // Both requests start here, after shareAdapter is assigned, so callbacks that use the
        // adapter find it ready.
        mPresenter.fetch()
        mPresenter.fetchBoutyClassList()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the presenter when the activity is destroyed, after the base class's own
        // teardown.
        mPresenter.close()
    }

    /**
     * Set only in initData. If updateUI ran before that, reading it would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var shareAdapter: ShareRewardedAdapter

    override fun onClick(v: View) {
        when(v.id){
            // The detail screen receives the current partner flag from the presenter's data.
            R.id.btn_info_details -> ShareRewardedDetailActivity.startAct(this, mPresenter.data.partnerFlg)
            R.id.back_iv -> finish()
            // Opens a web page with a title. The rules page address depends on partnerFlg.
            R.id.tv_right -> {
                startActivity(
                    Intent(this, DisplayWebviewActivity::class.java)
                        .putExtra(
                            "url",
                            if(mPresenter.data.partnerFlg) "https://h5dev.shareapp.example/activity/quantity/rulechannel.html" else "https://h5dev.shareapp.example/activity/quantity/rule.html"
                        )
                        .putExtra(
                            "title","规则"
                        )
                )
            }
        }
    }

    /**
     * Network errors and general errors share the same handling.
     */
    override fun onNetWorkError(error: Throwable) { onHttpError(error) }

    override fun onError(error: Throwable) { onHttpError(error) }

    /**
     * Ends the refresh or load-more state, hides any error page, then redraws the list from the
     * presenter's list.
     */
    override fun updateUI() {
        onRefAndLoadView(findViewById<SmartRefreshLayout>(R.id.srl_view))
        ErrorPageView.closeErrorUI(findViewById(R.id.ic_error))

        shareAdapter.notifyDataSetChanged()
    }

    override fun showBountyUI() {
        // Shows the bounty value. The title and both labels below switch between two texts on
        // partnerFlg.
        findViewById<DDINABoldTextView>(R.id.tv_income).text = mPresenter.data.bounty

        // The partner flag is shared by every adapter, so it is set on the adapter class.
        ShareRewardedAdapter.isPartner = mPresenter.data.partnerFlg

        findViewById<TextView>(R.id.tv_title).text = if(mPresenter.data.partnerFlg) "我的销售" else "分享有赏"

        findViewById<TextView>(R.id.info).text = if(mPresenter.data.partnerFlg) "当前销售额(元)" else "当前获得赏金(元)"

        findViewById<TextView>(R.id.info2).text = if(mPresenter.data.partnerFlg) "热门课程" else "赏金课程"

    }

    override fun onDataNullError(error: Throwable) {
        // The full error page appears only during a pull-refresh or when p is 0 or less. A failed
        // later page only stops the loading indicator, so rows already shown stay visible.
        if(findViewById<SmartRefreshLayout>(R.id.srl_view).isRefreshing || mPresenter.p <= 0){
            ErrorPageView.showErrorUI(
                findViewById(R.id.ic_error),
                findViewById(R.id.tv_message),
                findViewById(R.id.tv_net),
                findViewById(R.id.iv_img),
                findViewById(R.id.iv_img_net)
            )
        }
        onRefAndLoadView(findViewById<SmartRefreshLayout>(R.id.srl_view))
    }

    override fun onHttpError(error: Throwable) {
        // The network error page appears only during a pull-refresh. In every case the refresh or
        // load state is ended.
        if(findViewById<SmartRefreshLayout>(R.id.srl_view).isRefreshing){
            ErrorPageView.showNetErrorUI(
                findViewById(R.id.ic_error),
                findViewById(R.id.tv_message),
                findViewById(R.id.tv_net),
                findViewById(R.id.iv_img),
                findViewById(R.id.iv_img_net)
            )
        }
        onRefAndLoadView(findViewById<SmartRefreshLayout>(R.id.srl_view))
    }

    override fun onDialog(show: Boolean) {

    }

    override fun showToast(str: String) {

    }

    /**
     * Both lifecycle transformers pass through to the base activity's bind helpers.
     */
    override fun <R : Any?> getLifecycle2(): LifecycleTransformer<R> { return bindToLifecycle() }

    override fun <R : Any?> getLifecycleDestroy(): LifecycleTransformer<R> { return bindToLifecycleDestroy() }

    companion object{
        /**
         * Starts the screen with no extras.
         */
        fun startAct(context: Context){ context.startActivity(Intent(context, ShareRewardedActivity::class.java)) }
    }

}
