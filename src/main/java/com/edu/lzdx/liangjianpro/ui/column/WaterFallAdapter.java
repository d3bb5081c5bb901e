/*
 * Binds a list of WaterFallBean items to RecyclerView cards that show a cover image, a title, a
 * heat figure and a count line. The item's type number decides which badge row appears, whether
 * the count reads as followers or learners, and how tall the cover is. Counts above 10,000 are
 * shortened to one decimal with a "w" suffix. Taps are passed, as the row's position, to the
 * OnClickListener given to the constructor.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.WaterFallBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.List;

public class WaterFallAdapter extends RecyclerView.Adapter<WaterFallAdapter.ViewHolder> {

    private Context mContext;
    private List<WaterFallBean.DataBean.ListBean> mList;
    /**
     * Receives the position of a tapped card; it must be non-null because the click handler calls
     * it without a check.
     */
    public OnClickListener onClickListener;
    /**
     * Formats shortened numbers with exactly one decimal and at least one integer digit.
     */
    DecimalFormat df;

    public WaterFallAdapter(List<WaterFallBean.DataBean.ListBean> Datas, Context context, OnClickListener listener) {
        // The list is kept by reference, so changes the caller makes later only show after a
        // notify call.
        mList = Datas;
        onClickListener = listener;
        mContext = context;
        df = new DecimalFormat("0.0");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.water_fall_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        WaterFallBean.DataBean.ListBean productListBean = mList.get(position);
        // Visibility is reset on every bind because holders are reused; without this, a card
        // recycled from a badge item would keep the badge and the hidden title.
        holder.exerciseLinear.setVisibility(View.GONE);
        holder.studyNum.setVisibility(View.VISIBLE);
        holder.titleName.setVisibility(View.VISIBLE);
        // Types 4, 5 and 6 show the badge row, with the title beside a type-specific icon, and
        // hide the main title with INVISIBLE, which keeps its space; type 6 also removes the count
        // line.
        if (productListBean.getType() == 4) {
            holder.exerciseLinear.setVisibility(View.VISIBLE);
            holder.activeImag.setImageResource(R.mipmap.ic_huodong);
            holder.activityName.setText(productListBean.getTitle());
            holder.titleName.setVisibility(View.INVISIBLE);
        } else if (productListBean.getType() == 5) {
            holder.exerciseLinear.setVisibility(View.VISIBLE);
            holder.activityName.setText(productListBean.getTitle());
            holder.activeImag.setImageResource(R.mipmap.ic_zt);
            holder.titleName.setVisibility(View.INVISIBLE);
        } else if (productListBean.getType() == 6) {
            holder.exerciseLinear.setVisibility(View.VISIBLE);
            holder.activityName.setText(productListBean.getTitle());
            holder.activeImag.setImageResource(R.mipmap.ic_heji);
            holder.titleName.setVisibility(View.INVISIBLE);
            holder.studyNum.setVisibility(View.GONE);
        }

        // Example: heat 12345 becomes 1.2345 and is shown as "1.2w"; exactly 10000 is not above
        // the limit and prints as "10000".
        if (productListBean.getHeatDegree() > 10000) {
            float num = productListBean.getHeatDegree() / 10000f;
            holder.heatText.setText(df.format(num) + "w");
        } else {
            holder.heatText.setText(productListBean.getHeatDegree() + "");
        }

        holder.titleName.setText(productListBean.getTitle());
        GlideManager.getInstance().glideLoadDisk(mContext, productListBean.getFaceImg(), R.mipmap.column_bg_placeholder, holder.roundedImageView);
        // The position is stored as a tag at bind time and read back on click, so the listener
        // gets the position the card had when it was last bound.
        holder.item_rel.setTag(position);
        holder.item_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.OnClick((Integer) view.getTag());
            }
        });

        // 专题（type 3）显示关注量，其他显示学习人数；超过1万时以“w”为单位，保留一位小数
        if (productListBean.getType() == 3) {
            if (productListBean.getCount() > 10000) {
                float num = productListBean.getCount() / 10000f;
                holder.studyNum.setText(df.format(num) + "w关注");
            } else {
                holder.studyNum.setText(productListBean.getCount() + "关注");
            }
        } else {
            float number = productListBean.getCount() / 10000f;
            if (productListBean.getCount() > 10000) {
                holder.studyNum.setText(df.format(number) + "w人学习");
            } else {
                holder.studyNum.setText(productListBean.getCount() + "人学习");
            }
        }
        // Cover heights are fixed per type in pixels: 500 for types 7 and 1, 400 for type 3 and
        // 360 for all others. New params are set on each bind so a recycled card never keeps
        // another type's height.
        if (productListBean.getType() == 7 || productListBean.getType() == 1) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
            holder.roundedImageView.setLayoutParams(layoutParams);
        } else if (productListBean.getType() == 3) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400);
            holder.roundedImageView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 360);
            holder.roundedImageView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up each child view once per inflated card, so later binds reuse the references.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleName;
        RoundedImageView roundedImageView;
        TextView studyNum;
        RelativeLayout item_rel;
        TextView heatText;
        TextView activityName;
        LinearLayout exerciseLinear;
        ImageView activeImag;
        View myView;

        public ViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            titleName = itemView.findViewById(R.id.title_name);
            item_rel = itemView.findViewById(R.id.item_rel);
            heatText = itemView.findViewById(R.id.heatText);
            roundedImageView = itemView.findViewById(R.id.roundedImageView);
            studyNum = itemView.findViewById(R.id.studyNum);
            activityName = itemView.findViewById(R.id.activityName);
            exerciseLinear = itemView.findViewById(R.id.exerciseLinear);
            activeImag = itemView.findViewById(R.id.activeImag);
        }
    }


    /**
     * Callback for card taps, given the adapter position.
     */
    public interface OnClickListener {
        void OnClick(int position);
    }
}
