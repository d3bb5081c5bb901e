/*
 * Shows at most the first three hot-ranked products in hot_top_10_item rows. Each row has a rank
 * badge, a cover image, a subtitle and a title. Each ViewHolder finds its child views in its
 * constructor. onBindViewHolder fills them and installs a click handler that picks the audio or
 * video detail screen from the item's type and starts it from the stored context with the product
 * id as columnId. Unlike the other adapters, it handles clicks itself instead of exposing a
 * listener.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.HotOrderBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HotTop10Adapter  extends RecyclerView.Adapter<HotTop10Adapter.ViewHolder> {

    private Context mContext;
    List<HotOrderBean.HotOrderItemBean> hotOrderItemBeanList;
    /**
     * Holds five badge images, but only indexes 0 to 2 are read, because binding checks position
     * <= 2 and the count is capped at 3.
     */
    private int[] topImg = {R.mipmap.top1,
            R.mipmap.top2,
            R.mipmap.top3, R.mipmap.top4, R.mipmap.top5,};  //前三张图片

    public HotTop10Adapter(Context mContext, List<HotOrderBean.HotOrderItemBean> hotOrderItemBeanList) {
        this.mContext = mContext;
        this.hotOrderItemBeanList = hotOrderItemBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the parent RecyclerView supplies the row's layout
        // params.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_top_10_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final HotOrderBean.HotOrderItemBean bean = hotOrderItemBeanList.get(position);

        // Positions 0, 1 and 2 map to topImg[0], topImg[1] and topImg[2]. With the count capped at
        // 3, every shown row gets a badge.
        if(position<=2){
            GlideManager.getInstance().glideLoad(mContext,topImg[position],holder.rankImg);
        }
        holder.introduce.setText(bean.getSubTitle());
        holder.title.setText(bean.getProductTitle());
        GlideManager.getInstance().glideLoad(mContext, bean.getFaceImg(), holder.iv_bg);

        // Attached to the view with id aaaa and replaced on each bind, so the captured bean always
        // matches the row's current item.
        holder.rel.setOnClickListener(view -> {
            Intent intent = new Intent();
            // Type 2 opens the audio screen and type 3 the video screen; any other type returns
            // without starting anything.
            switch (bean.getType()) {
                case 2:
                    intent.setClass(mContext, AudioDesignActivity.class);
                    break;
                case 3:
                    intent.setClass(mContext, VideoActivity.class);
                    break;
                default:
                    return;
            }
            // The product id is turned into a String extra, so id 7 is sent as "7" under
            // "columnId".
            intent.putExtra("columnId", bean.getProductId() + "");
            // No new-task flag is added, so the context passed in must be an Activity for this
            // start to work.
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Caps the list at three rows: a list of 8 shows 3 rows and a list of 2 shows 2.
        if(hotOrderItemBeanList.size()>3){
            return 3;
        }
        return hotOrderItemBeanList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView introduce;
        ImageView rankImg;
        View myView;
        RoundedImageView iv_bg;
        RelativeLayout rel;

        public ViewHolder(View myView) {
            super(myView);
            this.myView = myView;
            title = (TextView) myView.findViewById(R.id.title);
            iv_bg = (RoundedImageView) myView.findViewById(R.id.cons_box);
            introduce = (TextView) myView.findViewById(R.id.introduce);
            rankImg=myView.findViewById(R.id.rankImg);
            rel=myView.findViewById(R.id.aaaa);
        }
    }

}
