/*
 * Binds each recommended course into an item_teacher_detail row, one convert call per visible
 * position from BaseQuickAdapter. The cover image is loaded through GlideManager, with
 * column_bg_placeholder shown until it arrives, and the title and subtitle are set as text.
 */
package com.edu.lzdx.liangjianpro.ui.main.fragment.column;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.MarketClassListBean;

import java.util.List;

/**
 * 推荐课程列表：封面、类型角标、标题、副标题
 */
public class ColumnNewClassAdapter extends BaseQuickAdapter<MarketClassListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * The list passed in becomes the adapter's backing data, and every row uses the
     * item_teacher_detail layout.
     */
    public ColumnNewClassAdapter(@Nullable List<MarketClassListBean.DataBean.ListBean> data) {
        super(R.layout.item_teacher_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketClassListBean.DataBean.ListBean item) {
        GlideManager.getInstance().glideLoad(mContext, item.getFaceImg(), R.mipmap.column_bg_placeholder, (ImageView) helper.getView(R.id.product_iv));
        helper.setText(R.id.tv_product_name, item.getTitle());
        helper.setText(R.id.tv_product_des, item.getSubTitle());
        // 2 音频，3 视频
        if (item.getType() == 2) {
            // Only types 2 and 3 set the iv_type icon; any other type value leaves that view as it
            // is.
            helper.setImageResource(R.id.iv_type, R.mipmap.icon_class_audio);
        } else if (item.getType() == 3) {
            helper.setImageResource(R.id.iv_type, R.mipmap.icon_class_video);
        }
    }
}
