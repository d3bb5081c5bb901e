/*
 * Shows a course list filtered by category, level and sort order, with three dropdown panels
 * (category, level, sort) that open over a mask which absorbs touches. On creation it reads the
 * category ids, title and menu position from the intent, sets up the adapters, and starts two
 * Retrofit calls: one fills the left menu and the right category list, the other posts a JSON
 * filter and fills the course list. The filter state lives in the fields cateType, categoryId,
 * level and total. Each level or sort choice, and each NewCategoryEvent, updates one of these
 * fields and calls getCourseList again. EventBus registration in onCreate is paired with
 * unregistration in onDestroy, and tapping an audio or video course opens the matching detail
 * screen.
 */
package com.edu.lzdx.liangjianpro.ui.column.newsearch;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.NewCategoryBean;
import com.edu.lzdx.liangjianpro.bean.NewCategoryCourseBean;
import com.edu.lzdx.liangjianpro.bean.NewCategoryCourseRequestBean;
import com.edu.lzdx.liangjianpro.event.CategorySelectEvent;
import com.edu.lzdx.liangjianpro.event.NewCategoryEvent;
import com.edu.lzdx.liangjianpro.network.api.APIServiceManager;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.main.SearchActivity;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewCategorySearchDetailActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    /**
     * Backs listView. It is created once in initView over the list field, which getCourseList
     * clears and refills in place before notifying this adapter.
     */
    private NewCategoryCourseAdapter adapter;

    /**
     * Dropdown panel holding the two-level category picker (lv_menu on the left, lv_home on the
     * right). Its visibility is toggled by the select tab and checked by the mask's touch handler.
     */
    @BindView(R.id.category_rel)
    LinearLayout category_rel;
    @BindView(R.id.categoryText)
    TextView categoryText;
    @BindView(R.id.categoryImag)
    ImageView categoryImag;

    @BindView(R.id.level_rel)
    RelativeLayout level_rel;
    @BindView(R.id.levelText)
    TextView levelText;
    @BindView(R.id.levelImag)
    ImageView levelImag;

    @BindView(R.id.total_rel)
    RelativeLayout total_rel;
    @BindView(R.id.totalText)
    TextView totalText;
    @BindView(R.id.totalImag)
    ImageView totalImag;

    @BindView(R.id.lv_menu)
    ListView lv_menu;
    @BindView(R.id.lv_home)
    ListView lv_home;

    /**
     * Adapter for lv_home. It is built only inside the category-list callback, so it exists only
     * after that request has succeeded.
     */
    private NewCategoryDetailAdapter categoryAdapter;
    /**
     * Index of the selected entry in the left menu. It starts from the "selectPos" extra and is
     * updated on each menu tap.
     */
    private int menuPos = 0;
    private NewCategoryDetailMenuAdapter menuAdapter;
    /**
     * Names of the top-level categories shown in lv_menu, in the same order as mList.
     */
    private List<String> menuList = new ArrayList<String>();
    /**
     * Top-level categories from the category request, so mList.get(i) pairs with menu row i.
     */
    private List<NewCategoryBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Children of the currently selected top-level category, shown in lv_home. It is replaced in
     * place whenever menuPos changes.
     */
    List<NewCategoryBean.DataBean.ListBean.ChildrenBeanX> categoryList = new ArrayList<>();
    private String title = "";
    //被遮罩的背景
    @BindView(R.id.balckBac)
    RelativeLayout balckBac;

    @BindView(R.id.level1)
    TextView level1;
    @BindView(R.id.level2)
    TextView level2;
    @BindView(R.id.level3)
    TextView level3;

    @BindView(R.id.total0)
    TextView total0;
    @BindView(R.id.total1)
    TextView total1;
    @BindView(R.id.total2)
    TextView total2;
    @BindView(R.id.total3)
    TextView total3;

    @BindView(R.id.ic_error)
    View ic_error;

    @BindView(R.id.tv_message)
    TextView tv_message;

    @BindView(R.id.iv_img)
    ImageView iv_img;

    @BindView(R.id.iv_img_net)
    ImageView iv_img_net;

    @BindView(R.id.tv_net)
    TextView tv_net;

    /**
     * Courses returned by the last successful getCourseList response.
     */
    private List<NewCategoryCourseBean.DataBean.ListBean> list = new ArrayList<>();

    /**
     * Sent as the id of the single cate-id entry in the course request. It is set from the
     * "cateType" extra and overwritten by NewCategoryEvent.
     */
    private int cateType;
    /**
     * Sent as the only element of cateIds in the course request, and passed to
     * NewCategoryDetailAdapter when it is built.
     */
    private int categoryId;
    /**
     * Starts at 0 and is sent as "0" until a level option is tapped.
     */
    private int level=0;//层次：1=基层，2=中层，3=高层
    /**
     * Stays at 0 until a sort option is tapped, matching the default highlighted option.
     */
    private int total=0;//排序：0=综合排序（默认），1=最新课程，2=最热课程，3=价格排序
    private String titleName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_category_search_detail_activity);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because the event handlers touch the bound views. It
        // is balanced by unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // The last lambda retries by calling getCourseList again, so the error page's retry
        // reloads only the courses and not the category menu.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 6, v -> {}, v -> getCourseList());

        Intent intent=getIntent();
        cateType = intent.getIntExtra("cateType",0);
        categoryId = intent.getIntExtra("categoryId",0);
        // getStringExtra returns null when the extra is absent, and setText then shows empty text.
        titleName = intent.getStringExtra("titleName");
        menuPos=intent.getIntExtra("selectPos",0);
        categoryText.setText(titleName);

        //课程列表
        adapter = new NewCategoryCourseAdapter(list, this);
        listView.setAdapter(adapter);

        //菜单
        menuAdapter = new NewCategoryDetailMenuAdapter(this, menuList);
        lv_menu.setAdapter(menuAdapter);

        // Switching the left menu only changes which children the right list shows. It does not
        // reload courses; that happens only through NewCategoryEvent.
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                menuPos = i;
                menuAdapter.setSelectItem(i);
                // The selection highlight is updated before the right-hand list data is swapped.
                menuAdapter.notifyDataSetInvalidated();

                //右侧列表数据更改
                categoryList.clear();
                // Replaces the right list's contents with the tapped entry's children. For
                // example, tapping row 2 shows mList.get(2).getChildren().
                categoryList.addAll(mList.get(i).getChildren());

                title = mList.get(i).getCateName();
                // Gives the adapter the entry's name, its getZhuanti() value and the position, so
                // the header matches the new children.
                categoryAdapter.setTitle(title,mList.get(i).getZhuanti(),menuPos);
                categoryAdapter.notifyDataSetChanged();

            }
        });

        //遮罩背景消费触摸事件
        balckBac.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Opens a detail screen chosen by course type: 2 opens AudioDesignActivity and 3 opens
        // VideoActivity. Any other type does nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list.get(position).getType()==2){
                    Intent intent=new Intent(NewCategorySearchDetailActivity.this,AudioDesignActivity.class);
                    // The product id is passed as a String under "columnId"; for example,
                    // productId 57 becomes "57".
                    intent.putExtra("columnId",list.get(position).getProductId()+"");
                    startActivity(intent);
                }else if (list.get(position).getType()==3){
                    Intent intent=new Intent(NewCategorySearchDetailActivity.this,VideoActivity.class);
                    intent.putExtra("columnId",list.get(position).getProductId()+"");
                    startActivity(intent);
                }
            }
        });
        // Tapping the mask hides it and closes whichever panel is open. The checks run category
        // first, then level, and otherwise sort, so only one panel is closed. Returning true
        // consumes the touch so it does not reach the views underneath.
        balckBac.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                balckBac.setVisibility(View.GONE);
                if (category_rel.getVisibility()==View.VISIBLE){
                    categoryImag.setImageResource(R.mipmap.arrow_down);
                    category_rel.setVisibility(View.GONE);
                }else if (level_rel.getVisibility()==View.VISIBLE){
                    levelImag.setImageResource(R.mipmap.arrow_down);
                    level_rel.setVisibility(View.GONE);
                }else {
                    totalImag.setImageResource(R.mipmap.arrow_down);
                    total_rel.setVisibility(View.GONE);
                }
                return true;
            }
        });
        getCategoryList();//获取侧边栏的分类信息
        getCourseList();//获取课程信息
    }

    /**
     * Fetches the category tree and builds both sides of the category panel. It clears mList
     * before the call, and on a 200 response with data it fills mList, picks the children for
     * menuPos and creates the right-hand adapter. It then fills the menu names and selects
     * menuPos. onFailure does nothing, so the panel stays empty after a network error.
     */
    public void getCategoryList(){
        RetrofitManager.getInstance();
        Interface.GetCategoryList getCategoryList = APIServiceManager.getRetrofit().create(Interface.GetCategoryList.class);
        Call<NewCategoryBean> callCategory = getCategoryList.getCategoryList();
        mList.clear();
        callCategory.enqueue(new Callback<NewCategoryBean>() {
            @Override
            public void onResponse(Call<NewCategoryBean> call, Response<NewCategoryBean> response) {
                NewCategoryBean newCategoryBean = response.body();
                if (newCategoryBean != null) {
                    if (newCategoryBean.getCode() == 200&&newCategoryBean.getData()!=null) {

                        // The menu row indexes below rely on this list keeping the server's order.
                        mList.addAll(newCategoryBean.getData().getList());

                        categoryList.clear();
                        // Both branches do the same for menuPos 0. Any value that is not positive
                        // falls back to entry 0. For example, selectPos 2 shows entry 2's children
                        // and highlights menu row 2.
                        if (menuPos > 0) {

                            categoryList.addAll(mList.get(menuPos).getChildren());
                            title = mList.get(menuPos).getCateName();
                        } else {
                            categoryList.addAll(mList.get(0).getChildren());
                            title = mList.get(0).getCateName();
                        }
                        categoryAdapter = new NewCategoryDetailAdapter(NewCategorySearchDetailActivity.this, categoryList, "",menuPos,categoryId);
                        if (menuPos>0){
                            categoryAdapter.setTitle(title,mList.get(menuPos).getZhuanti(),menuPos);
                        }else {
                            categoryAdapter.setTitle(title,mList.get(0).getZhuanti(),menuPos);
                        }


                        // The adapter is attached only here, after data arrived. This is why code
                        // that uses categoryAdapter depends on this response.
                        lv_home.setAdapter(categoryAdapter);

                        // Menu names are appended in the same order as mList, so row i in lv_menu
                        // maps to mList.get(i).
                        for (int i = 0; i < newCategoryBean.getData().getList().size(); i++) {
                            menuList.add(newCategoryBean.getData().getList().get(i).getCateName());
                        }
                        menuAdapter.notifyDataSetChanged();
                        categoryAdapter.notifyDataSetChanged();
                        // The selection is set after the data notify, so the highlighted row
                        // reflects the initial menuPos.
                        menuAdapter.setSelectItem(menuPos);
                        menuAdapter.notifyDataSetInvalidated();

                    }
                }
            }

            @Override
            public void onFailure(Call<NewCategoryBean> call, Throwable t) {

            }
        });
    }


    /**
     * Handles the three filter tabs and the seven options inside the level and sort panels.
     * Opening a tab shows the mask, shows its own panel, hides the other two panels, gives its
     * label the active colour and blue up-arrow, and greys the other labels. Tapping an open tab
     * again closes it.
     */
    @OnClick({R.id.back,R.id.searchRel,R.id.select,R.id.level_select
            ,R.id.total_rank,R.id.level1,R.id.level2,R.id.level3,R.id.total0,R.id.total1,R.id.total2,R.id.total3,
    })
    public void OnCkick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.searchRel:
                startActivity(new Intent(this,SearchActivity.class));
                break;
            case R.id.select:
                if(category_rel.getVisibility()==View.VISIBLE){
                    balckBac.setVisibility(View.GONE);
                    category_rel.setVisibility(View.GONE);
                    categoryImag.setImageResource(R.mipmap.arrow_down);
                }else {
                    balckBac.setVisibility(View.VISIBLE);
                    category_rel.setVisibility(View.VISIBLE);
                    // The active tab gets the blue text colour, and the other two labels go back
                    // to the grey inactive colour.
                    categoryText.setTextColor(Color.parseColor("#32A1FF"));
                    levelText.setTextColor(Color.parseColor("#A3A3A3"));
                    totalText.setTextColor(Color.parseColor("#A3A3A3"));
                    categoryImag.setImageResource(R.mipmap.blue_arrow_up);
                    levelImag.setImageResource(R.mipmap.arrow_up);
                    totalImag.setImageResource(R.mipmap.arrow_up);
                    level_rel.setVisibility(View.GONE);
                    total_rel.setVisibility(View.GONE);
                }
                break;
            case R.id.level_select:
                if(level_rel.getVisibility()==View.VISIBLE){
                    balckBac.setVisibility(View.GONE);
                    level_rel.setVisibility(View.GONE);
                    levelImag.setImageResource(R.mipmap.arrow_down);
                }else {
                    balckBac.setVisibility(View.VISIBLE);
                    categoryText.setTextColor(Color.parseColor("#A3A3A3"));
                    levelText.setTextColor(Color.parseColor("#32A1FF"));
                    totalText.setTextColor(Color.parseColor("#A3A3A3"));
                    categoryImag.setImageResource(R.mipmap.arrow_up);
                    levelImag.setImageResource(R.mipmap.blue_arrow_up);
                    totalImag.setImageResource(R.mipmap.arrow_up);
                    level_rel.setVisibility(View.VISIBLE);
                    total_rel.setVisibility(View.GONE);
                    category_rel.setVisibility(View.GONE);
                }
                break;
            case R.id.total_rank:
                if(total_rel.getVisibility()==View.VISIBLE){
                    balckBac.setVisibility(View.GONE);
                    total_rel.setVisibility(View.GONE);
                    totalImag.setImageResource(R.mipmap.arrow_down);
                }else {
                    balckBac.setVisibility(View.VISIBLE);
                    categoryText.setTextColor(Color.parseColor("#A3A3A3"));
                    levelText.setTextColor(Color.parseColor("#A3A3A3"));
                    totalText.setTextColor(Color.parseColor("#32A1FF"));
                    level_rel.setVisibility(View.GONE);
                    total_rel.setVisibility(View.VISIBLE);
                    category_rel.setVisibility(View.GONE);
                    categoryImag.setImageResource(R.mipmap.arrow_up);
                    levelImag.setImageResource(R.mipmap.arrow_up);
                    totalImag.setImageResource(R.mipmap.blue_arrow_up);
                }
                break;
            // Each level option closes the panel and mask, shows its name on the tab, and
            // highlights only itself. It then stores 1, 2 or 3 in level and reloads the courses
            // with the new filter.
            case R.id.level1:
                balckBac.setVisibility(View.GONE);
                level_rel.setVisibility(View.GONE);
                level=1;
                levelImag.setImageResource(R.mipmap.arrow_down);
                levelText.setText("基层");
                level1.setTextColor(Color.parseColor("#32A1FF"));
                level2.setTextColor(Color.parseColor("#202020"));
                level3.setTextColor(Color.parseColor("#202020"));
                getCourseList();
                break;
            case R.id.level2:
                levelText.setText("中层");
                balckBac.setVisibility(View.GONE);
                level_rel.setVisibility(View.GONE);
                levelImag.setImageResource(R.mipmap.arrow_down);
                level1.setTextColor(Color.parseColor("#202020"));
                level2.setTextColor(Color.parseColor("#32A1FF"));
                level3.setTextColor(Color.parseColor("#202020"));
                level=2;
                getCourseList();
                break;
            case R.id.level3:
                levelText.setText("高层");
                balckBac.setVisibility(View.GONE);
                level_rel.setVisibility(View.GONE);
                levelImag.setImageResource(R.mipmap.arrow_down);
                level1.setTextColor(Color.parseColor("#202020"));
                level2.setTextColor(Color.parseColor("#202020"));
                level3.setTextColor(Color.parseColor("#32A1FF"));
                level=3;
                getCourseList();
                break;
            // Each sort option works like the level options: it stores 0 to 3 in total, relabels
            // the tab, highlights only itself and reloads the courses.
            case R.id.total0:
                totalText.setText("综合排序");
                balckBac.setVisibility(View.GONE);
                total_rel.setVisibility(View.GONE);
                totalImag.setImageResource(R.mipmap.arrow_down);
                total0.setTextColor(Color.parseColor("#32A1FF"));
                total1.setTextColor(Color.parseColor("#202020"));
                total2.setTextColor(Color.parseColor("#202020"));
                total3.setTextColor(Color.parseColor("#202020"));
                total=0;
                getCourseList();
                break;
            case R.id.total1:
                totalText.setText("最新课程");
                balckBac.setVisibility(View.GONE);
                total_rel.setVisibility(View.GONE);
                totalImag.setImageResource(R.mipmap.arrow_down);
                total0.setTextColor(Color.parseColor("#202020"));
                total1.setTextColor(Color.parseColor("#32A1FF"));
                total2.setTextColor(Color.parseColor("#202020"));
                total3.setTextColor(Color.parseColor("#202020"));
                total=1;
                getCourseList();
                break;
            case R.id.total2:
                totalText.setText("最热课程");
                balckBac.setVisibility(View.GONE);
                total_rel.setVisibility(View.GONE);
                totalImag.setImageResource(R.mipmap.arrow_down);
                total0.setTextColor(Color.parseColor("#202020"));
                total1.setTextColor(Color.parseColor("#202020"));
                total2.setTextColor(Color.parseColor("#32A1FF"));
                total3.setTextColor(Color.parseColor("#202020"));
                total=2;
                getCourseList();
                break;
            case R.id.total3:
                totalText.setText("价格排序");
                balckBac.setVisibility(View.GONE);
                total_rel.setVisibility(View.GONE);
                totalImag.setImageResource(R.mipmap.arrow_down);
                total0.setTextColor(Color.parseColor("#202020"));
                total1.setTextColor(Color.parseColor("#202020"));
                total2.setTextColor(Color.parseColor("#202020"));
                total3.setTextColor(Color.parseColor("#32A1FF"));
                total=3;
                getCourseList();
                break;
        }
    }
    /**
     * 获取课程列表
     */
    public void getCourseList() {

        // Builds the filter from the current fields. For example, cateType 5, categoryId 12, level
        // 2 and total 1 give one cate-id entry with id "5" and cateIds ["12"], level ["2"] and
        // sort ["1"]. Every value is sent as a String list.
        NewCategoryCourseRequestBean requestBean = new NewCategoryCourseRequestBean();
        List<NewCategoryCourseRequestBean.CateIdListBean> cateIdList = new ArrayList<>();
        NewCategoryCourseRequestBean.CateIdListBean cateIdBean = new NewCategoryCourseRequestBean.CateIdListBean();

        cateIdBean.setId(cateType+"");
        List<String> cateIds=new ArrayList<>();
        cateIds.add(categoryId+"");
        cateIdBean.setCateIds(cateIds);

        List<String> level=new ArrayList<>();
        level.add(this.level+"");

        List<String> sort=new ArrayList<>();
        sort.add(this.total+"");

        requestBean.setLevel(level);
        requestBean.setSort(sort);

        cateIdList.add(cateIdBean);
        requestBean.setCateIdList(cateIdList);  //设置查询参数
        RetrofitManager.getInstance();
        Interface.GetCategoryCourseList getCategoryCourseList = APIServiceManager.getRetrofit().create(Interface.GetCategoryCourseList.class);
        // The request bean is serialised with Gson and sent as a JSON body through getRequestBody.
        Call<NewCategoryCourseBean> call = getCategoryCourseList.getCategoryCourseList(getRequestBody(new Gson().toJson(requestBean)));
        call.enqueue(new Callback<NewCategoryCourseBean>() {
            @Override
            public void onResponse(Call<NewCategoryCourseBean> call, Response<NewCategoryCourseBean> response) {
                NewCategoryCourseBean bean = response.body();
                // A non-200 code or a missing body shows the error page and leaves the previous
                // list in place.
                if (bean != null && bean.getCode() == 200) {
                    // An empty result shows the error page but still clears the list below, so
                    // rows from an earlier filter do not stay under it.
                    if (bean.getData().getList() == null || bean.getData().getList().size() == 0) {
                        ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                    } else {
                        ErrorPageView.closeErrorUI(ic_error);
                    }
                    list.clear();
                    if (bean.getData().getList() != null) {
                        list.addAll(bean.getData().getList());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                }
            }

            @Override
            public void onFailure(Call<NewCategoryCourseBean> call, Throwable t) {
                // A transport failure uses the network-error variant of the error page. The retry
                // lambda set in initView then calls getCourseList again.
                ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            }
        });
    }

    /**
     * Wraps a JSON string as an OkHttp body with the media type application/json and charset
     * utf-8.
     */
    public RequestBody getRequestBody(String jsons){
        RequestBody requestBody=RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),jsons);
        return requestBody;
    }

    @Subscribe
    public void onEventMainThread(NewCategoryEvent event) {
        cateType=event.getCateType();
        categoryId = event.getCategoryId();
        category_rel.setVisibility(View.GONE);
        categoryText.setText(event.getTitle() + "");

        categoryText.setTextColor(Color.parseColor("#33A2FF"));
        categoryImag.setImageResource(R.mipmap.arrow_down);
        balckBac.setVisibility(View.GONE);
        getCourseList();
    }
    @Subscribe
    public void onEventMainThreads(CategorySelectEvent event) {
        categoryAdapter.setCategoryId(event.getCateId());
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, which stops delivery of NewCategoryEvent and
        // CategorySelectEvent to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
