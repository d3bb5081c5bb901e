/*
 * ListView adapter that shows one row per OtherBannerABean and recycles row views through a
 * ViewHolder kept in each view's tag. getView inflates item_teacher_detail only when no view is
 * offered for reuse. It then loads the getAdvDetail image with banner_bg as the placeholder, sets
 * the title and subtitle, and hides the type icon.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.OtherBannerABean;

import java.util.List;

public class PromotionAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is held by reference, and getCount and getView read it directly, so it has to be
     * non-null.
     */
    private List<OtherBannerABean> productsList;
    public PromotionAdapter(Context context, List<OtherBannerABean> productsList) {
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
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        OtherBannerABean bean = productsList.get(position);
        if (convertView == null) {
            // Inflated without a parent, so the layout parameters of the item layout's root are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teacher_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.productBgIv = convertView.findViewById(R.id.product_iv);
            viewHolder.iv_type = convertView.findViewById(R.id.iv_type);
            viewHolder.productNameTv = convertView.findViewById(R.id.tv_product_name);
            viewHolder.productDesTv = convertView.findViewById(R.id.tv_product_des);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GlideManager.getInstance().glideLoad(context, bean.getAdvDetail(), R.mipmap.banner_bg, viewHolder.productBgIv);
        viewHolder.productNameTv.setText(bean.getTitle());
        viewHolder.productDesTv.setText(bean.getSubTitle());
        // Set on every bind, so recycled rows also stay without the type icon.
        viewHolder.iv_type.setVisibility(View.GONE);

        return convertView;
    }
    class ViewHolder {
        ImageView productBgIv;
        TextView productNameTv;
        TextView productDesTv;
        ImageView iv_type;
    }
}
