/*
 * Fills a ListView from a list of ListBean items, using one item_position_list row per item.
 * getView reuses row views through a ViewHolder kept in the view's tag. It loads the item's face
 * image with a placeholder and sets the type icon, title, study count and prices. It hides the
 * struck-through original price when the discount is not lower. The list is held by reference, so
 * a caller's changes show after notifyDataSetChanged.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.ProfessionListBean;

import java.util.List;

public class ProfessionAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must not be null, since getCount calls size on it directly.
     */
    private List<ProfessionListBean.DataBean.ListBean> productsList;


    public ProfessionAdapter(Context context,
                             List<ProfessionListBean.DataBean.ListBean> productsList
    ) {
        this.context = context;
        this.productsList = productsList;
    }

    @Override
    public int getCount() {
        return productsList.size();
    }

    @Override
    public Object getItem(int position) {
        return productsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        final ProfessionListBean.DataBean.ListBean bean = productsList.get(position);
        if (convertView == null) {
            // With a null parent, the row root's layout_ attributes from the XML are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_position_list, null);
            mHolder = new ViewHolder();
            mHolder.ivBg = (ImageView) convertView.findViewById(R.id.iv_bg);
            mHolder.ivType = (ImageView) convertView.findViewById(R.id.iv_type);
            mHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            mHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            mHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            mHolder.tvOriPrice = (TextView) convertView.findViewById(R.id.tv_ori_price);
            mHolder.llProfession = (LinearLayout) convertView.findViewById(R.id.ll_position);
            // Storing the holder in the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Loaded on every bind, recycled rows included, so a reused row gets the new item's image,
        // with the placeholder shown in the meantime.
        GlideManager.getInstance().glideLoad(context, bean.getFaceImg(), R.mipmap.head_icon_placeholder, mHolder.ivBg);
        // Type 2 shows the audio icon and type 3 the video icon; any other type clears the icon,
        // so a recycled row does not keep the previous item's icon.
        switch (bean.getType()) {
            case 2:
                mHolder.ivType.setImageResource(R.mipmap.icon_class_audio);
                break;
            case 3:
                mHolder.ivType.setImageResource(R.mipmap.icon_class_video);
                break;
            default:
                mHolder.ivType.setImageDrawable(null);
                break;
        }
        mHolder.tvName.setText(bean.getTitle());
        mHolder.tvNum.setText(bean.getStudyNum() + "人学习");
        mHolder.tvPrice.setText("¥ " + bean.getDiscountPrice());
        // The strike-through is applied on every bind, so it holds whether the row is new or
        // recycled.
        mHolder.tvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mHolder.tvOriPrice.setText("原价 " + bean.getOriginalPrice());
        // For example, discount 99 with original 99 hides the original price but keeps its space,
        // while 79 with 99 shows "原价 99" struck through. Both branches set visibility because a
        // recycled row may carry either state.
        if (bean.getDiscountPrice() >= bean.getOriginalPrice()) {
            mHolder.tvOriPrice.setVisibility(View.INVISIBLE);
        } else {
            mHolder.tvOriPrice.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView ivBg;
        ImageView ivType;
        TextView tvName;
        TextView tvNum;
        TextView tvPrice;
        TextView tvOriPrice;
        LinearLayout llProfession;
    }

}
