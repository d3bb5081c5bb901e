/*
 * Supplies rows for an AdapterView from a list of OtherBannerABean items, one row per item in list
 * order, using the item_teacher_detail layout. getView inflates a row only when the recycled view
 * is null, keeps its four child views in a ViewHolder stored as the view's tag, and on every call
 * refills the image from getAdvDetail, the title and the subtitle.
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

/**
 *
 *   热门专业 适配器
 */
public class HotProfessionAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, so getCount, getItem and getView read the caller's list live, and its
     * later edits show after notifyDataSetChanged. A null list fails on the first getCount.
     */
    private List<OtherBannerABean> productsList;

    public HotProfessionAdapter(Context context, List<OtherBannerABean> productsList) {
        this.context = context;
        this.productsList = productsList;
    }

    @Override
    public int getCount() {
        return productsList.size();
    }

    @Override
    public Object getItem(int i) {
        return productsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an id stays tied to one item only while the list order
        // does not change.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        OtherBannerABean productsBean = productsList.get(i);
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_teacher_detail, null);
            holder = new ViewHolder();
            holder.productBgIv = view.findViewById(R.id.product_iv);
            holder.iv_type =  view.findViewById(R.id.iv_type);
            holder.productNameTv = view.findViewById(R.id.tv_product_name);
            holder.productDesTv = view.findViewById(R.id.tv_product_des);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GlideManager.getInstance().glideLoad(context, productsBean.getAdvDetail(), R.mipmap.banner_bg, holder.productBgIv);

        holder.productNameTv.setText(productsBean.getTitle());
        holder.productDesTv.setText(productsBean.getSubTitle());
        // Set to GONE on every bind, so the type badge never shows in this list and takes no space
        // in the row.
        holder.iv_type.setVisibility(View.GONE);

        return view;
    }

    class ViewHolder {
        ImageView productBgIv;
        ImageView iv_type;
        TextView productNameTv;
        TextView productDesTv;
    }


}
