/*
 * Shows a course's chapter list: a title, an animated audio icon for rows whose flag in the
 * Boolean list is true, and a "试听" (preview) label. The label is shown only when buyFlag and
 * userBuyFlg are both false and the row's position is below previewNum; every other combination,
 * whatever isActive is, hides it. setBuyFlag and setPreviewNum only replace fields read by later
 * binds, so callers must notify the adapter to redraw rows already on screen. The two processTime
 * overloads turn a count of seconds into mm:ss text.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.ColumnIndexABean;

import java.util.List;

public class IndexDesignAdapter extends RecyclerView.Adapter<IndexDesignAdapter.ViewHolder> {

    private List<ColumnIndexABean.ListBean> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Holds one Boolean per row, read by position, so it must be at least as long as mData; a null
     * element would throw when unboxed.
     */
    private List<Boolean> list;
    /**
     * Rows with a position below this count may show the preview label; for example, 3 marks rows
     * 0, 1 and 2.
     */
    private int previewNum;
    private boolean buyFlag;
    private boolean userBuyFlg;
    private boolean isActive;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public IndexDesignAdapter(Context context, List<ColumnIndexABean.ListBean> data, List<Boolean> list, int previewNum, boolean buyFlag, boolean userBuyFlg, boolean isActive) {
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

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_design_index, parent, false);
        final ViewHolder viewHolder = new ViewHolder(v);
        viewHolder.tvTitle = (TextView) v.findViewById(R.id.title_tv);
        viewHolder.tvTry = (TextView) v.findViewById(R.id.tv_try);
        viewHolder.iv_audio= (ImageView) v.findViewById(R.id.iv_audio);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.tvTitle.setText(mData.get(position).getTitle());

        // The image is set again on every bind so that the cast below gets this row's
        // AnimationDrawable; gray_audio_anim must be an animation-list drawable or the cast fails.
        viewHolder.iv_audio.setImageResource(R.drawable.gray_audio_anim);
        final AnimationDrawable animationDrawable = (AnimationDrawable) viewHolder.iv_audio.getDrawable();
        // The animation is stopped as well as hidden so that a recycled row does not keep
        // animating.
        if (list.get(position)){
            viewHolder.iv_audio.setVisibility(View.VISIBLE);
            animationDrawable.start();
        }else {
            viewHolder.iv_audio.setVisibility(View.GONE);
            animationDrawable.stop();
        }

        // buyFlag false没买  true买了
        // isActive false过期  true没过期
        if (buyFlag) {
            if (isActive) {
                viewHolder.tvTry.setVisibility(View.INVISIBLE);
            }
            else {
                viewHolder.tvTry.setVisibility(View.INVISIBLE);
                if (userBuyFlg) {
                    viewHolder.tvTry.setVisibility(View.INVISIBLE);
                }
                else {
                    if (position >= previewNum) {
                        viewHolder.tvTry.setVisibility(View.INVISIBLE);
                    }
                    else {
                        viewHolder.tvTry.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        else {
            if (userBuyFlg) {
                viewHolder.tvTry.setVisibility(View.INVISIBLE);
            }
            else {
                if (position >= previewNum) {
                    viewHolder.tvTry.setVisibility(View.INVISIBLE);
                }
                else {
                    if (buyFlag) {
                        viewHolder.tvTry.setVisibility(View.INVISIBLE);
                    }
                    else {
                        // This is the only branch that shows the label, so its text is set here.
                        viewHolder.tvTry.setVisibility(View.VISIBLE);
                        viewHolder.tvTry.setText("试听");
                    }
                }
            }
        }

        // The listener is attached only if it was set before this bind, and it reports the
        // position captured when the row was bound.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    /**
     * Changes only the fields; rows already bound keep their old label until they are bound again.
     */
    public void setBuyFlag(boolean buyFlag, boolean userBuyFlg, boolean isActive) {
        this.buyFlag = buyFlag;
        this.userBuyFlg = userBuyFlg;
        this.isActive = isActive;
    }

    public void setPreviewNum(int previewNum) {
        this.previewNum = previewNum;
    }

    /**
     * Seconds are split into minutes and remaining seconds and padded to two digits: 125 gives
     * "02:05", and 3725 gives "62:05" because minutes are not wrapped into hours.
     */
    public String processTime(int currentPosition) {
        int minute = currentPosition / 60;
        int second = currentPosition - minute * 60;
        String minuteText;
        if (minute < 10) {
            minuteText = "0" + minute;
        } else {
            minuteText = minute + "";
        }
        String secondText;
        if (second < 10) {
            secondText = "0" + second;
        } else {
            secondText = second + "";
        }
        return minuteText + ":" + secondText;
    }


    /**
     * Works the same way as the int version for long values; for example 59 gives "00:59".
     */
    public String processTime(long currentPosition) {
        long minute = currentPosition / 60;
        long second = currentPosition - minute * 60;
        String minuteText;
        if (minute < 10) {
            minuteText = "0" + minute;
        } else {
            minuteText = minute + "";
        }
        String secondText;
        if (second < 10) {
            secondText = "0" + second;
        } else {
            secondText = second + "";
        }
        return minuteText + ":" + secondText;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTry;
        ImageView iv_audio;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
