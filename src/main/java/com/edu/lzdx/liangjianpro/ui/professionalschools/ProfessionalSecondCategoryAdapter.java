/*
 * Adapter that shows a list of second-level category beans in a RecyclerView, one category_item
 * row each. It reuses ProfessionalFirstCategoryAdapter's ViewHolder and OnClickListener types.
 * Each bind fills the title and subtitle, loads the face image through GlideManager with
 * R.drawable.erji passed along, and stores the row position as the tag of item_line. A click reads
 * that tag back and reports it to the callback given to the constructor.
 */
package com.edu.lzdx.liangjianpro.ui.professionalschools;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.ProfessionalFirstCategoryBean;
import com.edu.lzdx.liangjianpro.utils.OnSingleClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 二级分类adapter
 */
public class ProfessionalSecondCategoryAdapter extends RecyclerView.Adapter<ProfessionalFirstCategoryAdapter.ViewHolder> {
    private ProfessionalFirstCategoryAdapter.OnClickListener onClickListener;
    private List<ProfessionalFirstCategoryBean.FirstCategoryBean> mList;
    private Context mContext;

    /**
     * The list reference is kept as given, so later changes to it show once the adapter is
     * notified; the list and callback must be non-null.
     */
    public ProfessionalSecondCategoryAdapter(List<ProfessionalFirstCategoryBean.FirstCategoryBean> mList, Context course, ProfessionalFirstCategoryAdapter.OnClickListener onClickListener) {
        this.mList = mList;
        this.onClickListener = onClickListener;
        this.mContext = course;
    }

    @Override
    public ProfessionalFirstCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_item, null);
        ProfessionalFirstCategoryAdapter.ViewHolder viewHolder = new ProfessionalFirstCategoryAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProfessionalFirstCategoryAdapter.ViewHolder viewHolder, int i) {
        // The position i indexes straight into mList, so the list must not shrink without
        // notifying the adapter, or get throws.
        ProfessionalFirstCategoryBean.FirstCategoryBean firstCategoryBean = mList.get(i);
        viewHolder.title.setText(firstCategoryBean.getCateName());
        viewHolder.tv_introduce.setText(firstCategoryBean.getSubTitle());
        GlideManager.getInstance().glideLoad(mContext,firstCategoryBean.getFaceImg(),
                R.drawable.erji,viewHolder.imageView);
        //设置条目的点击事件
        viewHolder.item_line.setTag(i);
        // Each bind installs a new listener, replacing the recycled holder's old one. The listener
        // reads the position from the tag rather than capturing i. For example, a row rebound at
        // position 3 reports 3 when clicked.
        viewHolder.item_line.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // The callback is called without a null check, so a null listener from the
                // constructor makes a click throw.
                onClickListener.OnClick((int) v.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count is the current list size; an empty list shows no rows.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View myView;
        TextView title,tv_introduce;
        RoundedImageView imageView;
        LinearLayout item_line;

        public ViewHolder(View view) {
            super(view);
            this.myView = view;
            title = (TextView) view.findViewById(R.id.title);
            item_line = (LinearLayout) view.findViewById(R.id.item_line);
            tv_introduce = (TextView) view.findViewById(R.id.tv_introduce);
            imageView = (RoundedImageView) view.findViewById(R.id.iv_image);
        }
    }

    /**
     * 条目的监听事件
     */
    interface OnClickListener {
        void OnClick(int position);
    }


}
