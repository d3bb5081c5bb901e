/*
 * Screen for picking interest categories from a three-column grid and submitting them. initData
 * requests the category list into mlist, which SelectHobbyAdapter draws from the same list object.
 * Tapping a cell flips its bookStatus, recounts every selected entry, and updates the submit
 * button's colour and count label. toCommit sends the selected ids as a comma-separated string,
 * refuses to send fewer than three, and closes the screen on a 200 reply.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface.GetHobbyList;
import com.edu.lzdx.liangjianpro.base.Interface.SelectHobby;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.HobbyTabBean;
import com.edu.lzdx.liangjianpro.bean.SelectHobbyResultBean;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.UMCountManager;
import com.edu.lzdx.liangjianpro.view.GridLineItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectHobbyActivity extends BaseActivity {
    @BindView(R.id.hobbyRey)
    RecyclerView hobbyRey;
    @BindView(R.id.toCommit)
    LinearLayout toCommit;


    @BindView(R.id.select_text)
    TextView select_text;
    /**
     * Shared with the adapter, so the selection flags changed here are what the grid renders. It
     * stays empty until the category request succeeds.
     */
    List<HobbyTabBean.DataBean.ListBean> mlist = new ArrayList<>();
    SelectHobbyAdapter selectHobbyAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_hobby);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Three cells per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        hobbyRey.setNestedScrollingEnabled(false);
        hobbyRey.setLayoutManager(manager);
        GridLineItemDecoration grid = new GridLineItemDecoration(this, Color.parseColor("#F5F7F7"),3,10);
        hobbyRey.addItemDecoration(grid);

        selectHobbyAdapter = new SelectHobbyAdapter(this, mlist);
        hobbyRey.setAdapter(selectHobbyAdapter);
// The listener field is set when the activity object is constructed, before onCreate runs, so it
// is non-null here.
selectHobbyAdapter.setOnItemClickListener(onItemClickListener);

        SpUtils spUtils=SpUtils.getInstance(MyApplication.getInstance().getApplicationContext());
        // If no token is stored, an empty string is sent.
        String token=spUtils.getString("token","");


        RetrofitManager.getInstance().create(GetHobbyList.class).GetHobbyList(token,0,20).enqueue(new Callback<HobbyTabBean>() {
            @Override
            public void onResponse(Call<HobbyTabBean> call, Response<HobbyTabBean> response) {
                if (response != null) {
                    // Only a body with code 200 is used. Any other reply, or a failure, leaves the
                    // grid empty.
                    if (response.body() != null && response.body().getCode() == 200) {
                        int num=0;
                        // Entries can arrive already selected, so the count is taken from the
                        // server's flags.
                        mlist.addAll(response.body().getData().getList());
                        for (int i=0;  i < mlist.size();i++){
                            if(mlist.get(i).isBookStatus()==true){
                                num++;
                            }
                        }
                        // With nothing preselected, the label and background keep their layout
                        // values.
                        if(num>0){
                            select_text.setText("选好了（"+num+")");
                        // Uses the same minimum that toCommit enforces: 2 preselected entries give
                        // the grey background, while 3 or more give the blue one.
                        if(num>=3){
                            toCommit.setBackgroundColor(Color.parseColor("#32A1FF"));
                        }else {
                            toCommit.setBackgroundColor(Color.parseColor("#a3a3a3"));
                        }
                        }
                        // The adapter shares mlist, so after addAll only a notify is needed.
                        selectHobbyAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<HobbyTabBean> call, Throwable t) {

            }
        });
    }

    /**
     * Clicks on both views reach this method through SelectHobbyActivity_ViewBinding.
     */
    @OnClick({R.id.leftBack,R.id.toCommit})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.leftBack:
                finish();
                break;

            case R.id.toCommit:
                toCommit();
                break;
        }
    }

    /**
     * Collects the selected ids, enforces the three-item minimum, and then posts the ids with the
     * stored token.
     */
    private void toCommit() {
        String getcateIds="";
        SpUtils spUtils=SpUtils.getInstance(MyApplication.getInstance().getApplicationContext());
        String token=spUtils.getString("token","");
        SelectHobby getCourseListBack= RetrofitManager.getInstance().create(SelectHobby.class);
        StringBuilder sb=new StringBuilder();
        int num=0;
        for (int i=0;  i <mlist.size();i++){
            if (mlist.get(i).isBookStatus()==true){
                num++;
                // Each id is followed by a comma, e.g. ids 4, 7 and 9 give "4,7,9," before
                // trimming.
                sb.append(mlist.get(i).getId()+",");

            }

        }
        // The count is checked before any request, so a short selection only shows a toast and
        // sends nothing.
        if(num<3){
            T.showShort(this,"请至少选择3个兴趣标签");
            return;
        }
        if(sb.toString().length()>0){
                // Drops the trailing comma, so "4,7,9," becomes "4,7,9".
                getcateIds=sb.deleteCharAt(sb.toString().length()-1).toString();

        }
        getCourseListBack.getSelect(token,getcateIds).enqueue(new Callback<SelectHobbyResultBean>() {
            @Override
            public void onResponse(Call<SelectHobbyResultBean> call, Response<SelectHobbyResultBean> response) {
                // Only code 200 closes the screen. Other replies and failures keep it open with
                // the selections intact.
                if(response.body()!=null && response.body().getCode()==200){
                    UMCountManager.Companion.onClickSetHobbySuccess(SelectHobbyActivity.this);

                    finish();

                }
            }

            @Override
            public void onFailure(Call<SelectHobbyResultBean> call, Throwable t) {

            }
        });
    }

    /**
     * Toggles one category, then walks all of mlist to recount the selections. The label and
     * colour therefore reflect the whole list after every tap, including entries the server
     * preselected.
     */
    SelectHobbyAdapter.OnItemClickListener onItemClickListener=new SelectHobbyAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            if(mlist.get(position).isBookStatus()==true){
                mlist.get(position).setBookStatus(false);
            }else {
                mlist.get(position).setBookStatus(true);
            }
            int  num=0;
            for (int i=0;  i < mlist.size();i++){
                if(mlist.get(i).isBookStatus()==true){
                    num++;
                }
            }
            if(num>=3){
                toCommit.setBackgroundColor(Color.parseColor("#32A1FF"));
            }else {
                toCommit.setBackgroundColor(Color.parseColor("#a3a3a3"));
            }

            // The label is rewritten even when the count drops to zero.
            select_text.setText("选好了（"+num+")");
            // A full refresh redraws the tapped cell with its new background, and every other cell
            // along with it.
            selectHobbyAdapter.notifyDataSetChanged();
        }
    };

}
