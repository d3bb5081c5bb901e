/*
 * Fills position-class rows through BaseQuickAdapter. The superclass inflates item_position_class
 * for each row and calls convert with that row's item. convert loads the advDetail value as the
 * image and sets the title and subtitle texts.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.PositionClassBean;

import java.util.List;

public class PositionClassAdapter extends BaseQuickAdapter<PositionClassBean.DataBean.ListBean, PositionClassAdapter.ViewHolder> {

    public PositionClassAdapter(@Nullable List<PositionClassBean.DataBean.ListBean> data) {
        // The layout id is passed up so that the superclass inflates every row from it.
        super(R.layout.item_position_class, data);
    }

    @Override
    protected void convert(ViewHolder helper, PositionClassBean.DataBean.ListBean item) {
        // advDetail is used as the image source, with head_icon_placeholder shown until it loads.
        GlideManager.getInstance().glideLoad(mContext, item.getAdvDetail(), R.mipmap.head_icon_placeholder, (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_msg, item.getSubTitle());
    }

    /**
     * Adds nothing to BaseViewHolder; convert reaches the views by id through getView and setText.
     */
    class ViewHolder extends BaseViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
