/*
 * Binds a list of SeeLivePersonBean.DataBean entries to RecyclerView rows. Each row is inflated
 * from add_friend_item and shows the entry's face image in a circular view and its real name. The
 * list passed to the constructor is read directly by position in onBindViewHolder and for the item
 * count, so it must not be null. Changes to it appear only after the adapter is notified.
 */
package com.edu.lzdx.liangjianpro.liveplay;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.SeeLivePersonBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SeePeopleLiveAdapter extends RecyclerView.Adapter<SeePeopleLiveAdapter.ViewHolder> {

    private Context mContext;
    private List<SeeLivePersonBean.DataBean> mList;

    public SeePeopleLiveAdapter(List<SeeLivePersonBean.DataBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

 static class ViewHolder extends RecyclerView.ViewHolder {

        View myView;
        CircleImageView iv_head;
        TextView name;
        ImageView selectFlag;
        RelativeLayout item_rel;

        public ViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            iv_head = (CircleImageView) itemView.findViewById(R.id.iv_head);
            name = (TextView) itemView.findViewById(R.id.name);
            selectFlag = (ImageView) itemView.findViewById(R.id.selectFlag);
            item_rel = (RelativeLayout) itemView.findViewById(R.id.item_rel);
        }
    }

    @Override
    public SeePeopleLiveAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the root layout parameters of the item layout are not
        // resolved against the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.add_friend_item, null);
        return new SeePeopleLiveAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SeePeopleLiveAdapter.ViewHolder holder, int i) {
        SeeLivePersonBean.DataBean dataBean=mList.get(i);
        // Glide loads the face image asynchronously, using the context stored in the adapter
        // rather than the holder's view.
        Glide.with(mContext).load(dataBean.getFaceImg()).into(holder.iv_head);
        holder.name.setText(dataBean.getRealName());
        // The selection marker from the shared item layout is hidden on every row, so this list
        // never shows it.
        holder.selectFlag.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
