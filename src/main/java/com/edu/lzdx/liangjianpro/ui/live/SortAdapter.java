/*
 * Feeds a RecyclerView with rows built from a list of string maps. Each row shows its "name" entry
 * and is styled by its "state" entry. State "0" gives grey text with the state image hidden. State
 * "1" gives black text and shows the image only when the adapter was created with needLine true. A
 * listener given through setOnItemClickListener receives the clicked row's view and position, but
 * only rows bound after it was set get a click handler.
 */
package com.edu.lzdx.liangjianpro.ui.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {
    private Context context;
    /**
     * Stored as given, not copied. Changes the caller makes to this list appear once the
     * RecyclerView rebinds.
     */
    private List<HashMap<String, String>> data;
    private LayoutInflater mInflater;
    private boolean needLine;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Rows bound while no listener was set have no click handler until they are bound again, so
     * set this before the list is displayed.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public SortAdapter(Context context, List<HashMap<String, String>> data, boolean needLine) {
        this.mInflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;
        this.needLine = needLine;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSort;
        ImageView ivState;

        public ViewHolder(View inflate) {
            super(inflate);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View inflate = mInflater.inflate(R.layout.item_more_sort, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        viewHolder.tvSort = inflate.findViewById(R.id.tv_sort);
        viewHolder.ivState = inflate.findViewById(R.id.iv_state);

        return viewHolder;
    }

    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        HashMap<String, String> element = data.get(position);
        viewHolder.tvSort.setText(element.get("name"));
        // Switching on a String throws NullPointerException if the map has no "state" entry. Any
        // other value leaves the colour and visibility that the recycled row already had.
        switch (element.get("state")) {
            case "0":
                viewHolder.tvSort.setTextColor(Utils.getColor(context, R.color.text_gray));
                viewHolder.ivState.setVisibility(View.GONE);
                break;
            case "1":
                viewHolder.tvSort.setTextColor(Utils.getColor(context, R.color.text_black));
                if (needLine) {
                    viewHolder.ivState.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivState.setVisibility(View.GONE);
                }
                break;
        }
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time. A row bound at position 2
                    // keeps reporting 2 until it is rebound, even if items are inserted before it.
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    /**
     * Callback through which the adapter reports a clicked row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
