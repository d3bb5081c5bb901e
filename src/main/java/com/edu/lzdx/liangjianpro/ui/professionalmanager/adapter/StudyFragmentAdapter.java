/*
 * Lists the courses a user is studying. Each row shows the title, the watched percentage, a
 * study-hour figure computed from the period, and a cover image loaded with Glide. Tapping a row
 * passes its position, stored in the row's tag during binding, to the OnClickListener.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.ToStudyCourseBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.List;

public class StudyFragmentAdapter extends RecyclerView.Adapter<StudyFragmentAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The list is shared with the caller, and the item count follows its current size.
     */
    List<ToStudyCourseBean.DataBean.ProductListBean> productList;
    OnClickListener onClickListeners;

    public interface OnClickListener {
        void OnClick(int position);
    }

    public StudyFragmentAdapter(Context mContext, List<ToStudyCourseBean.DataBean.ProductListBean> productList, OnClickListener onClickListeners) {
        this.mContext = mContext;
        this.productList = productList;
        this.onClickListeners = onClickListeners;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_fragment_item_view,null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ToStudyCourseBean.DataBean.ProductListBean listBean = productList.get(position);
        holder.courseName.setText(listBean.getTitle());
        holder.percentText.setText("已观看："+listBean.getPercent()+"%");
        // The period is divided by 900, setScale drops any fraction, and the result is halved. A
        // zero result is shown as 0.5. For example, 2000 gives 2 and "课程学时：1.0学时", and anything
        // below 900 gives 0.5.
        BigDecimal big = new BigDecimal(listBean.getPeriod()/(15*60));
        BigDecimal bigDecimal = big.setScale(0,BigDecimal.ROUND_DOWN);
        holder.courseTime.setText("课程学时："+((bigDecimal.doubleValue()/2)==0?0.5:bigDecimal.doubleValue()/2)+"学时");
        // Glide ties the request to mContext's lifecycle, and a new load into the same image view
        // replaces the request of the row the holder showed before.
        Glide.with(mContext).load(listBean.getFaceImg()).into(holder.professional_manager);

        // The position is stored on the view so that the shared click path reads the value from
        // the most recent bind.
        holder.rel.setTag(position);
        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is unboxed from Integer, so it must have been set by onBindViewHolder
                // before any click.
                onClickListeners.OnClick((Integer) holder.rel.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Caches the row's views once per inflation so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView courseName;
        RoundedImageView professional_manager;
        TextView courseTime;
        TextView percentText;
        RelativeLayout rel;
        public ViewHolder(View view) {
            super(view);
            courseName = (TextView) view.findViewById(R.id.courseName);
            professional_manager = (RoundedImageView) view.findViewById(R.id.professional_manager);
            courseTime = (TextView) view.findViewById(R.id.courseTime);
            rel = (RelativeLayout) view.findViewById(R.id.rel);
            percentText = (TextView) view.findViewById(R.id.percentText);
        }
    }
}
