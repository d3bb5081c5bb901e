/*
 * Binds a list of category position search results to list rows. The list passed to the
 * constructor is held directly and read on every count, item and getView call, so changes to it
 * appear once the view is refreshed. getView inflates a row once, caches its child views in a
 * ViewHolder stored as the row's tag, and then fills the row on every call. It sets the cover
 * image, title, subtitle, purchase and VIP markers, and up to three labels built from the author
 * name and the comma-separated course labels.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.CategoryPostionSearchResultBean;

import java.util.List;

public class PositionAdapter extends BaseAdapter {
    private Context context;
    private List<CategoryPostionSearchResultBean.DataBean.ListBean> productsList;

    /**
     * The list is kept by reference, so getCount, getItem and getView all read whatever the
     * caller's list holds at that moment.
     */
    public PositionAdapter(Context context, List<CategoryPostionSearchResultBean.DataBean.ListBean> productsList) {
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
        // The row id is the position itself, so an item's id changes when items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryPostionSearchResultBean.DataBean.ListBean bean = productsList.get(position);
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in the tag, so the findViewById lookups
        // run only once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_position_list, null);
            holder = new ViewHolder();
            holder.iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            holder.label = (TextView) convertView.findViewById(R.id.label);
            holder.label2 = (TextView) convertView.findViewById(R.id.label2);
            holder.label3 = (TextView) convertView.findViewById(R.id.label3);
            holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            holder.vipImag = (ImageView) convertView.findViewById(R.id.vipImag);
            holder.tv_class_name = (TextView) convertView.findViewById(R.id.tv_class_name);
            holder.buyFlagText = (TextView) convertView.findViewById(R.id.buyFlagText);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Loads the face image into the background view, with the head placeholder drawable passed
        // for display while or instead of the image.
        GlideManager.getInstance().glideLoad(context, bean.getFaceImg(), R.mipmap.head_icon_placeholder, holder.iv_bg);

        // Visibility is set in both branches because a recycled row may still show the marker
        // state of the item it last displayed.
        if (bean.isBuyFlag()) {
            holder.buyFlagText.setVisibility(View.VISIBLE);
        } else {
            holder.buyFlagText.setVisibility(View.GONE);
        }
        if (bean.isVipProductFlag()) {
            holder.vipImag.setVisibility(View.VISIBLE);
        } else {
            holder.vipImag.setVisibility(View.GONE);
        }
        holder.tv_class_name.setText(bean.getTitle());
        holder.subtitle.setText(bean.getSubTitle());
        // All three labels are hidden first so that a recycled row never keeps labels from an
        // earlier item; the branches below make visible only the ones they fill.
        holder.label.setVisibility(View.GONE);
        holder.label2.setVisibility(View.GONE);
        holder.label3.setVisibility(View.GONE);


        // With an author name, label shows the name and the course labels go into label2 and
        // label3. For author "X" and course label "a,b", this gives label="X", label2="a",
        // label3="b". Entries beyond the second are not shown, and a single entry "a" fills only
        // label2.
        if (!TextUtils.isEmpty(bean.getAuthorName())) {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(bean.getAuthorName());
            if (!TextUtils.isEmpty(bean.getCourseLabel())) {
                String[] str = bean.getCourseLabel().split(",");
                if (str.length >= 2) {
                    if (!TextUtils.isEmpty(bean.getAuthorName())) {
                        holder.label.setText(bean.getAuthorName());
                        holder.label.setVisibility(View.VISIBLE);
                        holder.label2.setVisibility(View.VISIBLE);
                        holder.label2.setText(str[0]);
                        holder.label3.setVisibility(View.VISIBLE);
                        holder.label3.setText(str[1]);
                    }
                } else {
                    switch (str.length) {
                        case 1:
                            holder.label2.setText(str[0]);
                            holder.label2.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        } else {
            // Without an author name, the course labels start at label instead. "a" gives
            // label="a"; "a,b" gives label="a", label2="b".
            if (!TextUtils.isEmpty(bean.getCourseLabel())) {
                String[] str = bean.getCourseLabel().split(",");
                if (str.length >= 3) {
                    if (!TextUtils.isEmpty(bean.getAuthorName())) {
                        holder.label.setText(bean.getAuthorName());
                        holder.label.setVisibility(View.VISIBLE);
                        holder.label2.setVisibility(View.VISIBLE);
                        holder.label2.setText(str[0]);
                        holder.label3.setVisibility(View.VISIBLE);
                        holder.label3.setText(str[1]);
                    }
                } else {
                    switch (str.length) {
                        case 1:
                            holder.label.setText(str[0]);
                            holder.label.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            holder.label.setText(str[0]);
                            holder.label.setVisibility(View.VISIBLE);
                            holder.label2.setText(str[1]);
                            holder.label2.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        }


        return convertView;
    }
    /**
     * Holds one row's child views so that getView can bind data without searching the layout
     * again.
     */
    class ViewHolder {
        ImageView iv_bg;
        TextView tv_class_name;
        TextView subtitle;
        ImageView vipImag;
        TextView buyFlagText;
        TextView label, label2, label3;
    }
}
