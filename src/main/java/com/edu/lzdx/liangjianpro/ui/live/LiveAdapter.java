/*
 * Feeds an adapter-backed list widget with live-session cards built from LiveListBean list
 * entries. getView inflates item_new_live_list only when no row is offered for reuse. It caches
 * the row's child views in a ViewHolder stored as the view's tag, then fills the cover image,
 * start time, name, teacher line, status tag, and a background chosen by position. Because rows
 * are reused, each view that may be hidden is first reset to visible before the per-item decision.
 * The list is held by reference, so changes appear once the owner notifies the adapter.
 */
package com.edu.lzdx.liangjianpro.ui.live;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.LiveListBean;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 绑定直播列表项
 */
public class LiveAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the caller; the count, the items and the ids all come from it by index.
     */
    private List<LiveListBean.DataBean.ListBean> productsList;

    public LiveAdapter(Context context, List<LiveListBean.DataBean.ListBean> productsList) {
        this.context = context;
        this.productsList = productsList;
    }

    @Override
    public int getCount() {
        return productsList.size();
    }

    @Override
    public Object getItem(int position) {
        return productsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index itself, so an item's id changes when entries before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final LiveListBean.DataBean.ListBean listBean = productsList.get(position);
        // A null convertView means there is no row to reuse, so the layout is inflated and its
        // children cached; otherwise the cached holder is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_live_list, null);
            holder = new ViewHolder();

            holder.liveTime = (TextView) convertView.findViewById(R.id.live_time);
            holder.ivlive = (RoundedImageView) convertView.findViewById(R.id.iv_live);
            holder.iv_tag = (ImageView) convertView.findViewById(R.id.iv_tag);
            holder.liveName = (TextView) convertView.findViewById(R.id.live_name);
            holder.llLive = (RelativeLayout) convertView.findViewById(R.id.rl_live);
            holder.liveTeacher = (TextView) convertView.findViewById(R.id.live_teacher);
            holder.ll_bottom = convertView.findViewById(R.id.ll_bottom);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The cover is loaded through GlideManager, with head_icon_placeholder passed as the
        // placeholder image.
        GlideManager.getInstance().glideLoad(context, listBean.getFaceImg(), R.mipmap.head_icon_placeholder,holder.ivlive);

        // getStartTime is treated as milliseconds and passed as seconds text; the null pattern
        // leaves the format to Utils.changeDateFormat.
        holder.liveTime.setText(Utils.changeDateFormat((listBean.getStartTime()/1000)+"",null));
        holder.liveName.setText(listBean.getName());

        // Reset first, so a recycled row that was hidden for an earlier item can show a teacher
        // again.
        holder.liveTeacher.setVisibility(View.VISIBLE);
        // Both the name and the company must be non-null, non-empty and not the literal text null;
        // if either fails, the teacher line is hidden.
        if (listBean.getTeacherName()!=null &&
                "null".equals(listBean.getTeacherName())==false &&
                "".equals(listBean.getTeacherName())==false &&
                listBean.getTeacherCompany()!=null &&
                "null".equals(listBean.getTeacherCompany())==false &&
                "".equals(listBean.getTeacherCompany())==false
        ){
            // Example: teacher name N and company C render as N in #3C80E5, then a full-width
            // space, then C in the view's own text color.
            final String str = "<font color='#3C80E5'>" + listBean.getTeacherName() + "</font>　" + listBean.getTeacherCompany();
            holder.liveTeacher.setText(Html.fromHtml(str));
        }else{
            holder.liveTeacher.setVisibility(View.GONE);
        }

        // Reset for recycling; only status 1 and 2 keep the tag visible, each loading its own
        // image, while 0 and any other value hide it.
        holder.iv_tag.setVisibility(View.VISIBLE);

        switch (listBean.getStatus()){
            case 0:
                holder.iv_tag.setVisibility(View.GONE);
                break;
            case 1:
                GlideManager.getInstance().glideLoad(context, R.mipmap.bg_live_item_tag, holder.iv_tag);
                break;
            case 2:
                GlideManager.getInstance().glideLoad(context, R.mipmap.bg_live_item_tag_2, holder.iv_tag);
                break;
            default:
                holder.iv_tag.setVisibility(View.GONE);
                break;
        }

        // Backgrounds cycle through eight drawables by index, so position 10 gives 10 % 8 = 2 and
        // uses bg_gray_radius_live_list_2, and position 8 wraps back to _0.
        switch (position%8){
            case 0:
                holder.llLive.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_radius_live_list_0));
                break;
            case 1:
                holder.llLive.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_radius_live_list_1));
                break;
            case 2:
                holder.llLive.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_radius_live_list_2));
                break;
            case 3:
                holder.llLive.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_radius_live_list_3));
                break;
            case 4:
                holder.llLive.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_radius_live_list_4));
                break;
            case 5:
                holder.llLive.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_radius_live_list_5));
                break;
            case 6:
                holder.llLive.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_radius_live_list_6));
                break;
            case 7:
                holder.llLive.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_radius_live_list_7));
                break;
            case 8:
                holder.llLive.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_radius_live_list_8));
                break;
            default:
                holder.llLive.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_radius_live_list_3));
                break;
        }
        return convertView;
    }

    /**
     * Cached child views for one row, attached as that row view's tag so findViewById runs only on
     * inflation.
     */
    class ViewHolder {
        TextView liveTime;
        RoundedImageView ivlive;
        ImageView iv_tag;
        TextView liveName;
        RelativeLayout llLive;
        TextView liveTeacher;
        LinearLayout ll_bottom;
    }
}
