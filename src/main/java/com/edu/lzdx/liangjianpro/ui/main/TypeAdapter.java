/*
 * Shows a single-choice list of SortBean type names. The entry at the stored position is drawn
 * blue with its check icon visible, and every other entry is grey with the icon hidden. The
 * selected index comes from the constructor and can be changed with setPosition, which only stores
 * it, so the caller must refresh the adapter to move the highlight. Taps go to OnItemClickListener
 * with the row's position, but only on rows bound after a listener was set.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.SortBean;
import com.edu.lzdx.liangjianpro.utils.Utils;

import java.util.List;

public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.ViewHolder> {

    private List<SortBean.DataBean.TypeBean> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The selected index; a value outside 0 to size-1, such as -1, leaves every row unhighlighted.
     */
    int position;

    public TypeAdapter(Context context, List<SortBean.DataBean.TypeBean> data,int position) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
        this.position = position;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    // 每个ViewHolder的视图
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCateName;
        ImageView ivCheck;
        RelativeLayout rlCate;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    // 创建ViewHolder
    @Override
    public TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_cate_check, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.rlCate = (RelativeLayout) view.findViewById(R.id.rl_cate);
        holder.tvCateName= (TextView) view.findViewById(R.id.tv_cate_name);
        holder.ivCheck = (ImageView) view.findViewById(R.id.iv_check);
        return holder;
    }

    // 设置值
    @Override
    public void onBindViewHolder(final TypeAdapter.ViewHolder viewHolder, final int position) {

        viewHolder.tvCateName.setText(mData.get(position).getName());
        // The field holds the selection and the parameter of the same name is the row being bound;
        // this.position is needed to tell them apart.
        if (this.position == position) {
            viewHolder.tvCateName.setTextColor(Utils.getColor(mContext, R.color.blue));
            viewHolder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvCateName.setTextColor(Utils.getColor(mContext, R.color.text_gay_color));
            // INVISIBLE rather than GONE keeps the icon's space, so a change of selection does not
            // shift the row's layout.
            viewHolder.ivCheck.setVisibility(View.INVISIBLE);
        }
        // Rows bound before a listener is set get no click handler until they are bound again.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    private OnItemClickListener mOnItemClickListener;//声明自定义的接口

    //定义方法并传给外面的使用者
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //自定义接口，用于回调点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Only stores the index; after setPosition(2) the caller must notify the adapter before the
     * third row turns blue.
     */
    public void setPosition(int position){
        this.position = position;
    }
}
