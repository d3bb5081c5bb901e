/*
 * Shows a course list as a fragment, with a category panel, a sort panel and a multi-select level
 * panel above a list that can be refreshed and paged. The constructor values travel through the
 * arguments bundle, so they come back when the framework rebuilds the fragment. initUI wires the
 * panels and starts the category request. That request's callback builds all three tag groups and
 * calls setDatas to fetch the list. Each tap on a tag updates categorySecondIds, sort or level and
 * calls setDatas, which installs a new ClassListPresenter and fetches; results come back through
 * updateUI or one of the error callbacks, each of which stops the refresh and load-more spinners.
 */
package com.edu.lzdx.liangjianpro.ui.classlist

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.fragment.BasePFragment
import com.edu.lzdx.liangjianpro.bean.ClassListABean
import com.edu.lzdx.liangjianpro.bean.ClassListSortBean
import com.edu.lzdx.liangjianpro.bean.ReclassifCompanyCourseBean
import com.edu.lzdx.liangjianpro.extended.initRecyclerView
import com.edu.lzdx.liangjianpro.extended.onClickBind
import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper
import com.edu.lzdx.liangjianpro.network.module.CourseAM
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity
import com.edu.lzdx.liangjianpro.utils.DensityUtil
import com.edu.lzdx.liangjianpro.utils.SpUtils
import com.edu.lzdx.liangjianpro.utils.T
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView
import com.trello.rxlifecycle2.LifecycleTransformer
import kotlinx.android.synthetic.main.fragment_class_com.*

