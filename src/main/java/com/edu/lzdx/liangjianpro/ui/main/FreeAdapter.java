/*
 * Renders free-class entries into item_free rows. Each row shows a cover image, a title and an
 * author. It also shows the original price prefixed with "¥ " and struck through, plus a type icon
 * for audio or video. onCreateViewHolder inflates the row and caches its five child views.
 * onBindViewHolder fills them from the entry at the given position and, if a listener is
 * registered, forwards row taps with the bound position. The list is used by reference, so the
 * caller owns its contents.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.FreeClassBean;

import java.util.List;

public class FreeAdapter extends RecyclerView.Adapter<FreeAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<FreeClassBean.DataBean.ListBean> mData;

    private Context mContext;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public FreeAdapter(Context mContext, List<FreeClassBean.DataBean.ListBean> mData) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mData = mData;
        this.mContext = mContext;

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Checked only during binding, so it must be set before the RecyclerView binds rows for every
     * row to be clickable.
     */
    private OnItemClickListener mOnItemClickListener;

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public FreeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(
                R.layout.item_free, parent, false);
        FreeAdapter.ViewHolder viewholder = new FreeAdapter.ViewHolder(view);
        viewholder.titleTv = (TextView) view.findViewById(R.id.title_tv);
        viewholder.priceTv = (TextView) view.findViewById(R.id.price_tv);
        viewholder.authorTv = (TextView) view.findViewById(R.id.tv_author);
        viewholder.typeIv = (ImageView) view.findViewById(R.id.iv_type);
        // The cover image comes from the view with id cons_box.
        viewholder.bgIv = (ImageView) view.findViewById(R.id.cons_box);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(FreeAdapter.ViewHolder viewholder, int position) {

        // Loads the cover through the GlideManager singleton, using head_icon_placeholder as the
        // single placeholder resource.
        GlideManager.getInstance().glideLoad(mContext, mData.get(position).getFaceImg(), R.mipmap.head_icon_placeholder, viewholder.bgIv);
        viewholder.titleTv.setText(mData.get(position).getTitle());
        viewholder.authorTv.setText(mData.get(position).getAuthorName());
        // setFlags replaces the paint's whole flag set with the strike-through flag alone rather
        // than adding to it. It runs on every bind because holders are reused.
        viewholder.priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //加横线
        // String concatenation of whatever getOriginalPrice returns, so a price of 99 displays as
        // "¥ 99".
        viewholder.priceTv.setText("¥ "+mData.get(position).getOriginalPrice());
        // Type 2 shows the audio icon and type 3 the video icon. Any other value leaves the
        // ImageView unchanged, so a recycled holder keeps the icon from its previous item.
        switch (mData.get(position).getType()) {
            case 2:
                viewholder.typeIv.setImageResource(R.mipmap.icon_class_audio);
                break;
            case 3:
                viewholder.typeIv.setImageResource(R.mipmap.icon_class_video);
                break;
            default:
                break;
        }

        if (mOnItemClickListener != null) {
            //设置点击事件
            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time; the listener receives the
                    // row's root view, not the clicked child.
                    mOnItemClickListener.onItemClick(viewholder.itemView, position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView typeIv;
        TextView authorTv;
        TextView priceTv;
        ImageView bgIv;
        TextView titleTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
