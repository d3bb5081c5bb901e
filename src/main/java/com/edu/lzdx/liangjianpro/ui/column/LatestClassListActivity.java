/*
 * Shows pages of MarketClassListBean items from getRecommendList in a ListView inside a
 * pull-to-refresh frame that also drives load-more, ten items per request. onCreate binds the
 * views, wires the error page and frame callbacks, and calls getList for page 0. A pull calls
 * refresh, which reloads page 0 into the same list, and load-more calls loadMoreData, which
 * requests the next page and appends it. All three share page, list and adapter. When started with
 * isFromWelcomeActivity, leaving by the back arrow or back key starts MainActivity and posts a
 * TabSelectEvent before finishing.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.MarketClassListBean;
import com.edu.lzdx.liangjianpro.event.TabSelectEvent;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 *   最新课程
 */
public class LatestClassListActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.test_list_view_frame)
    PtrClassicFrameLayout testListViewFrame;
    @BindView(R.id.class_list_view)
    ListView classListView;
    @BindView(R.id.ic_error)
    View ic_error;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_net)
    TextView tv_net;
    @BindView(R.id.iv_img_net)
    ImageView iv_img_net;

    /**
     * Created anew by getList and refresh on each non-empty first page. loadMoreData calls
     * notifyDataSetChanged on it, and load-more is switched on only in those two success paths.
     */
    LatestClassAdapter adapter;
    /**
     * Zero-based page index sent with each request. getList and refresh reset it to 0.
     * loadMoreData increments it before sending and decrements it again when the call fails.
     */
    int page;
    /**
     * Items asked for per request. A page of exactly this size is taken to mean more may follow.
     */
    int pageSize=10;
    /**
     * Read by the row click handler by position. getList replaces it with the response's list,
     * refresh clears and refills it in place, and loadMoreData appends to it.
     */
    List<MarketClassListBean.DataBean.ListBean> list=new ArrayList<>();
    /**
     * Taken from the intent extra of the same name, defaulting to false. It decides whether
     * leaving returns to MainActivity.
     */
    private boolean isFromWelcomeActivity=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_class_list);
        ButterKnife.bind(this);
        // The first callback does nothing, and the second runs refresh.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 6, view -> {
        }, view -> refresh());

        isFromWelcomeActivity = getIntent().getBooleanExtra("isFromWelcomeActivity", false);

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same welcome handling as onBackPressed and onKeyDown: MainActivity is
                // started before the TabSelectEvent is posted, then this screen finishes.
                if (isFromWelcomeActivity){
                    Intent intent = new Intent(LatestClassListActivity.this, MainActivity.class);
                    startActivity(intent);
                    EventBus.getDefault().post(new TabSelectEvent());
                }
                finish();
            }
        });

        testListViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        testListViewFrame.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadMoreData();
            }
        });

        getList();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isFromWelcomeActivity) {
            startActivity(new Intent(this, MainActivity.class));
            EventBus.getDefault().post(new TabSelectEvent());
        }
        finish();
    }

    /**
     * The back key takes the same welcome path here and skips the default key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFromWelcomeActivity) {
                startActivity(new Intent(this, MainActivity.class));
                EventBus.getDefault().post(new TabSelectEvent());
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取最新课程列表
     */
    public void getList(){
        // Offline, no request is sent and page keeps its value.
        if (!NetWorkUtils.isConnected(this)){//无网需要显示无网页面
            // 出现网络问题或请求失败
            ErrorPageView.showNetErrorUI(ic_error,tv_message,tv_net,iv_img,iv_img_net);
            return;
        }
        // Every response and failure path below ends this refresh state with refreshComplete.
        testListViewFrame.autoRefresh();
        page=0;
        Call<MarketClassListBean> call=RetrofitManager.getInstance().create(Interface.GetRecommendLists.class).getRecommendList(page,pageSize);
        call.enqueue(new Callback<MarketClassListBean>() {
            @Override
            public void onResponse(Call<MarketClassListBean> call, Response<MarketClassListBean> response) {

                // Unlike refresh, this path checks no getCode(): any body whose data list is
                // non-empty is shown.
                if (response!=null&&response.body()!=null) {
                    MarketClassListBean productsListBean = response.body();
                    if (productsListBean!=null&&productsListBean.getData()!=null) {
                        // A null or empty list is handled like a failed request: the error page is
                        // shown instead of an empty list.
                        if (productsListBean.getData().getList()!=null&&productsListBean.getData().getList().size() > 0) {
                            ErrorPageView.closeErrorUI(ic_error);
                            // The adapter is built on this same object, so later appends in
                            // loadMoreData go into what it displays.
                            list = productsListBean.getData().getList();
                            adapter = new LatestClassAdapter(LatestClassListActivity.this, list);
                            classListView.setAdapter(adapter);
                            // The handler reads the list field at click time, so it follows
                            // whichever list object is current.
                            setRowClicks();
                            testListViewFrame.refreshComplete();
                            // A full page turns load-more on. For example, 10 items enable it and
                            // 7 disable it.
                            if (productsListBean.getData().getList().size()==pageSize){
                                testListViewFrame.setLoadMoreEnable(true);
                            }else {
                                testListViewFrame.setLoadMoreEnable(false);
                            }
                        }else {//显示空白页 系统维护页面
                            // 出现网络问题或请求失败
                            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                            testListViewFrame.refreshComplete();
                        }

                    }else {//显示空白页 系统维护页面
                        // 出现网络问题或请求失败
                        ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                        testListViewFrame.refreshComplete();
                    }

                } else {
                    // Also reached when Retrofit gives a null body, as it does for a non-2xx HTTP
                    // status.
                    ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                    testListViewFrame.refreshComplete();
                }
            }

            @Override
            public void onFailure(Call<MarketClassListBean> call, Throwable t) {
                // 出现网络问题或请求失败
                ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                testListViewFrame.refreshComplete();
            }
        });
    }

    /** Opens the tapped row's course: type 2 in AudioDesignActivity, 3 in VideoActivity, any other nowhere. */
    private void setRowClicks() {
        classListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent =new Intent();
                switch (list.get(position).getType()){
                    case 2:
                        intent.setClass(LatestClassListActivity.this,AudioDesignActivity.class);
                        break;
                    case 3:
                        intent.setClass(LatestClassListActivity.this,VideoActivity.class);
                        break;
                    default:
                        return;
                }
                // The product id is turned into a String, so both target screens receive columnId
                // as a String extra.
                intent.putExtra("columnId", list.get(position).getProductId()+"");
                startActivity(intent);
            }
        });
    }

    /**
     * 加载更多
     */
    public void loadMoreData(){
        // Incremented before the request, so right after getList or refresh the first load-more
        // asks for page 1.
        page++;
        Call<MarketClassListBean> call=RetrofitManager.getInstance().create(Interface.GetRecommendLists.class).getRecommendList(page,pageSize);
        call.enqueue(new Callback<MarketClassListBean>() {
            @Override
            public void onResponse(Call<MarketClassListBean> call, Response<MarketClassListBean> response) {
                if (response!=null&&response.body()!=null){
                    MarketClassListBean productsListBean=response.body();
                    // Responses with any code other than 200 step the page back.
                    if (productsListBean.getCode()==200) {
                        if (productsListBean.getData() != null && productsListBean.getData().getList() != null) {
                            // A short page is still appended but ends paging. For example, 4 items
                            // are added and load-more is switched off.
                            if (productsListBean.getData().getList().size()<pageSize){
                                testListViewFrame.setLoadMoreEnable(false);
                            }
                            list.addAll(productsListBean.getData().getList());
                            // Works because the adapter holds this same list.
                            adapter.notifyDataSetChanged();
                        }else {
                            // Null data or a null list is read as the end of the list: a toast is
                            // shown and load-more stops.
                            T.showShort(LatestClassListActivity.this,"没有更多了");
                            testListViewFrame.setLoadMoreEnable(false);
                        }
                        testListViewFrame.loadMoreComplete(true);
                    } else {
                        page--;
                        testListViewFrame.loadMoreComplete(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<MarketClassListBean> call, Throwable t) {
                // Stepping back makes the next load-more ask for the same page again.
                page--;
                testListViewFrame.loadMoreComplete(true);
            }
        });
    }

    /**
     * 刷新
     */
    public void refresh() {
        if (!NetWorkUtils.isConnected(this)) {//无网需要显示无网页面
            // 出现网络问题或请求失败
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            return;
        }

        // Reset before sending so the request asks for page 0. The success path sets it to 0
        // again.
        page=0;
        Call<MarketClassListBean> call=RetrofitManager.getInstance().create(Interface.GetRecommendLists.class).getRecommendList(page,pageSize);
        call.enqueue(new Callback<MarketClassListBean>() {

            @Override
            public void onResponse(Call<MarketClassListBean> call, Response<MarketClassListBean> response) {
                if (response!=null&&response.body()!=null){
                    MarketClassListBean productsListBean=response.body();
                    if (productsListBean.getCode()==200) {
                        if (productsListBean!=null&&productsListBean.getData()!=null) {
                            if (productsListBean.getData().getList()!=null&&productsListBean.getData().getList().size() > 0) {
                                ErrorPageView.closeErrorUI(ic_error);
                                page=0;
                                // Clearing and refilling keeps the same list object that
                                // loadMoreData later appends to.
                                list.clear();
                                list.addAll(productsListBean.getData().getList());
                                adapter = new LatestClassAdapter(LatestClassListActivity.this, list);
                                classListView.setAdapter(adapter);
                                setRowClicks();
                                testListViewFrame.refreshComplete();
                                if (productsListBean.getData().getList().size()==pageSize){
                                    // A full first page turns load-more back on if an earlier
                                    // short page had switched it off.
                                    if (!testListViewFrame.isLoadMoreEnable()){
                                        testListViewFrame.setLoadMoreEnable(true);
                                    }
                                }else {
                                    testListViewFrame.setLoadMoreEnable(false);
                                }
                            }else {//显示空白页 系统维护页面
                                testListViewFrame.refreshComplete();
                                // 出现网络问题或请求失败
                                ErrorPageView.showErrorUI(ic_error,tv_message,tv_net,iv_img,iv_img_net);
                            }
                        }else {//显示空白页 系统维护页面
                            // 出现网络问题或请求失败
                            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                            testListViewFrame.refreshComplete();
                        }
                    } else {
                        // A code other than 200 shows the error page and leaves the existing list
                        // and page untouched.
                        ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                        testListViewFrame.refreshComplete();
                    }
                }else {//显示空白页 系统维护页面
                    // 出现网络问题或请求失败
                    ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                    testListViewFrame.refreshComplete();
                }
            }

            @Override
            public void onFailure(Call<MarketClassListBean> call, Throwable t) {
                ErrorPageView.showErrorUI(ic_error,tv_message,tv_net,iv_img,iv_img_net);
                testListViewFrame.refreshComplete();
            }
        });

    }
}
