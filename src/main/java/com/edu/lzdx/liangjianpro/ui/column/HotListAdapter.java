/*
 * Renders the hot course list as numbered rows with a title, subtitle, play count, cover image, up
 * to three text labels, and VIP and purchased markers. onBindViewHolder fills each row from the
 * list item at its position and stores the position in the row's tag. A tap reads the tag back and
 * passes the position to the OnClickListener given at construction. The list is held, not copied,
 * so later binds read whatever changes the caller has made to it.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.HotOrderBean;
import com.edu.lzdx.liangjianpro.utils.OnSingleClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public  class HotListAdapter extends RecyclerView.Adapter<HotListAdapter.ViewHolder> {
    private List<HotOrderBean.HotOrderItemBean> mList;
    private OnClickListener onClickListener;
    private Context mContext;

    public HotListAdapter(List<HotOrderBean.HotOrderItemBean> mList, Context mContext, OnClickListener onClickListener) {
        this.mList = mList;
        this.onClickListener = onClickListener;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params on the item layout's root in XML are
        // not applied.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_list_item_view, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HotOrderBean.HotOrderItemBean itemBean = mList.get(position);
        holder.tv_class_name.setText(itemBean.getProductTitle());
        holder.playNum.setText(itemBean.getPlayCounts() + "次播放");

        // Visibility is set both ways on every bind because rows are recycled and would otherwise
        // keep the previous item's state.
        if (itemBean.isVipProductFlag()) {
            holder.vipImag.setVisibility(View.VISIBLE);
        } else {
            holder.vipImag.setVisibility(View.GONE);
        }
        if (itemBean.isBuyFlag()) {
            holder.buyFlagText.setVisibility(View.VISIBLE);
        } else {
            holder.buyFlagText.setVisibility(View.GONE);
        }

        // The rank is position plus one, padded to two digits below 10. Position 0 gives "01" in
        // the first color, position 4 gives "05" in the second color, and position 9 gives "10"
        // with no color set here.
        if (position+1< 10) {
            if (position+1<= 3) {
                holder.textNum.setTextColor(Color.parseColor("#fc4b4b"));
            } else {
                holder.textNum.setTextColor(Color.parseColor("#747474"));
            }
            holder.textNum.setText("0" + (position+1));
        } else {
            holder.textNum.setText("" + (position+1));
        }
        // All three labels are hidden first and only the ones filled below are shown again, so a
        // recycled row drops any extra labels.
        holder.label.setVisibility(View.GONE);
        holder.label2.setVisibility(View.GONE);
        holder.label3.setVisibility(View.GONE);

        // Without a teacher, the labels hold up to the first three comma-separated course types:
        // "a,b" shows a and b, and "a,b,c,d" shows a, b and c. An empty course type leaves all
        // three hidden.
        if(TextUtils.isEmpty(itemBean.getTeacher())){//老师为空,显示标签
            if(!TextUtils.isEmpty(itemBean.getCourseType())){//标签
                String[] bq = itemBean.getCourseType().split(",");
                if(bq.length>=3){
                    holder.label.setVisibility(View.VISIBLE);
                    holder.label.setText(bq[0]);

                    holder.label2.setVisibility(View.VISIBLE);
                    holder.label2.setText(bq[1]);

                    holder.label3.setVisibility(View.VISIBLE);
                    holder.label3.setText(bq[2]);
                }else if(bq.length==2){
                    holder.label.setVisibility(View.VISIBLE);
                    holder.label.setText(bq[0]);

                    holder.label2.setVisibility(View.VISIBLE);
                    holder.label2.setText(bq[1]);
                }else if(bq.length==1){
                    holder.label.setVisibility(View.VISIBLE);
                    holder.label.setText(bq[0]);
                }
            }
        }else{//老师不为空
            // With a teacher, the first label shows the teacher and the other two hold up to the
            // first two course types; for example, teacher T with "a,b,c" shows T, a and b.
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(itemBean.getTeacher());

            if(!TextUtils.isEmpty(itemBean.getCourseType())){//标签
                String[] bq = itemBean.getCourseType().split(",");
                if(bq.length>=2){
                    holder.label2.setVisibility(View.VISIBLE);
                    holder.label2.setText(bq[0]);
                    holder.label3.setVisibility(View.VISIBLE);
                    holder.label3.setText(bq[1]);
                }else {
                    // Reached with fewer than two parts, where a single part fills the second
                    // label.
                    switch (bq.length){
                        case 1:
                            holder.label2.setVisibility(View.VISIBLE);
                            holder.label2.setText(bq[0]);
                            break;
                        case 2:
                            holder.label2.setVisibility(View.VISIBLE);
                            holder.label2.setText(bq[0]);
                            holder.label3.setVisibility(View.VISIBLE);
                            holder.label3.setText(bq[1]);
                            break;
                    }
                }
            }
        }
        holder.subtitleText.setText(itemBean.getSubTitle());
        GlideManager.getInstance().glideLoad(mContext,itemBean.getFaceImg(), R.drawable.erji,holder.iv_bg);
        // The tag carries the position to the click listener, which reads it from the clicked
        // view.
        holder.item_Releative.setTag(position);
        // OnSingleClickListener's doOnClick receives the tap and passes the tapped position to the
        // listener from the constructor.
        holder.item_Releative.setOnClickListener(new OnSingleClickListener() {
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
     * Looks up all row views once when the holder is created, so binding only sets their content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_class_name;
        TextView subtitleText;
        RoundedImageView iv_bg;
        TextView playNum, textNum;
        TextView label, label2,  label3;
        ImageView vipImag;
        TextView buyFlagText;
        View myView;
        RelativeLayout item_Releative;


        public ViewHolder(View itemView) {
            super(itemView);
            this.myView = itemView;
            iv_bg = myView.findViewById(R.id.iv_item_home_column_big_pic);
            tv_class_name = myView.findViewById(R.id.tv_class_name);
            subtitleText = myView.findViewById(R.id.subtitle);
            label = myView.findViewById(R.id.label);
            label2 = myView.findViewById(R.id.label2);
            label3 = myView.findViewById(R.id.label3);
            playNum = myView.findViewById(R.id.playNum);
            textNum = myView.findViewById(R.id.textNum);
            item_Releative = myView.findViewById(R.id.item_Rel);
            vipImag = myView.findViewById(R.id.vip_iv_imag);
            buyFlagText = myView.findViewById(R.id.buyFlagText);
        }
    }

    /**
     * Package-private; implementers such as HotListActivity receive the tapped row's position.
     */
    interface OnClickListener {
        void OnClick(int position);
    }
}
