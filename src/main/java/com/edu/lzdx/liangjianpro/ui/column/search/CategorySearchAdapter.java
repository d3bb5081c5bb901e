/*
 * Renders each filter group as a row whose title is the group's type name and whose options are
 * laid out as tappable chips in a FlowViewGroup. The adapter shares its list with the caller.
 * Tapping a chip flips that option's check flag in the list itself and restyles only that chip, so
 * whoever holds the list (see getData) can read the selections later without any callback. Chip
 * appearance is recomputed from the check flags on every bind.
 */
package com.edu.lzdx.liangjianpro.ui.column.search;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.CategorySearchBean;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;
import com.edu.lzdx.liangjianpro.view.FlowViewGroup;

import java.util.List;

public class CategorySearchAdapter extends RecyclerView.Adapter<CategorySearchAdapter.ViewHolder> {
    private List<CategorySearchBean.CateBean> mlist;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public CategorySearchAdapter(List<CategorySearchBean.CateBean> mlist, Context context) {
        this.mlist = mlist;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_category_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        CategorySearchBean.CateBean categorySearch = mlist.get(position);
        // The holder may be recycled from another group, so its old chips are removed before new
        // ones are added; without this, chips would pile up across binds.
        holder.gridView.removeAllViews();
        holder.categoryName.setText(categorySearch.getTypeName());
        for (int i = 0; i < mlist.get(position).getCateList().size(); i++) {
            final TextView textView = new TextView(mContext);
            // Checked options get the select background and #2f85ce text, and unchecked ones get
            // the plain background and #a3a3a3; the click handler below sets the same two pairs,
            // so the two places must stay in step.
            textView.setBackgroundResource(mlist.get(position).getCateList().get(i).isCheck() ? R.drawable.category_serch_item_select : R.drawable.category_serch_item_bac);
            textView.setTextColor(Color.parseColor(mlist.get(position).getCateList().get(i).isCheck() ? "#2f85ce" : "#a3a3a3"));
            // Each chip carries its option index and the FlowViewGroup carries the group position.
            // The click handler reads both tags at tap time, e.g. tapping the third chip in the
            // row at position 2 toggles mlist.get(2).getCateList().get(2).
            textView.setTag(i);
            textView.setText(mlist.get(position).getCateList().get(i).getCateName());
            textView.setPadding(DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 3), DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 3));
            holder.gridView.addView(textView);
            holder.gridView.setTag(position);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A checked option becomes unchecked and vice versa. Only this chip is
                    // restyled and no notify call is made, so no other row is rebound.
                    int fPos = (int) holder.gridView.getTag();
                    int cPos = (int) v.getTag();
                    if (mlist.get(fPos).getCateList().get(cPos).isCheck()) {
                        mlist.get(fPos).getCateList().get(cPos).setCheck(false);
                        textView.setBackgroundResource(R.drawable.category_serch_item_bac);
                        textView.setTextColor(Color.parseColor("#a3a3a3"));

                    } else {
                        mlist.get(fPos).getCateList().get(cPos).setCheck(true);
                        textView.setBackgroundResource(R.drawable.category_serch_item_select);
                        textView.setTextColor(Color.parseColor("#2f85ce"));
                    }
                }
            });
            // The cast relies on addView having given the chip MarginLayoutParams through the
            // FlowViewGroup; the 17dp right and bottom margins space the chips apart.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
            marginLayoutParams.bottomMargin = DensityUtil.dip2px(mContext, 17);
            marginLayoutParams.rightMargin = DensityUtil.dip2px(mContext, 17);
            textView.setLayoutParams(marginLayoutParams);

        }
    }


    @Override
    public int getItemCount() {
        // One row per group, including the fixed groups the activity adds.
        return mlist.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View myView;
        TextView categoryName;
        LinearLayout item_line;
        FlowViewGroup gridView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.myView = itemView;
            this.categoryName = myView.findViewById(R.id.categoryName);
            this.item_line = myView.findViewById(R.id.item_line);
            gridView = myView.findViewById(R.id.gridView);
        }
    }

    /**
     * Returns the live list, not a copy, so it includes every check flag changed by chip taps.
     */
    public List<CategorySearchBean.CateBean> getData(){
        return mlist;
    }
}
