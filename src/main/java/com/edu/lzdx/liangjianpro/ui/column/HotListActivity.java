/*
 * Shows a ranked list of hot courses passed in by the caller and opens the matching player when
 * one is tapped. onCreate binds the views, reads the list from the intent and hands it to a
 * HotListAdapter. The adapter reports a tapped position back to listener, which looks the item up
 * in the same list. The back icon closes the screen and the all text opens ClassListActivity.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.HotOrderBean;
import com.edu.lzdx.liangjianpro.ui.classlist.ClassListActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;

import java.util.ArrayList;
import java.util.List;

public class HotListActivity extends BaseActivity {

    @BindView(R.id.backImag)
    ImageView backImag;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.hotRecycler)
    RecyclerView hotRecycler;
    @BindView(R.id.allText)
    TextView allText;
    /**
     * Replaced in onCreate by the list from the intent, so the adapter and listener both index
     * into that one list.
     */
    private List<HotOrderBean.HotOrderItemBean> hotOrderList=new ArrayList<>();
    HotListAdapter adapter;
    HotListAdapter.OnClickListener listener = new HotListAdapter.OnClickListener() {
        @Override
        public void OnClick(int position) {
            HotOrderBean.HotOrderItemBean itemBean = hotOrderList.get(position);
            Intent intent = new Intent();
            // Type 2 opens AudioDesignActivity and type 3 opens VideoActivity; any other type
            // returns without starting anything.
            switch (itemBean.getType()) {
                case 2://音频
                    intent.setClass(HotListActivity.this, AudioDesignActivity.class);
                    break;
                case 3://视频
                    intent.setClass(HotListActivity.this, VideoActivity.class);
                    break;
                default:
                    return;
            }
            // The product id goes under the key columnId as a string, so 42 becomes "42".
            intent.putExtra("columnId", itemBean.getProductId()+"");
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_list);
        ButterKnife.bind(this);
        // The extra HOT_ORDER is expected to hold a serialized list of HotOrderItemBean; the cast
        // is unchecked.
        hotOrderList= (List<HotOrderBean.HotOrderItemBean>) getIntent().getSerializableExtra("HOT_ORDER");
        initView();
    }

    private void initView() {
        // The first item's image is used as the header background; an empty list leaves it unset.
        if(hotOrderList.size()>0){
            GlideManager.getInstance().glideLoad(this,hotOrderList.get(0).getFaceImg(),backImag);
        }
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        hotRecycler.setLayoutManager(ms);
        adapter = new HotListAdapter(hotOrderList, this,listener);
        hotRecycler. setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.allText})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.allText:
                startActivity(new Intent(this, ClassListActivity.class));
                break;
        }
    }
}