@SuppressLint("ValidFragment")
class   ClassListFragment constructor(var type: String, var sortTabId: String, var categorySecondId :String, var bean :ClassListSortBean)
    : BasePFragment<ClassListContract.Presenter<ClassListABean>>(R.layout.fragment_class_com),ClassListContract.View{

    // The no-arg constructor lets the framework recreate the fragment. It defaults to type "0",
    // sortTabId "2", category "0" and an empty sort bean, which setArguments then replaces with
    // the values kept in the arguments.
    constructor():this("0","2","0", ClassListSortBean())

    init {
        // Assigning arguments here runs the setArguments override below, so the same four values
        // are stored in the bundle and read straight back; the bean goes in as a Serializable.
        arguments = Bundle().apply { putString("type", type); putString("sortTabId", sortTabId); putString("categorySecondId", categorySecondId); putSerializable("bean", bean) }
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // When the fragment is rebuilt through the no-arg constructor, the saved bundle arrives
        // here and restores type, sortTabId, categorySecondId and bean over the defaults.
        type = args!!.getString("type")
        sortTabId = args.getString("sortTabId")
        categorySecondId = args.getString("categorySecondId")
        bean = args.getSerializable("bean") as ClassListSortBean
    }

    // Runs with the initial filters: sort "0", which is the index of the first sort tag, and level
    // "", which stays until a level tag is tapped.
    override fun attachPresenter() {
        // For sortTabId "1" and "4" the presenter gets "" in place of sortTabId. setDatas repeats this rule
        // and must stay in step with it.
        if(sortTabId!="1"&&sortTabId!="4"){
            mPresenter = ClassListPresenter(type, sortTabId,categorySecondId, this ,sort,level)
        }else{
            mPresenter = ClassListPresenter(type, "", categorySecondId, this ,sort,level)
        }

    }

    /**
     * UI初始化
     */
    override fun initUI() {
        // The second listener is the retry action and reloads through the current presenter; the
        // first does nothing.
        ErrorPageView.initErrorUI(ic_error,tv_message, tv_net,  iv_img, context,7, View.OnClickListener { }, View.OnClickListener {
            mPresenter.refreshData()
        })

        selectRel.visibility = View.VISIBLE
        rel.visibility = View.VISIBLE

        // sortTabId "1" greys out both the sort and category selectors, and "4" only the category one.
        // onClick ignores taps on the greyed ones.
        if(sortTabId.equals("1")){
            text1.setTextColor(Color.parseColor("#D9D9D9"))
            selectImag.setImageResource(R.mipmap.arrow_down_d9)
            selectRel.isClickable
            text.setTextColor(Color.parseColor("#D9D9D9"))
            categoryImag.setImageResource(R.mipmap.arrow_down_d9)
            categoryRel.isClickable
        }
        if(sortTabId.equals("4")){
            text.setTextColor(Color.parseColor("#D9D9D9"))
            categoryImag.setImageResource(R.mipmap.arrow_down_d9)
            categoryRel.isClickable
        }
        // Both selectors go to onClick, which checks sortTabId to decide whether a tap opens its
        // panel.
        onClickBind(this, categoryRel,selectRel)
        srl_view.setOnRefreshListener {
            mPresenter.refreshData()
        }
        srl_view.setOnLoadMoreListener {
            mPresenter.fetch()
        }
       ;rv_view.initRecyclerView(0)

        // The dimmed backdrop consumes every touch, since the listener returns true. It closes
        // whichever panel is open: the category panel if it is visible, otherwise the sort panel,
        // and resets that panel's arrow.
        balckBac.setOnTouchListener{view, motionEvent ->
            balckBac.visibility=View.GONE
            if(categoryDetail.visibility==View.VISIBLE){
                categoryImag.setImageResource(R.mipmap.arrow_down_black)
                categoryDetail.visibility=View.GONE
            }else{
                selectImag.setImageResource(R.mipmap.arrow_down_black)
                selectDetail.visibility=View.GONE
            }
            true
        }
        // The category request starts last, after the views it fills are set up.
        getCategpryList()
    }

    /**
     * 数据初始化
     */
    override fun initData() {
        // The adapter is built on mList itself, and updateUI refills that same list in place, so
        // notifyDataSetChanged shows the new rows.
        adapter =  ClassComAdapter(mList)
        adapter.setOnItemClickListener { adapter1, view, position ->
            val bInten = Intent()
            // The position is checked against the presenter's list, the list mList is copied from;
            // a tap past its end does nothing.
            if (position <= mPresenter.getData().list.size - 1) {
                // Type 2 opens audio and type 3 video. Any other type is ignored.
                when (mPresenter.getData().list[position].getType()) {
                    2 -> bInten.setClass(context, AudioDesignActivity::class.java)
                    3 -> bInten.setClass(context, VideoActivity::class.java)
                    else -> return@setOnItemClickListener
                }
            } else return@setOnItemClickListener
            // The item id is sent as a string under the key columnId.
            bInten.putExtra("columnId", mPresenter.getData().list[position].getId().toString());
            startActivity(bInten);
        }

        rv_view.setAdapter(adapter);
    }

  lateinit var adapter: ClassComAdapter
   var mList: MutableList<ClassListABean.ListBean> = mutableListOf<ClassListABean.ListBean>()
    // Used only for the category request in getCategpryList.
    internal var mAM: CourseAM = CourseAM()
    private var reclassifCategoryAdapter: ReclassifCategoryAdapter? = null
    // Holds the leading 全部 entry plus the server categories; reclassifCategory clears and refills
    // it.
    private val categoryList = ArrayList<ReclassifCompanyCourseBean>()
    private val totalList = ArrayList<ReclassifCompanyCourseBean>()
    // Sort labels; each label's index is the sort value sent to the presenter.
    val array =  arrayOf("综合","最新","热门")
    val levelArray =   arrayOf("基层","中层","高层")
    // Filter values handed to each new presenter. sort is "0", "1" or "2". Once a level tag has
    // been tapped, level is a comma list such as "1,3", or "0" when no level is on.
    var sort="0"
    var level=""
    // This differs from the constructor's categorySecondId, which only attachPresenter uses; every
    // setDatas call passes this one, which starts at "0".
    var categorySecondIds="0"
    // Opening one panel shows the backdrop, hides the other panel and points its arrow down;
    // tapping the open selector again closes its panel and the backdrop. With sortTabId "1" the
    // sort selector ignores taps, and with "1" or "4" the category selector does too.
    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.selectRel -> {
                if(sortTabId.equals("1")){
                }else{
                    if(selectDetail.visibility==View.VISIBLE){
                        selectDetail.visibility=View.GONE
                        balckBac.visibility=View.GONE
                        selectImag.setImageResource(R.mipmap.arrow_down_black)
                    }else{
                        balckBac.visibility=View.VISIBLE
                        selectDetail.visibility=View.VISIBLE
                        categoryDetail.visibility=View.GONE
                        selectImag.setImageResource(R.mipmap.arrows_up_black)
                        // The category arrow is reset only when there is a category beyond the
                        // leading 全部 entry, so a grey arrow set by reclassifCategory stays grey.
                        if(categoryList.size>1){
                        categoryImag.setImageResource(R.mipmap.arrow_down_black)}
                    }
                }

            }
            R.id.categoryRel ->{
                if(sortTabId.equals("1")||sortTabId.equals("4")){
                }else{
                    if(categoryDetail.visibility==View.VISIBLE){
                        categoryDetail.visibility=View.GONE
                        balckBac.visibility=View.GONE
                        categoryImag.setImageResource(R.mipmap.arrow_down_black)
                    }else{
                        balckBac.visibility=View.VISIBLE
                        categoryDetail.visibility=View.VISIBLE
                        selectDetail.visibility=View.GONE
                        categoryImag.setImageResource(R.mipmap.arrows_up_black)
                        if(!sortTabId.equals("1")){
                            selectImag.setImageResource(R.mipmap.arrow_down_black)
                        }
                    }
                }

            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Closes whichever presenter setDatas installed last.
        mPresenter.close()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * 类别
     */
    protected fun getCategpryList() {
        // With an empty bean.id no request is made, so in this class reclassifCategory never runs
        // and none of the three tag groups are built.
        if (!TextUtils.isEmpty(bean.id)) {
                // bean.id is parsed with toLong, so it must be numeric. The token is read from
                // SpUtils under "token", with "" as the default.
                mAM.fetchReclassifCompanyCourse(bean.id.toLong(), SpUtils.getInstance(MyApplication.getInstance()).getString("token", ""))
                        .compose(bindToLifecycleDestroy())
                        .compose(RxSchedulersHelper.io_main())
                        .compose(SchedulersDataHelper.handleResult())
                        .subscribe({
                            reclassifCategory(it)
                        }, {
                            // A failed request is treated as no categories:
                            // reclassifCategory(null) still adds the 全部 entry, builds the sort and
                            // level tags and fetches.
                            reclassifCategory(null)
                        })
        }
    }

    protected fun reclassifCategory(data: ArrayList<ReclassifCompanyCourseBean>?) {
        // Fetches with the current filters before the tags are built; on first load
        // categorySecondIds is "0", the same id as the 全部 entry.
        setDatas(categorySecondIds)
        categoryList.clear()
        // A made-up 全部 entry with id 0 always comes first, so the panel has at least one tag, and
        // index 0 starts highlighted.
        val all = ReclassifCompanyCourseBean()
        all.categoryName = "全部"
        all.categorySecondId = 0
        categoryList.add(all)
        if (data != null) {
            // A missing or empty server list greys the category selector and marks categoryRel not
            // clickable; only 全部 is listed then.
            if (data.size == 0) {
                text.setTextColor(Color.parseColor("#D9D9D9"))
                categoryImag.setImageResource(R.mipmap.arrow_down_d9)
                categoryRel.isClickable=false
            } else {
                categoryList.addAll(data)
                if (categoryList.size == 0) {
                    text.setTextColor(Color.parseColor("#D9D9D9"))
                    categoryImag.setImageResource(R.mipmap.arrow_down_d9)
                    categoryRel.isClickable=false
                }
            }
        } else {
            text.setTextColor(Color.parseColor("#D9D9D9"))
            categoryImag.setImageResource(R.mipmap.arrow_down_d9)
            categoryRel.isClickable=false
        }

        var i=0
        while(i<=categoryList.size - 1) {
            val categoryhuoSelectTv = TextView(context)
            if(i==0){
                categoryhuoSelectTv.setTextColor(Color.parseColor("#32A1FF"))
            }else{
                categoryhuoSelectTv.setTextColor(Color.parseColor("#202020"))
            }
            categoryhuoSelectTv.text = categoryList[i].categoryName
            // The view is added before its layoutParams are read below, because a new TextView has
            // none until its parent assigns defaults; the cast needs flowViewGroup to give out
            // MarginLayoutParams.
            flowViewGroup.addView(categoryhuoSelectTv)
            // The tag holds the categorySecondId; a tap stores its toString in categorySecondIds,
            // so 0 becomes "0".
            categoryhuoSelectTv.setTag(categoryList[i].categorySecondId)
            categoryhuoSelectTv.setPadding(DensityUtil.dip2px(context, 10F), DensityUtil.dip2px(context, 3F), DensityUtil.dip2px(context, 10F), DensityUtil.dip2px(context, 3F))
            categoryhuoSelectTv.setOnClickListener {
                categorySecondIds=categoryhuoSelectTv.getTag().toString()
                setDatas(categorySecondIds)
                balckBac.visibility=View.GONE
                categoryDetail.visibility=View.GONE
                categoryImag.setImageResource(R.mipmap.arrow_down_black)
                    // Single choice: every category tag is reset to dark text, then the tapped one
                    // turns blue.
                    for (j in 0..flowViewGroup.getChildCount() - 1) {
                        var tagView = flowViewGroup.getChildAt(j) as TextView
                        tagView.setTextColor(Color.parseColor("#202020"))
                    }
                categoryhuoSelectTv.setTextColor(Color.parseColor("#32A1FF"))
            }
            val lp = categoryhuoSelectTv.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin=DensityUtil.dip2px(context, 17F)
            lp.rightMargin=DensityUtil.dip2px(context, 17F)
            categoryhuoSelectTv.layoutParams=lp
            i++

        }
        //排序标签
        for(i in array.indices) {
            val categoryhuoSelectTv = TextView(context)
            if(i==0){
                categoryhuoSelectTv.setTextColor(Color.parseColor("#32A1FF"))
            }else{
                categoryhuoSelectTv.setTextColor(Color.parseColor("#202020"))
            }
            categoryhuoSelectTv.text = array[i]
            selcectflowViewGroup.addView(categoryhuoSelectTv)
            // The index is the sort value: tapping 综合, 最新 or 热门 sets sort to "0", "1" or "2", and
            // the last chosen category is kept.
            categoryhuoSelectTv.setTag(i)
            categoryhuoSelectTv.setPadding(DensityUtil.dip2px(context, 10F), DensityUtil.dip2px(context, 3F), DensityUtil.dip2px(context, 10F), DensityUtil.dip2px(context, 3F))
            categoryhuoSelectTv.setOnClickListener {
                sort=categoryhuoSelectTv.getTag().toString()
                setDatas(categorySecondIds)
                balckBac.visibility=View.GONE
                selectDetail.visibility=View.GONE
                selectImag.setImageResource(R.mipmap.arrow_down_black)
                for (j in 0..selcectflowViewGroup.getChildCount() - 1) {
                    var tagView = selcectflowViewGroup.getChildAt(j) as TextView
                    tagView.setTextColor(Color.parseColor("#202020"))
                }
                categoryhuoSelectTv.setTextColor(Color.parseColor("#32A1FF"))
            }
            val lp = categoryhuoSelectTv.layoutParams as ViewGroup.MarginLayoutParams
            lp.rightMargin=DensityUtil.dip2px(context, 17F)
            categoryhuoSelectTv.layoutParams=lp


        }

        //等级标签
        for(i in levelArray.indices) {
            // Level tags start unselected and dark; none is highlighted, which matches the initial
            // level of "".
            val categoryhuoSelectTv = TextView(context)
            categoryhuoSelectTv.setTextColor(Color.parseColor("#202020"))
            categoryhuoSelectTv.text = levelArray[i]
            levelflowViewGroup.addView(categoryhuoSelectTv)
            // Each view carries two tags. The plain tag is the index that picks the branch on tap.
            // A keyed tag, level1, level2 or level3 by index, holds "true" or "false" for the
            // selection.
            categoryhuoSelectTv.setTag(i)
            when (i) {
                0 -> categoryhuoSelectTv.setTag(R.id.level1, "false")
                1 -> categoryhuoSelectTv.setTag(R.id.level2, "false")
                2 -> categoryhuoSelectTv.setTag(R.id.level3, "false")
            }
            categoryhuoSelectTv.setPadding(DensityUtil.dip2px(context, 10F), DensityUtil.dip2px(context, 3F), DensityUtil.dip2px(context, 10F), DensityUtil.dip2px(context, 3F))
            // A tap toggles only its own tag, so several levels can be on at once. It then
            // rebuilds level from all three tags, closes the sort panel and refetches.
            categoryhuoSelectTv.setOnClickListener {
                level=""
                balckBac.visibility=View.GONE
                selectDetail.visibility=View.GONE
                selectImag.setImageResource(R.mipmap.arrow_down_black)

                when(categoryhuoSelectTv.getTag() as Int){
                    0-> if ("true".equals(categoryhuoSelectTv.getTag(R.id.level1))) {
                        categoryhuoSelectTv.setTag(R.id.level1, "false")
                        categoryhuoSelectTv.setTextColor(Color.parseColor("#202020"))
                    }else{
                        categoryhuoSelectTv.setTag(R.id.level1, "true")
                        categoryhuoSelectTv.setTextColor(Color.parseColor("#32A1FF"));

                    }
                    1->if ("true".equals(categoryhuoSelectTv.getTag(R.id.level2))) {
                        categoryhuoSelectTv.setTag(R.id.level2, "false")
                        categoryhuoSelectTv.setTextColor(Color.parseColor("#202020"))
                    }else{
                        categoryhuoSelectTv.setTag(R.id.level2, "true")
                        categoryhuoSelectTv.setTextColor(Color.parseColor("#32A1FF"));
                    }
                    2->if ("true".equals(categoryhuoSelectTv.getTag(R.id.level3))) {
                        categoryhuoSelectTv.setTag(R.id.level3, "false")
                        categoryhuoSelectTv.setTextColor(Color.parseColor("#202020"))
                    }else{
                        categoryhuoSelectTv.setTag(R.id.level3, "true")
                        categoryhuoSelectTv.setTextColor(Color.parseColor("#32A1FF"));
                    }
                }

                val sb = StringBuilder()
                // Worked example: with the first and third tags on, sb becomes "1,3," and the
                // trailing comma is dropped, giving level "1,3". With none on, level becomes "0",
                // not the initial "".
                for(i in 0..levelflowViewGroup.getChildCount() - 1) {
                    var levelView = levelflowViewGroup.getChildAt(i)
                    when(i){
                        0-> if ("true".equals(levelView.getTag(R.id.level1))) {
                            sb.append("" + (i+1)+",")
                        }
                        1->if ("true".equals(levelView.getTag(R.id.level2))) {
                            sb.append("" + (i+1)+",")
                        }
                        2->if ("true".equals(levelView.getTag(R.id.level3))) {
                            sb.append("" + (i+1)+",")
                        }
                    }
                }
                if(TextUtils.isEmpty(sb.toString())){
                    level="0"
                }else {
                    sb.deleteCharAt(sb.toString().length - 1)
                    level=sb.toString()
                }

                setDatas(categorySecondIds)
            }
            val lp = categoryhuoSelectTv.layoutParams as ViewGroup.MarginLayoutParams
            lp.rightMargin=DensityUtil.dip2px(context, 17F)
            categoryhuoSelectTv.layoutParams=lp

        }

    }

    // Each filter change builds a fresh presenter from the current type, sortTabId, categorySecondIds,
    // sort and level, then fetches. The refresh and load-more listeners read mPresenter when they
    // fire, so they follow the newest filters.
    fun setDatas(categorySecondIds:String){
        if(sortTabId!="1"&&sortTabId!="4"){
            mPresenter = ClassListPresenter(type, sortTabId,categorySecondIds, this ,sort,level)
        }else{
            mPresenter = ClassListPresenter(type, "", categorySecondIds, this ,sort,level)
        }
        // Fetches at once with the newly built presenter.
        mPresenter.fetch()
    }

    /**
     * 更新UI
     */
    override fun updateUI() {
        // Replaces mList with the presenter's whole list rather than appending, so the presenter's
        // list decides what a load-more shows; the cast needs that list to be mutable.
        mList.clear()
        mList.addAll((mPresenter.getData().list as MutableList<ClassListABean.ListBean>))
        // Both spinners are stopped, since this same callback ends both a refresh and a load-more.
        srl_view.finishRefresh()
        srl_view.finishLoadMore()
        ErrorPageView.closeErrorUI(ic_error)
        adapter.notifyDataSetChanged()
    }

    /**
     * 提示
     */
    override fun showToast(str: String) {
        T.showShort(context,str)
    }

    /**
     * 数据为空
     */
    override fun onDataNullError(error: Throwable) {
        srl_view.finishRefresh()
        srl_view.finishLoadMore()
        // The empty page is shown only when mPresenter.getP() is 0; otherwise the rows already
        // listed stay and only the spinners stop.
        if (mPresenter.getP() == 0) {
            ErrorPageView.showErrorUI(ic_error,tv_message, tv_net,  iv_img,iv_img_net)
        }
    }

    /**
     * http错误
     */
    override fun onHttpError(error: Throwable) {
        srl_view.finishRefresh()
        srl_view.finishLoadMore()
        // Unlike the empty-data case, an HTTP failure shows the network error page whatever has
        // already loaded.
        ErrorPageView.showNetErrorUI(ic_error,tv_message, tv_net,  iv_img,iv_img_net)
    }

    /**
     * 网络错误
     */
    override fun onNetWorkError(error: Throwable) {
        srl_view.finishRefresh()
        srl_view.finishLoadMore()
        // Network failures show the same network error page as HTTP failures.
        ErrorPageView.showNetErrorUI(ic_error,tv_message, tv_net,  iv_img,iv_img_net)
    }

    /**
     * error
     */
    override fun onError(error: Throwable) {
        // Any other error is shown the same way as a network failure.
        onNetWorkError(error)
    }

    /**
     * 绑定生命周期
     */
    override fun <R : Any?> getLifecycle2(): LifecycleTransformer<R> {
        // Gives the base fragment's lifecycle transformers to callers through the view contract;
        // getCategpryList uses bindToLifecycleDestroy directly.
        return bindToLifecycle()
    }

    /**
     * 绑定生命周期
     */
    override fun <R : Any?> getLifecycleDestroy(): LifecycleTransformer<R> {
        return bindToLifecycleDestroy()
    }

    /**
     * 显示dialog
     */
    override fun onDialog(show: Boolean) {
    }
}
