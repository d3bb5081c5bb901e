/*
 * Renders interest categories as grid cells with a name and an icon. Selected entries get a
 * highlighted background and white text, and all others a plain background and dark text. The
 * adapter only reads bookStatus from the caller's list. Toggling is left to OnItemClickListener,
 * which must call notifyDataSetChanged so the cells rebind. Click handlers are attached during
 * binding, so a listener set later applies only to cells bound after that.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.HobbyTabBean;

import java.util.List;

public class SelectHobbyAdapter extends RecyclerView.Adapter<SelectHobbyAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The same list instance the caller holds, so changes made there appear after a notify.
     */
    List<HobbyTabBean.DataBean.ListBean>mData;

    private SelectHobbyAdapter.OnItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(SelectHobbyAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public SelectHobbyAdapter(Context context, List<HobbyTabBean.DataBean.ListBean> mData) {
        mInflater = LayoutInflater.from(context);
        this.mData = mData;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed with attachToRoot false, so the item's layout params apply while
        // the RecyclerView does the attaching.
        View view = mInflater.inflate(R.layout.select_hobby_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.text = (TextView) view.findViewById(R.id.text);
        viewHolder.imagView = (ImageView) view.findViewById(R.id.imagView);
        viewHolder.linear = (LinearLayout) view.findViewById(R.id.linear);
        return viewHolder;
    }


    /**
     * The click handler captures position as it was at bind time. That holds while the list
     * changes only through full refreshes, as it does in SelectHobbyActivity.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.text.setText(mData.get(position).getCateName());
        GlideManager.getInstance().glideLoad(mContext, mData.get(position).getCateIcon(), viewHolder.imagView);
        // Both branches set the text colour and the background, because a recycled holder may
        // still carry the other state.
        if (mData.get(position).isBookStatus()==true){
            viewHolder.text.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.linear.setBackgroundResource(R.drawable.hobby_select);

        }else {
            viewHolder.text.setTextColor(Color.parseColor("#202020"));
            viewHolder.linear.setBackgroundResource(R.drawable.selcet_hobby_bac);
        }
        // If no listener is set, the cell gets no click handler.
        if (mOnItemClickListener != null) {

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }


    }

    /**
     * Static, so a holder keeps no reference to the adapter. Its three views are filled in
     * onCreateViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        LinearLayout linear;
        ImageView imagView;
        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
