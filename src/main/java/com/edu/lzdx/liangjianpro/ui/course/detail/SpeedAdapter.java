/*
 * Lists playback speed values; convert writes each Float into title_tv with String.valueOf, so
 * 1.5f shows as "1.5" and 1f as "1.0". Holder adds nothing to BaseViewHolder.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.lzdx.liangjianpro.R;

import java.util.List;

/**
 * 倍数选择器
 *
 */
public class SpeedAdapter extends BaseQuickAdapter<Float,SpeedAdapter.Holder> {

    public SpeedAdapter(@Nullable List<Float> data) {
        super(R.layout.item_speed_design_index, data);
    }

    @Override
    protected void convert(Holder helper, Float item) {
        helper.setText(R.id.title_tv, String.valueOf(item));
    }

    class Holder extends BaseViewHolder{

        public Holder(View view) {
            super(view);
        }
    }
}
