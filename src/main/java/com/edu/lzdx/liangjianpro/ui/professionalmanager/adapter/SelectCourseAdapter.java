/*
 * Shows a list of selectable courses. Each row has a name, a class-hour figure derived from the
 * product period, and a check icon that mirrors the item's select flag. Tapping a row flips that
 * flag in the shared list, updates the icon directly and calls IsClick, so the owner can react to
 * the new selection. When isConfirmCourse is true, the icons are hidden and taps change nothing.
 * The owner reads the results through setSelectAllFlag and getList.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.SelectCourseBean;

import java.math.BigDecimal;
import java.util.List;

public class SelectCourseAdapter extends RecyclerView.Adapter<SelectCourseAdapter.ViewHolder> {

    private Context mContext;
    private List<SelectCourseBean.DataBean> mList;
    private IsClick isClicks;
    public interface IsClick {
        void isClick();
    }
    /**
     * This flag is fixed at construction and applies to every row.
     */
    private boolean isConfirmCourse = false;

    public SelectCourseAdapter(Context mContext, List<SelectCourseBean.DataBean> mList,IsClick isClicks,boolean isConfirmCourse) {
        this.mContext = mContext;
        this.mList = mList;
        this.isClicks = isClicks;
        this.isConfirmCourse = isConfirmCourse;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_course_item,null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SelectCourseBean.DataBean listBean = mList.get(position);
        holder.courseName.setText(listBean.getProductName());
        // The icon is set from the flag on every bind because holders are reused for other rows.
        if(!mList.get(position).isSelect()) {
            holder.selectFlag.setImageResource(R.mipmap.select_no);
        } else {
            holder.selectFlag.setImageResource(R.mipmap.ic_choc_on);
        }
        //已确认课程隐藏选课按钮
        if(isConfirmCourse==true){
            // Visibility is never set back to VISIBLE. This is consistent because isConfirmCourse
            // cannot change after construction.
            holder.selectFlag.setVisibility(View.GONE);
        }

        // The period is divided by 900, the fraction is dropped, and the result is halved. A zero
        // result is shown as 0.5. For example, 2000 gives 2, then 1.0, shown as "1.0课时". A value
        // of 2700 gives 3, then 1.5. A value of 500 gives 0 and is shown as 0.5.
        BigDecimal big = new BigDecimal(listBean.getProductPeriod()/(15*60.0));
        BigDecimal bigDecimal = big.setScale(0,BigDecimal.ROUND_DOWN);
        holder.courseTime.setText(((bigDecimal.doubleValue()/2)==0?0.5:bigDecimal.doubleValue()/2)+"课时");
        // The click reads the list at the position captured by this bind, not the holder's current
        // adapter position.
        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isConfirmCourse==false){
                    if (!mList.get(position).isSelect()) {
                        mList.get(position).setSelect(true);
                        holder.selectFlag.setImageResource(R.mipmap.ic_choc_on);
                    } else {
                        mList.get(position).setSelect(false);
                        holder.selectFlag.setImageResource(R.mipmap.select_no);
                    }
                    // The owner is notified only after the flag and icon have changed, so it sees
                    // the new selection.
                    isClicks.isClick();
                }

            }
        });

    }
/**
 * 全选/全不选
 * true 全选 false 全不选
 */
public void setSelectAllFlag(boolean selectFlag) {
    // Sets every item's flag to the given value and then redraws all rows, so the icons are
    // rebuilt from the flags in onBindViewHolder. An empty list just triggers a redraw.
    if (selectFlag) {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelect(true);
        }
        notifyDataSetChanged();
    } else {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }
}

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView selectFlag;
        TextView courseName;
        TextView courseTime;
        RelativeLayout rel;
        public ViewHolder(View view) {
            super(view);
            selectFlag = (ImageView) view.findViewById(R.id.selectFlag);
            courseName = (TextView) view.findViewById(R.id.courseName);
            courseTime = (TextView) view.findViewById(R.id.courseTime);
            rel = (RelativeLayout) view.findViewById(R.id.rel);
        }
    }

    /**
     * Returns the live list, not a copy, so the owner can read the flags that taps and
     * setSelectAllFlag have set.
     */
    public List<SelectCourseBean.DataBean> getList() {
        return mList;
    }
}
