/*
 * Lists marketed courses as cards showing a cover, title, author line, lesson count and prices.
 * Tapping a card opens an audio or video column screen. Child views are found once in
 * onCreateViewHolder and stored on the holder, so onBindViewHolder only fills in values. The
 * adapter keeps the caller's list reference and falls back to an empty list when given null.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.MarketClassListBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;

import java.util.ArrayList;
import java.util.List;

public class NewClassStartsAdapter extends RecyclerView.Adapter<NewClassStartsAdapter.ViewHolder> {

    private List<MarketClassListBean.DataBean.ListBean> mData = new ArrayList<>();
    private LayoutInflater mInflater;
    private NewClassStartsAdapter.OnItemClickListener mOnItemClickListener;
private Context mContext;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public NewClassStartsAdapter( Context context, List<MarketClassListBean.DataBean.ListBean> list) {
        mInflater = LayoutInflater.from(context);
        // A null list leaves the empty default in place, so getItemCount returns 0 instead of
        // throwing.
        if (list != null) {
            this.mData = list;
        }
        this.mContext=context;
    }

    @Override
    public int getItemCount() {
        //根据实际传来的数据进行显示
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent to get layout params without attaching, since RecyclerView
        // attaches the view itself.
        View view = mInflater.inflate(R.layout.tab_course_item_view, parent, false);
        NewClassStartsAdapter.ViewHolder holder = new NewClassStartsAdapter.ViewHolder(view);
        //找控件
        holder.ivBg = (ImageView) view.findViewById(R.id.iv_bg);
        holder.tvClassName = (TextView) view.findViewById(R.id.tv_class_name);
        holder.teacheName=view.findViewById(R.id.teacheName);
        holder.num=view.findViewById(R.id.num);
        holder.price=view.findViewById(R.id.price);
        holder.orignPrice=view.findViewById(R.id.orignPrice);
        return holder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final NewClassStartsAdapter.ViewHolder holder, int position) {
        // Final so that the click listener below reads this row's bean.
        final MarketClassListBean.DataBean.ListBean bean = mData.get(position);
        //将数据设置到控件上显示
        GlideManager.getInstance().glideLoad(mContext,bean.getFaceImg(),R.mipmap.column_bg_placeholder,R.mipmap.column_bg_placeholder,holder.ivBg);
        holder.tvClassName.setText(bean.getTitle());
        // Author and company are joined as "name | company" only when a company is present;
        // otherwise the name appears alone.
        if(!TextUtils.isEmpty(bean.getAuthorCompany())){
            holder.teacheName.setText(bean.getAuthorName()+" | "+bean.getAuthorCompany());
        }else {
            holder.teacheName.setText(bean.getAuthorName());
        }
        // The lesson count ends with a separator so it reads as a prefix to the price; for
        // example, 12 gives "12节课 |".
        holder.num.setText(bean.getContentNum()+"节课 |");
        holder.price.setText("￥"+bean.getCrePrice());
        holder.orignPrice.setText("￥"+bean.getOriPrice());
        // Strike-through marks the original price as superseded by the current price set just
        // before it.
        holder.orignPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //按课程类型打开音频或视频专栏
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 opens the audio column and type 3 the video column, each passing the
                // product id as a string extra named columnId. Any other type leaves the tap doing
                // nothing.
                if (bean.getType()==2){

                    mContext.startActivity(new Intent(mContext, AudioDesignActivity.class).putExtra("columnId",bean.getProductId()+""));
                }else if(bean.getType()==3){
                    mContext.startActivity(new Intent(mContext, VideoActivity.class).putExtra("columnId",bean.getProductId()+""));
                }
            }
        });

    }
    /**
     * The fields are filled by onCreateViewHolder rather than by this constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBg;
        TextView tvClassName,teacheName,num,price,orignPrice;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
