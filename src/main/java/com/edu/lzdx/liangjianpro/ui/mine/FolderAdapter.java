/*
 * RecyclerView adapter that draws each folder-list entry as a row with an icon, a title and a
 * description line. Folder entries show the folder icon, folder name and creation date. File
 * entries show an icon picked by type, or a Glide-loaded image for type 5, plus a size and date
 * line. The list is held by reference, so the owner changes it and calls a notify method; clicks
 * go to the registered listener with the row position.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.FileListBean;
import com.edu.lzdx.liangjianpro.utils.Utils;

import java.util.List;

/**
 * 资料页适配器
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * mData is the caller's list object itself, so getItemCount follows whatever the owner has put
     * in it.
     */
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater mInflater;
    private List<FileListBean.DataBean.ListBean> mData;
    private Context mContext;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public FolderAdapter(Context context, List<FileListBean.DataBean.ListBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Child views are looked up once here and kept in the holder, so binding does no view
        // searches.
        View view = mInflater.inflate(R.layout.item_folder, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.ivType = view.findViewById(R.id.iv_type);
        viewHolder.tvTitle = view.findViewById(R.id.tv_title);
        viewHolder.tvDes = view.findViewById(R.id.tv_des);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        FileListBean.DataBean.ListBean listBean = mData.get(position);
        if (listBean.isFolderFlg()) {
            viewHolder.ivType.setImageResource(R.mipmap.folder_icon);
            // The creation time is integer-divided by 1000 and passed as a string to
            // Utils.changeDateFormat with the pattern yyyy.MM.dd.
            viewHolder.tvDes.setText(Utils.changeDateFormat(listBean.getCreateTime() / 1000 + "", "yyyy.MM.dd"));
            viewHolder.tvTitle.setText(listBean.getFolderName());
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
                    GlideManager.getInstance().glideLoad(mContext, listBean.getOssUrl(), viewHolder.ivType);
                    break;
                default: //未知类型
                    viewHolder.ivType.setImageResource(R.mipmap.unknown_icon);
                    break;
            }
            // Sizes below 1024 show whole bytes, sizes below 1048576 show kilobytes, and larger
            // ones show megabytes, with two decimals formatted in the default locale. Example: 500
            // gives 500B, 1500 gives 1500/1024.0 = 1.46KB, and 3145728 gives 3.00MB.
            if (listBean.getSize() < 1024) {
                viewHolder.tvDes.setText(listBean.getSize() + "B　· " + Utils.changeDateFormat(listBean.getCreateTime() / 1000 + "", "yyyy.MM.dd"));
            } else if (listBean.getSize() < 1048576) {
                viewHolder.tvDes.setText(String.format("%.2f", listBean.getSize() / 1024.0) + "KB　· " + Utils.changeDateFormat(listBean.getCreateTime() / 1000 + "", "yyyy.MM.dd"));
            } else {
                viewHolder.tvDes.setText(String.format("%.2f", listBean.getSize() / 1024.0 / 1024) + "MB　· " + Utils.changeDateFormat(listBean.getCreateTime() / 1000 + "", "yyyy.MM.dd"));
            }
            viewHolder.tvTitle.setText(listBean.getTitle());
        }
        // Rows are clickable only if the listener was set before they were bound; the position
        // captured here is the one at bind time.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    /**
     * Its fields are filled by onCreateViewHolder rather than by this constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivType;
        TextView tvTitle;
        TextView tvDes;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
}
