/*
 * Binds column records to ListView rows built from the item_column_list layout, reusing recycled
 * rows through a ViewHolder stored in the view's tag. getView sizes the cover image from the
 * screen width, loads the cover through GlideManager's disk-loading call, and fills in the author,
 * the author description, the title, the category, the play count and a type icon.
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
import com.edu.lzdx.liangjianpro.bean.ColumnListBean;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ColumnAdapter extends BaseAdapter {

    /**
     * The caller's list itself, not a copy; it must not be null, since getCount calls size() on
     * it.
     */
    private List<ColumnListBean.DataBean.ListBean> productsList;

    private Context context;

    public ColumnAdapter (Context ctx, List<ColumnListBean.DataBean.ListBean> products){
        context = ctx;
        productsList = products;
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
        // The position serves as the id, so ids follow row order rather than the records
        // themselves.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ColumnListBean.DataBean.ListBean product = productsList.get(i);

        ViewHolder viewHolder;
        // Inflates and caches the child views only when no recycled row is passed in; otherwise
        // the ViewHolder is taken back from the tag.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_column_list, null);
            viewHolder = new ViewHolder();
            viewHolder.columnBgIv = convertView.findViewById(R.id.column_bg_iv);
            viewHolder.ivType = convertView.findViewById(R.id.iv_type);
            viewHolder.authorNameTv = convertView.findViewById(R.id.author_name_tv);
            viewHolder.authorDesTv = convertView.findViewById(R.id.author_des_tv);
            viewHolder.columnNameTv = convertView.findViewById(R.id.column_name_tv);
            viewHolder.columnSortTv = convertView.findViewById(R.id.column_sort_tv);
            viewHolder.columnNumTv = convertView.findViewById(R.id.column_num_tv);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Runs on every bind, recycled rows included, passing DensityUtil the screen width less
        // the pixel size of 40dp together with the fixed values 335 and 190.
        DensityUtil.setViewWH(DensityUtil.getScreenWidth(context)-DensityUtil.dip2px(context,40), 335, 190, viewHolder.columnBgIv);

        GlideManager.getInstance().glideLoadDisk(context,product.getFaceImg(),
                R.mipmap.column_bg_placeholder,R.mipmap.column_bg_placeholder,viewHolder.columnBgIv);
        // Concatenating with an empty string turns the author name into text before it is set.
        viewHolder.authorNameTv.setText(product.getAuthorName()+"");
        String company = product.getCompany();
        String userTitle = product.getUserTitle();
        // String concatenation would print a null part as "null", so each missing part becomes
        // empty first; for example, company "A" with a null title gives "A".
        if(company == null){
            company = "";
        }
        if(userTitle == null){
            userTitle = "";
        }
        viewHolder.authorDesTv.setText(company+userTitle);
        viewHolder.columnNameTv.setText(product.getTitle());
        viewHolder.columnSortTv.setText(product.getCateName());
        // The play count is converted to text and followed by a fixed label.
        viewHolder.columnNumTv.setText(product.getNum()+"次播放");

        // Type 2 shows list_audio_icon and type 3 shows list_video_icon; any other value clears
        // the image so a recycled row does not keep the previous row's icon.
        switch (product.getType()) {
            case 2:
                viewHolder.ivType.setImageResource(R.mipmap.list_audio_icon);
                break;
            case 3:
                viewHolder.ivType.setImageResource(R.mipmap.list_video_icon);
                break;
            default:
                viewHolder.ivType.setImageDrawable(null);
                break;
        }
        return convertView;
    }

    class ViewHolder {
        RoundedImageView columnBgIv;
        ImageView ivType;
        TextView columnSortTv,columnNameTv,authorNameTv,authorDesTv,columnNumTv;

    }
}
