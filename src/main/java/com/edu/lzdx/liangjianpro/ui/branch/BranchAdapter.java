/*
 * Binds each entry of the caller's list into an inflated item_position row and loads its cover
 * through GlideManager. The adapter never copies or edits the list, so whoever owns it must call
 * the notify methods after changing it.
 */
package com.edu.lzdx.liangjianpro.ui.branch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.BranchListBean;

import java.util.List;

/**
 * 分院宫格：图片、名称和简介，点击按位置回调
 */
public class BranchAdapter extends RecyclerView.Adapter<BranchAdapter.ViewHolder> {

    /**
     * Stored as passed in. getItemCount and onBindViewHolder both read it directly, so a null list
     * fails on first use.
     */
    private List<BranchListBean.DataBean.ListBean> list;
    private Context context;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void OnClick(int position);
    }

    public BranchAdapter(List<BranchListBean.DataBean.ListBean> list, Context context, OnClickListener onClickListener) {
        this.list = list;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_position, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        BranchListBean.DataBean.ListBean bean = list.get(position);
        GlideManager.getInstance().glideLoad(context, bean.getFaceImg(), R.mipmap.head_icon_placeholder, holder.bgIv);
        holder.nameTv.setText(bean.getCateName());
        holder.desTv.setText(bean.getSubTitle());
        // The position is read with getAdapterPosition at click time instead of capturing the
        // bind-time position, so the index stays correct after rows are inserted or removed above.
        // During a removal it can be RecyclerView.NO_POSITION (-1), and the listener receives that
        // value unchanged.
        holder.itemView.setOnClickListener(v -> onClickListener.OnClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bgIv;
        TextView nameTv, desTv;

        ViewHolder(View view) {
            super(view);
            bgIv = view.findViewById(R.id.iv_bg);
            nameTv = view.findViewById(R.id.name_tv);
            desTv = view.findViewById(R.id.des_tv);
        }
    }
}
