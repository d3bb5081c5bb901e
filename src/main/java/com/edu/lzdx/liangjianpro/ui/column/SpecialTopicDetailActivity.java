/*
 * Shows the detail page of one topic, whose id arrives as the "topicId" intent extra. onCreate
 * binds the views and registers the WeChat API, then initUI sets up the list, the error page and
 * the click listeners, and initData attaches the adapter and calls fetch. fetch checks the network
 * and then loads the topic through Retrofit. Its callback either shows the error page or fills in
 * the title, description, tags and product list, and builds the "more" dialog. mData is shared
 * with the adapter, and mDialog stays null until the first response with a body arrives.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.TopicDetailBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.ShareUril;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog;
import com.edu.lzdx.liangjianpro.view.NSpecialTopicDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>
 * 专题详情 activity
 */

public class SpecialTopicDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * ButterKnife.bind in onCreate fills in these view fields; they are null before that call.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tfl_view)
    TagFlowLayout tfl_view;
    @BindView(R.id.tv_message_text)
    TextView tv_message_text;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srl_view;
    @BindView(R.id.rv_view)
    RecyclerView rv_view;
    @BindView(R.id.ic_error)
    View ic_error;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_net)
    TextView tv_net;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_img_net)
    ImageView iv_img_net;
    CustomProgressDialog mProDialog;
    SpecialTopicDetailAdapter mAdapter;
    /**
     * The adapter keeps this same list instance, so fetch changes its contents in place instead of
     * assigning a new list.
     */
    List<TopicDetailBean.DataBean.ProductListBean> mData = new ArrayList<>();
    /**
     * Built inside the fetch callback; onClick checks it for null because it does not exist until
     * a response with a body arrives.
     */
    NSpecialTopicDialog mDialog;
    TopicDetailBean.DataBean dialogData;
    /**
     * getStringExtra returns null when the extra is missing, so this "" default does not survive a
     * launch without "topicId".
     */
    String topicId = "";
    /*微信*/
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_topic);
        // ButterKnife.bind must run after setContentView, because the lookups search the window's
        // decor view.
        ButterKnife.bind(this);
        topicId = getIntent().getStringExtra("topicId");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WX_APP_ID");
        // initUI runs first so the layout manager and the error page exist before initData
        // attaches the adapter and fetch may show an error.
        initUI();
        initData();
    }

    private void initUI() {
        mProDialog = new CustomProgressDialog(this, R.style.Custom_Progress);
        // Pull-to-refresh is off, so the only way to reload is the retry action on the error page.
        srl_view.setEnableRefresh(false);
        rv_view.setLayoutManager(new LinearLayoutManager(this));
        // The first callback does nothing; the second retries by calling fetch again.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, SpecialTopicDetailActivity.this, 6, (v) -> {
        }, (v) -> {
            fetch();
        });
        iv_back.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        tv_more.setOnClickListener(this);
    }

    private void initData() {
        mAdapter = new SpecialTopicDetailAdapter(mData);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 2 opens the audio screen and type 3 the video screen; any other type does
                // nothing. The product id is sent as a String, so id 15 becomes "15".
                if (mData.size() > 0)
                    switch (mData.get(position).getType()) {
                        case 2:
                            startActivity(new Intent(SpecialTopicDetailActivity.this, AudioDesignActivity.class)
                                    .putExtra("columnId", "" + mData.get(position).getProductId()));
                            break;
                        case 3:
                            startActivity(new Intent(SpecialTopicDetailActivity.this, VideoActivity.class)
                                    .putExtra("columnId", "" + mData.get(position).getProductId()));
                            break;
                    }
            }
        });
        rv_view.setAdapter(mAdapter);
        fetch();
    }

    private void fetch() {
        // When offline, the network error page is shown and no request is sent; a retry goes
        // through fetch again.
        if (!NetWorkUtils.isConnected(this)) {
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            return;
        }
        RetrofitManager.getInstance()
                .create(Interface.GetTopicDetail.class)
                .getTopicDetail(SpUtils.getInstance(SpecialTopicDetailActivity.this).getString("token", ""),
                        topicId)
                .enqueue(new Callback<TopicDetailBean>() {
                    @Override
                    public void onResponse(Call<TopicDetailBean> call, Response<TopicDetailBean> response) {
                        // Retrofit gives a null body for non-2xx responses. In that case the
                        // error page is shown so the user can retry.
                        TopicDetailBean detail = response.body();
                        if (detail != null) {
                            // Any response with a body hides the error page first; the code below
                            // may show it again if there are no products.
                            ErrorPageView.closeErrorUI(ic_error);
                            dialogData = detail.getData();
                            // A new dialog is made on every successful fetch, so it always holds
                            // the latest data.
                            mDialog = new NSpecialTopicDialog(SpecialTopicDetailActivity.this, R.style.change_info_dialog, dialogData);
                            tv_title.setText(detail.getData().getTitle());
                            tv_message_text.setText(detail.getData().getDetail());
                            // The check runs in a post after the text is set. It looks only at
                            // character count: 40 or more characters shows tv_more, 39 hides it.
                            tv_message_text.post(new Runnable() {
                                public void run() {
                                    if (detail.getData().getDetail().length() >= 40) {
                                        tv_more.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_more.setVisibility(View.GONE);
                                    }
                                }
                            });
                            LayoutInflater mInflater = LayoutInflater.from(SpecialTopicDetailActivity.this);
                            // Each tag is inflated with tfl_view as parent but not attached, so
                            // its XML layout params apply and the flow layout adds it itself.
                            tfl_view.setAdapter(new TagAdapter<String>(detail.getData().getTags()) {
                                @Override
                                public View getView(FlowLayout parent, int position, String s) {
                                    TextView tv = (TextView) mInflater.inflate(R.layout.item_special_topic_detail_tag,
                                            tfl_view, false);
                                    tv.setText(s);
                                    return tv;
                                }
                            });
                            // A non-empty list replaces mData and refreshes the rows. A null or
                            // empty list shows the error page, even though the title and tags are
                            // already set.
                            if (detail.getData().getProductList() != null && detail.getData().getProductList().size() > 0) {
                                mData.clear();
                                mData.addAll(detail.getData().getProductList());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                            }

                        } else {
                            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                        }
                    }

                    @Override
                    public void onFailure(Call<TopicDetailBean> call, Throwable t) {
                        // Transport failures show the same error page as an empty body.
                        ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                ShareUril.onShareUM(mProDialog, this, "3", topicId, "0", false, false);
                break;
            case R.id.tv_more:
                // Taps that arrive before the first successful fetch are ignored.
                if (mDialog != null)
                    mDialog.show();
                break;
        }
    }
}
