/*
 * Supplies the ListView rows in LatestClassListActivity from MarketClassListBean items, using the
 * item_teacher_detail layout. A view-tag ViewHolder means each row's four views are looked up only
 * when a new row is inflated. Each bind loads getFaceImg into the cover, sets the title and
 * subtitle, and picks the type badge.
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
import com.edu.lzdx.liangjianpro.bean.MarketClassListBean;

import java.util.List;

/**
 *
 *    最新课程适配器
 */
public class LatestClassAdapter extends BaseAdapter {

    private Context context;
    /**
     * The same list object the activity holds. loadMoreData appends to it and then calls
     * notifyDataSetChanged, which shows the new rows only because this reference is kept rather
     * than copied.
     */
    private List<MarketClassListBean.DataBean.ListBean> productsList;

    public LatestClassAdapter(Context context, List<MarketClassListBean.DataBean.ListBean> productsList) {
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
        // The position doubles as the id, so ids follow list order rather than the course itself.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        MarketClassListBean.DataBean.ListBean productsBean = productsList.get(i);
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

        // Refilled on every bind, recycled or not, so a reused row always shows the cover of its
        // current item.
        GlideManager.getInstance().glideLoad(context, productsBean.getFaceImg(), R.mipmap.banner_bg, holder.productBgIv);
        holder.productNameTv.setText(productsBean.getTitle());
        holder.productDesTv.setText(productsBean.getSubTitle());

        // Type 2 shows the audio badge and 3 the video badge. Other types clear the badge, so a
        // recycled row does not keep its previous one.
        switch (productsBean.getType()) {
            case 2:
                holder.iv_type.setImageResource(R.mipmap.icon_class_audio);
                break;
            case 3:
                holder.iv_type.setImageResource(R.mipmap.icon_class_video);
                break;
            default:
                holder.iv_type.setImageDrawable(null);
                break;
        }

        return view;
    }

    class ViewHolder {
        ImageView productBgIv;
        ImageView iv_type;
        TextView productNameTv;
        TextView productDesTv;
    }


}
