/*
 * Shows a list of AddFriendBean.DataBean entries as rows, each with a Glide-loaded avatar, a real
 * name and a selection icon. Binding draws the icon from each bean's check flag. Tapping a row
 * flips that flag in the shared list and swaps the icon on the spot. The caller reads the choices
 * back through getStaffList, which returns the same list the adapter was built with.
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
import com.edu.lzdx.liangjianpro.bean.AddFriendBean;
import com.edu.lzdx.liangjianpro.utils.OnSingleClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AddFriendAdapter extends RecyclerView.Adapter<AddFriendAdapter.ViewHolder> {
    /**
     * Held by reference, so check-flag changes made here also land in the caller's list.
     */
    private List<AddFriendBean.DataBean> mList;
    private Context mContext;

    public AddFriendAdapter(List<AddFriendBean.DataBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_friend_item, null);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_head;
        TextView name;
        ImageView selectFlag;
        View myView;
        RelativeLayout item_rel;

        public ViewHolder(View view) {
            super(view);
            myView = view;
            iv_head = (CircleImageView) view.findViewById(R.id.iv_head);
            name = (TextView) view.findViewById(R.id.name);
            selectFlag = (ImageView) view.findViewById(R.id.selectFlag);
            item_rel = (RelativeLayout) view.findViewById(R.id.item_rel);
        }
    }

    // 数据绑定
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        AddFriendBean.DataBean staffBean = mList.get(position);
        Glide.with(mContext)
                .load(staffBean.getFaceImg())
                .into(holder.iv_head);
        holder.name.setText(staffBean.getRealName());
        // Set on every bind so that a recycled row shows the flag of its new bean rather than its
        // previous one.
        holder.selectFlag.setImageResource(staffBean.isCheck() ? R.mipmap.to_select : R.mipmap.no_select);
        holder.item_rel.setTag(position);
        holder.item_rel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // Changes the bean and the icon directly without notifying the adapter, so only
                // this row's icon is redrawn.
                if (mList.get(position).isCheck()) {
                    mList.get(position).setCheck(false);
                    holder.selectFlag.setImageResource(R.mipmap.no_select);
                } else {
                    mList.get(position).setCheck(true);
                    holder.selectFlag.setImageResource(R.mipmap.to_select);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Returns the same list instance, with check flags as toggled by taps.
     */
    public List<AddFriendBean.DataBean> getStaffList() {
        return mList;
    }

}
