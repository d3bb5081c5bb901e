/*
 * Shows the signed-in user's VIP membership records in a vertical list. onCreate inflates the
 * layout, binds the views, attaches a VipRecordAdapter to the shared mlist, and then starts the
 * request. getList sends the stored token through Retrofit and appends the returned records to
 * that same list before notifying the adapter. initView must run before getList, so that the
 * adapter exists when the response callback uses it.
 */
package com.edu.lzdx.liangjianpro.ui.mine.viprecord;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.VipRecordBean;
import com.edu.lzdx.liangjianpro.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipRecordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.recordRecycler)
    RecyclerView recordRecycler;

    private VipRecordAdapter adapter;
    /**
     * The adapter holds this same list instance. Responses are added to it in place, and the
     * reference is never replaced, so the adapter always sees the current rows.
     */
    private List<VipRecordBean.DataBean.ListBean> mlist = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_record);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);
        initView();
        getList();
    }

    /**
     * 获取VIP记录
     *
     */
    private void getList() {
       // The token falls back to an empty string when none is stored. The values 0 and 20 are
       // passed unchanged on every call.
       RetrofitManager.getInstance().create(Interface.GetVipRecordList.class)
               .getVipRecordList(SpUtils.getInstance(this).getString("token", ""),0,20)
               .enqueue(new Callback<VipRecordBean>() {
                   @Override
                   public void onResponse(Call<VipRecordBean> call, Response<VipRecordBean> response) {
                       VipRecordBean bean = response.body();
                       // Retrofit returns a null body for unsuccessful HTTP responses, and in that
                       // case the list and the adapter are left untouched.
                       if (null != bean) {
                           if (200 == bean.getCode()) { //请求成功
                               // Records are appended without clearing first, so each further call
                               // to getList would add its rows after the existing ones.
                               mlist.addAll(bean.getData().getList());
                           }
                           // The adapter is notified even when the code is not 200. The list is
                           // then unchanged, and the redraw shows the same rows.
                           adapter.notifyDataSetChanged();
                       }
                   }

                   @Override
                   public void onFailure(Call<VipRecordBean> call, Throwable t) {

                   }
               });
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recordRecycler.setLayoutManager(linearLayoutManager);
        adapter = new VipRecordAdapter(mlist,this);
        recordRecycler.setAdapter(adapter);
    }


    /**
     * The generated binding class wires the back icon to this method, and the click closes the
     * activity.
     */
    @OnClick({R.id.iv_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back :
                finish();
                break;

        }
    }


}
