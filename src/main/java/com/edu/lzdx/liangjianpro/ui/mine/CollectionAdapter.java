/*
 * Supplies collection rows to a ListView from a list owned by the caller, inflating
 * item_collection once per new row and reusing cached views through ViewHolder. Each bind fills
 * the image, title, subtitle, play count, purchase flag and up to three labels, and handles
 * specials (type 5) with a course count and a creation time in place of the tag area. Row taps and
 * delete taps report the row position to the two callback interfaces, and the caller decides what
 * happens next.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.CollectionBean;
import com.edu.lzdx.liangjianpro.view.SwipeMenuLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CollectionAdapter extends BaseAdapter {
    private Context context;
    private OnClickListener onClickListener;
    private OnItemClick onItemClick;
    private List<CollectionBean.DataBean.ListBean> list;
    /**
     * Formats createTime, taken as milliseconds, as year.month.day hour:minute for specials only.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    public CollectionAdapter(Context context,
                             List<CollectionBean.DataBean.ListBean> list,
                             OnClickListener onClickListener,
                             OnItemClick onItemClick) {
        this.context = context;
        this.onClickListener = onClickListener;
        this.onItemClick = onItemClick;
        // The caller's list is kept by reference; getCount reads its current size, so the caller
        // must call notifyDataSetChanged after changing it.
        this.list = list;
        initView();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        CollectionBean.DataBean.ListBean bean = list.get(position);
        // New rows are inflated and their views looked up once and stored as the tag; recycled
        // rows take the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collection, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.title_tv);
            holder.tvSubtitle = (TextView) convertView.findViewById(R.id.subtitle_tv);
            holder.ivRecommend = (RoundedImageView) convertView.findViewById(R.id.iv_recommend);
            holder.textDelete = (TextView) convertView.findViewById(R.id.textDelete);
            holder.label = (TextView) convertView.findViewById(R.id.label);
            holder.label2 = (TextView) convertView.findViewById(R.id.label2);
            holder.label3 = (TextView) convertView.findViewById(R.id.label3);
            holder.playCount = (TextView) convertView.findViewById(R.id.playCount);
            holder.item_swip = (RelativeLayout) convertView.findViewById(R.id.item_swip);
            holder.swipeMenu = (SwipeMenuLayout) convertView.findViewById(R.id.swipeMenu);
            holder.imagview = (ImageView) convertView.findViewById(R.id.imagview);
            holder.zhuanTiText = (TextView) convertView.findViewById(R.id.zhuanTiText);
            holder.ll_tag = (RelativeLayout) convertView.findViewById(R.id.ll_tag);
            holder.buyFlags = (TextView) convertView.findViewById(R.id.buyFlag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The position is stored as a tag and read when clicked, so a recycled row reports the row
        // it now shows.
        holder.item_swip.setTag(position);
        // Closes any swipe menu left open on a recycled row.
        holder.swipeMenu.smoothClose();

        holder.textDelete.setTag(position);

        GlideManager.getInstance().glideLoad(context, bean.getProduct().getFaceImg(), R.mipmap.column_bg_placeholder, R.mipmap.column_bg_placeholder, holder.ivRecommend);

        // A special shows its title with the course count, for example "Design (6)", plus the
        // formatted creation time, and hides the tag area.
        if (bean.getProduct().getType() == 5) {
            holder.tvTitle.setText(bean.getProduct().getTitle() + " (" + bean.getProduct().getCourseCount() + ")");
            holder.ll_tag.setVisibility(View.GONE);
            holder.zhuanTiText.setVisibility(View.VISIBLE);
            holder.imagview.setVisibility(View.VISIBLE);
            holder.zhuanTiText.setText(simpleDateFormat.format(new Date(bean.getCreateTime())));
        } else {
            holder.tvTitle.setText(bean.getProduct().getTitle());
            holder.ll_tag.setVisibility(View.VISIBLE);
            holder.zhuanTiText.setVisibility(View.GONE);
            holder.imagview.setVisibility(View.GONE);
        }
        holder.tvSubtitle.setText(bean.getProduct().getSubTitle());
        holder.playCount.setText(bean.getStudyNum() + "次播放");
        // All labels are hidden first so a recycled row keeps none of the previous item's labels;
        // the branches below only show the ones they fill.
        holder.label2.setVisibility(View.GONE);
        holder.label.setVisibility(View.GONE);
        holder.label3.setVisibility(View.GONE);
        if (bean.isUserBuyFlg()) {
            //已购买
            holder.buyFlags.setVisibility(View.VISIBLE);
        } else {
            holder.buyFlags.setVisibility(View.GONE);//未购买
        }
        // With no teacher name, up to three comma-separated categories fill label, label2 and
        // label3 in order. For example, "a,b,c,d" shows a, b and c and drops d.
        if (TextUtils.isEmpty(bean.getTeacherName())) {
            if (!TextUtils.isEmpty(bean.getCateTypes())) {
                String[] ss = bean.getCateTypes().split(",");
                if (ss.length >= 3) {
                    holder.label.setVisibility(View.VISIBLE);
                    holder.label.setText(ss[0]);
                    holder.label2.setVisibility(View.VISIBLE);
                    holder.label2.setText(ss[1]);
                    holder.label3.setVisibility(View.VISIBLE);
                    holder.label3.setText(ss[2]);
                } else {
                    // Java's split drops trailing empty strings, so "," gives length 0 and shows
                    // no label, while "a," gives length 1.
                    switch (ss.length) {
                        case 1:
                            holder.label.setVisibility(View.VISIBLE);
                            holder.label.setText(ss[0]);
                            break;
                        case 2:
                            holder.label.setVisibility(View.VISIBLE);
                            holder.label.setText(ss[0]);
                            holder.label2.setVisibility(View.VISIBLE);
                            holder.label2.setText(ss[1]);
                            break;
                    }
                }
            } else {
                holder.label2.setVisibility(View.GONE);
                holder.label.setVisibility(View.GONE);
                holder.label3.setVisibility(View.GONE);
            }

        } else {
            // With a teacher name, label shows the teacher and the first two categories go to
            // label2 and label3. For example, "x" shows only x in label2.
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(bean.getTeacherName());
            if (!TextUtils.isEmpty(bean.getCateTypes())) {
                String[] ss = bean.getCateTypes().split(",");
                if (ss.length >= 2) {
                    holder.label2.setVisibility(View.VISIBLE);
                    holder.label2.setText(ss[0]);
                    holder.label3.setVisibility(View.VISIBLE);
                    holder.label3.setText(ss[1]);
                } else if (ss.length == 1) {
                    holder.label2.setVisibility(View.VISIBLE);
                    holder.label2.setText(ss[0]);
                }
            } else {
                holder.label2.setVisibility(View.GONE);
                holder.label3.setVisibility(View.GONE);
            }

        }

        // Listeners are set again on every bind and read the tag at click time rather than
        // capturing position.
        holder.item_swip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick((Integer) holder.item_swip.getTag());
            }
        });

        holder.textDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onCLick((Integer) holder.textDelete.getTag());
            }
        });

        return convertView;
    }

    private void initView() {
    }


    /**
     * Caches one row's views so recycled rows skip findViewById.
     */
    class ViewHolder {
        RoundedImageView ivRecommend;
        TextView label;
        TextView label2;
        TextView label3;
        TextView tvTitle;
        TextView playCount;
        TextView tvSubtitle;
        TextView textDelete;
        RelativeLayout ll_tag;
        RelativeLayout item_swip;
        SwipeMenuLayout swipeMenu;
        ImageView imagview;
        TextView zhuanTiText, buyFlags;
    }

    /**
     * Receives the position of a tapped delete button.
     */
    interface OnClickListener {
        void onCLick(int position);
    }

    /**
     * Receives the position of a tapped row.
     */
    interface OnItemClick {
        void onItemClick(int position);
    }
}
