/*
 * Binds a column's table of contents into a RecyclerView: each row shows the title, the duration
 * as mm:ss, a video or audio icon chosen by type, and a preview label. The caller supplies the
 * items, a parallel list of Boolean highlight flags, the preview count and three purchase flags,
 * all fixed at construction. onCreateViewHolder inflates item_index and looks up the row's views
 * once. onBindViewHolder then reads the item, its flag and the purchase state at that position,
 * and forwards taps to an optional OnItemClickListener.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.ColumnIndexBean;
import com.edu.lzdx.liangjianpro.utils.Utils;

import java.util.List;

/**
 *
 *   课程目录 适配器
 */
public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Items in display order. getItemCount follows its size, and every bind reads the item at the
     * bound position.
     */
    private List<ColumnIndexBean.DataBean.ListBean> mData;

    /**
     * Read at bind time, so a listener set after rows are bound reaches only rows bound
     * afterwards.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private Context mContext;
    /**
     * Highlight flags parallel to mData: true at a position turns that row's title blue, and false
     * gives text_gay_color. It is read by the same index, so it must hold at least as many entries
     * as mData, or binding throws IndexOutOfBoundsException.
     */
    private List<Boolean> list;

    /**
     * 试听或试看节目数
     */
    private int previewNum;

    /**
     * true  购买了本专栏
     */
    private boolean buyFlag;

    /**
     * true  购买了本节目
     */
    private boolean userBuyFlg;

    /**
     * 活动节目 是否有免费观看或收听的
     */
    private boolean isActive;


    /**
     * previewNum and the three flags are set only here and have no setters, so a change in
     * purchase state shows only in a new adapter.
     */
    public IndexAdapter(Context context, List<ColumnIndexBean.DataBean.ListBean> data, List<Boolean> list, int previewNum, boolean buyFlag, boolean userBuyFlg, boolean isActive) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
        this.list = list;
        this.previewNum = previewNum;
        this.buyFlag = buyFlag;
        this.userBuyFlg = userBuyFlg;
        this.isActive = isActive;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 重写onCreateViewHolder，返回ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent for its layout params but not attached; RecyclerView adds
        // the view itself.
        View view = mInflater.inflate(R.layout.item_index, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tvTitle = view.findViewById(R.id.title_tv);
        viewHolder.tvTime = view.findViewById(R.id.time_tv);
        viewHolder.ivType = view.findViewById(R.id.type_iv);
        viewHolder.tvTry = view.findViewById(R.id.tv_try);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.tvTitle.setText(mData.get(position).getTitle());
        // processTime takes the duration as a count of seconds.
        viewHolder.tvTime.setText(processTime(mData.get(position).getDuration()));
        if (list.get(position)) {
            viewHolder.tvTitle.setTextColor(Utils.getColor(mContext, R.color.blue));
        } else {
            viewHolder.tvTitle.setTextColor(Utils.getColor(mContext, R.color.text_gay_color));
        }
        // Types other than 1 and 2 match no case, so a recycled holder keeps the icon and label
        // state from its last binding.
        switch (mData.get(position).getType()) {
            case 1:
                viewHolder.ivType.setImageResource(R.mipmap.index_video_icon);
                // Taken together, the branches below make the 试看 label visible only when neither
                // buyFlag nor userBuyFlg is set and position is below previewNum. Every other
                // combination leaves it invisible. With previewNum 3 and nothing bought, rows 0 to
                // 2 show the label and rows from 3 on do not.
                if (!buyFlag && !userBuyFlg) {
                    if (position >= previewNum) {
                        // INVISIBLE rather than GONE keeps the label's space in the row layout.
                        viewHolder.tvTry.setVisibility(View.INVISIBLE);
                    } else if (!buyFlag) {
                        viewHolder.tvTry.setVisibility(View.VISIBLE);
                        viewHolder.tvTry.setText("试看");
                    } else {
                        viewHolder.tvTry.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (!buyFlag || isActive) {//购买本节目呢或者购买了专栏但是是活动节目
                        viewHolder.tvTry.setVisibility(View.INVISIBLE);
                    } else {
                        if (position >= previewNum) {
                            viewHolder.tvTry.setVisibility(View.INVISIBLE);
                        } else if (!buyFlag) {
                            viewHolder.tvTry.setVisibility(View.VISIBLE);
                            viewHolder.tvTry.setText("试看");
                        } else {
                            viewHolder.tvTry.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                break;
            case 2:
                viewHolder.ivType.setImageResource(R.mipmap.index_audio_icon);
                // Same outcome as the video case, with 试听 as the text: the label shows only when
                // nothing is bought and position is below previewNum.
                if (!buyFlag && !userBuyFlg) {
                    if (position >= previewNum) {
                        viewHolder.tvTry.setVisibility(View.INVISIBLE);
                    } else if (!buyFlag) {
                        viewHolder.tvTry.setVisibility(View.VISIBLE);
                        viewHolder.tvTry.setText("试听");
                    } else {
                        viewHolder.tvTry.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (userBuyFlg) {//购买的本节目
                        viewHolder.tvTry.setVisibility(View.INVISIBLE);
                    } else if (!buyFlag || isActive) {//购买了专栏但是是活动节目
                        viewHolder.tvTry.setVisibility(View.INVISIBLE);
                    } else {
                        if (position >= previewNum) {
                            viewHolder.tvTry.setVisibility(View.INVISIBLE);
                        } else if (!buyFlag) {
                            viewHolder.tvTry.setVisibility(View.VISIBLE);
                            viewHolder.tvTry.setText("试听");
                        } else {
                            viewHolder.tvTry.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                break;
        }
        // With no listener at bind time, the row gets no click handler at all.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound, not the holder's
                    // current adapter position.
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvTime;
        ImageView ivType;
        TextView tvTry;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Splits seconds into whole minutes and leftover seconds, then zero-pads each to two digits.
     * For 125, min is 2 and sec is 5, giving 02:05. Minutes are not folded into hours: 3725 gives
     * 62:05, and 6000 gives 100:00.
     */
    public String processTime(int time) {
        int min = time / 60;
        int sec = time - min * 60;
        String minTime = "";
        String secTime = "";
        // 分格式化
        if (min < 10) {
            minTime = "0" + min;
        } else {
            minTime = min + "";
        }
        // 秒格式化
        if (sec < 10) {
            secTime = "0" + sec;
        } else {
            secTime = sec + "";
        }
        return minTime + ":" + secTime;
    }

    /**
     * Same formatting for a long count of seconds. Which overload onBindViewHolder calls depends
     * on the declared return type of getDuration.
     */
    public String processTime(long totalTime) {
        long minutes = totalTime / 60;
        long seconds = totalTime - 60 * minutes;
        String minTime = "";
        String secTime = "";
        // 分格式化
        if (minutes < 10) {
            minTime = "0" + minutes;
        } else {
            minTime = minutes + "";
        }
        // 秒格式化
        if (seconds < 10) {
            secTime = "0" + seconds;
        } else {
            secTime = seconds + "";
        }
        return minTime + ":" + secTime;
    }

}
