/*
 * Feeds a RecyclerView with course items: each row shows the title, the study count, an optional
 * original price, a cover image and a type icon. The adapter holds the caller's list by reference,
 * so the caller changes that list and then calls a notify method to refresh. Row clicks go back to
 * the caller through OnClickListener as the row's position, which the caller uses to index the
 * same list.
 */
package com.edu.lzdx.liangjianpro.ui.professionalschools;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.PackageDetailBean;
import com.edu.lzdx.liangjianpro.utils.OnSingleClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ProfessionalSchoolDetailAdapter extends RecyclerView.Adapter<ProfessionalSchoolDetailAdapter.ViewHolder> {
    private List<PackageDetailBean.ProductInfo> mList;
    private OnClickListener onClickListener;
    private Context context;

    /**
     * Keeps the passed list itself, not a copy; getItemCount and binding read it directly.
     */
    public ProfessionalSchoolDetailAdapter(List<PackageDetailBean.ProductInfo> list, Context context, OnClickListener OnClickListener) {
        mList = list;
        onClickListener = OnClickListener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.professional_detail_item, null);
        ProfessionalSchoolDetailAdapter.ViewHolder viewHolder = new ProfessionalSchoolDetailAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PackageDetailBean.ProductInfo productInfo = mList.get(position);
        holder.tv_class_name.setText(productInfo.getTitle());
        // The count is followed by the suffix 人学习, so a count of 120 shows as "120人学习".
        holder.studyNum.setText(productInfo.getStudyNum() + "人学习");

        // A zero or negative original price hides the price view. Because holders are reused, the
        // visibility is set in both branches.
        if (productInfo.getOriPrice() > 0) {
            holder.class_price.setVisibility(View.VISIBLE);
            holder.class_price.setText("￥" + productInfo.getOriPrice());
        } else {
            holder.class_price.setVisibility(View.GONE);
        }

        // The tag is rewritten on every bind because a recycled holder would otherwise carry the
        // position of the item it last showed. The click handler below reads the position from
        // this tag.
        holder.item_rel.setTag(position);//使用RecyclerView的时候 需要注意在onBindView中声明
        GlideManager.getInstance().glideLoad(context, productInfo.getFaceImg(), R.mipmap.column_bg_placeholder, holder.imag);
        // Type 2 loads the audio icon and type 3 the video icon; any other type leaves tv_category
        // unchanged by this bind.
        switch (productInfo.getType()) {
            case 2:
                GlideManager.getInstance().glideLoad(context, R.mipmap.icon_class_audio, holder.tv_category);
                break;
            case 3:
                GlideManager.getInstance().glideLoad(context, R.mipmap.icon_class_video, holder.tv_category);
                break;
        }
        // A new single-click listener is set on each bind. It casts the tag back to Integer and
        // forwards it to the caller.
        holder.item_rel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                onClickListener.OnClick((Integer) v.getTag());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not search the view
     * tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout item_rel;
        ImageView tv_category;
        RoundedImageView imag;
        TextView class_price, studyNum,tv_class_name;
        View myView;

        public ViewHolder(View view) {
            super(view);
            myView = view;
            item_rel = view.findViewById(R.id.item_rel);
            imag = view.findViewById(R.id.item_imag);
            tv_category = view.findViewById(R.id.tv_category);
            tv_class_name = view.findViewById(R.id.tv_class_name);
            class_price = view.findViewById(R.id.class_price);
            studyNum = view.findViewById(R.id.studyNum);
        }


    }

    /**
     * Callback receiving the clicked row's position in the adapter's list.
     */
    public interface OnClickListener {
        void OnClick(int position);
    }
}
