/*
 * ListView adapter that draws file-search results with the same row layout and the same icon, size
 * and date rules as the folder list adapter. Rows are recycled through convertView, with a
 * ViewHolder kept in the view's tag to avoid repeated lookups. Folder results show their title
 * rather than a folder name. The list is held by reference, so the owner updates it and notifies
 * the adapter.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.FileSearchBean;
import com.edu.lzdx.liangjianpro.utils.Utils;

import java.util.List;

public class FolderSearchAdapter extends BaseAdapter {

    private Context context;
    private List<FileSearchBean.DataBean.ListBean> productsList;

    public FolderSearchAdapter(Context context,
                               List<FileSearchBean.DataBean.ListBean> productsList) {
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
        // The position doubles as the item id, so an item's id changes when rows before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileSearchBean.DataBean.ListBean listBean = productsList.get(position);
        ViewHolder viewHolder = null;
        // A new row is inflated and its holder attached only when no recycled view is offered;
        // otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_folder, null);
            viewHolder = new ViewHolder();
            viewHolder.ivType = convertView.findViewById(R.id.iv_type);
            viewHolder.tvTitle = convertView.findViewById(R.id.tv_title);
            viewHolder.tvDes = convertView.findViewById(R.id.tv_des);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each branch sets the icon and both text views, so a recycled row's contents are all
        // rewritten for the new item.
        if (listBean.isFolderFlg()) {
            viewHolder.ivType.setImageResource(R.mipmap.folder_icon);
            viewHolder.tvTitle.setText(listBean.getTitle());
            // The creation time is integer-divided by 1000 and formatted by Utils.changeDateFormat
            // with the pattern yyyy.MM.dd.
            viewHolder.tvDes.setText(Utils.changeDateFormat(listBean.getCreateTime() / 1000 + "", "yyyy.MM.dd"));
        } else {
            switch (listBean.getType()) {
                case 1: //word
                    viewHolder.ivType.setImageResource(R.mipmap.word_icon);
                    break;
                case 2: //excel
                    viewHolder.ivType.setImageResource(R.mipmap.excel_icon);
                    break;
                case 3: //ppt
                    viewHolder.ivType.setImageResource(R.mipmap.ppt_icon);
                    break;
                case 4: //pdf
                    viewHolder.ivType.setImageResource(R.mipmap.pdf_icon);
                    break;
                case 5: //图片
                    GlideManager.getInstance().glideLoad(context, listBean.getOssUrl(), viewHolder.ivType);
                    break;
                default: //未知类型
                    viewHolder.ivType.setImageResource(R.mipmap.unknown_icon);
                    break;
            }
            // The folder list uses the same thresholds: below 1024 bytes the size is shown plain,
            // below 1048576 in KB, and otherwise in MB to two decimals. For example, 2048 becomes
            // 2.00KB and 5242880 becomes 5.00MB.
            if (listBean.getSize() < 1024) {
                viewHolder.tvDes.setText(listBean.getSize() + "B　· " + Utils.changeDateFormat(listBean.getCreateTime() / 1000 + "", "yyyy.MM.dd"));
            } else if (listBean.getSize() < 1048576) {
                viewHolder.tvDes.setText(String.format("%.2f", listBean.getSize() / 1024.0) + "KB　· " + Utils.changeDateFormat(listBean.getCreateTime() / 1000 + "", "yyyy.MM.dd"));
            } else {
                viewHolder.tvDes.setText(String.format("%.2f", listBean.getSize() / 1024.0 / 1024) + "MB　· " + Utils.changeDateFormat(listBean.getCreateTime() / 1000 + "", "yyyy.MM.dd"));
            }
            viewHolder.tvTitle.setText(listBean.getTitle());
        }
        return convertView;
    }

    /**
     * Caches the three child views of one row and is stored as that row's tag.
     */
    class ViewHolder {
        ImageView ivType;
        TextView tvTitle;
        TextView tvDes;
    }

}
