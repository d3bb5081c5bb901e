/*
 * Fills each professional_school_item row from one product. Each row gets a cover image, an audio
 * or video icon by type, the title, a learner count, the discount price, and the original price
 * struck through. The activity passes its own mData list and redraws rows with
 * notifyDataSetChanged after changing it.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.TopicDetailBean;

import java.util.List;

/**
 * <p>
 * 专题详情 list adapter
 */

public class SpecialTopicDetailAdapter extends BaseQuickAdapter<TopicDetailBean.DataBean.ProductListBean, BaseViewHolder> {
    /**
     * Reset from the item view on every convert call and used only for the Glide load.
     */
    Context context;

    public SpecialTopicDetailAdapter(@Nullable List<TopicDetailBean.DataBean.ProductListBean> data) {
        super(R.layout.professional_school_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicDetailBean.DataBean.ProductListBean item) {
        context = helper.itemView.getContext();
        // The placeholder shows while the cover loads, or when it cannot be loaded.
        GlideManager.getInstance().glideLoad(context, item.getFaceImg(),
                R.mipmap.head_icon_placeholder,
                (ImageView) helper.getView(R.id.iv_bg));
        // Types other than 2 and 3 clear the icon in this call.
        switch (item.getType()) {
            case 2:
                helper.setImageResource(R.id.iv_type, R.mipmap.icon_class_audio);
                break;
            case 3:
                helper.setImageResource(R.id.iv_type, R.mipmap.icon_class_video);
                break;
            default:
                ((ImageView) helper.getView(R.id.iv_type)).setImageDrawable(null);
                break;
        }
        helper.setText(R.id.tv_name, item.getTitle());
        // A study count of 120 shows as "120人学习".
        helper.setText(R.id.tv_num, item.getStudyNum() + "人学习");
        helper.setText(R.id.tv_price, "¥ " + item.getDiscountPrice());
        helper.setText(R.id.tv_ori_price, "原价 " + item.getOriginalPrice());
        ((TextView) helper.getView(R.id.tv_ori_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The original price shows only when there is a real discount. For example, 99 against 199
        // is visible, while 199 against 199 is hidden. INVISIBLE keeps the space in the layout.
        if (item.getDiscountPrice() >= item.getOriginalPrice())
            helper.getView(R.id.tv_ori_price).setVisibility(View.INVISIBLE);
        else
            helper.getView(R.id.tv_ori_price).setVisibility(View.VISIBLE);
    }
}
