/*
 * Renders the course products of the new-user welfare screen and opens the matching course screen
 * when a row is tapped. The obtain flag is fixed at construction and drives two things. It decides
 * whether rows show a status badge at all, and whether taps are limited to claimed, unexpired
 * courses. Each bind first resets the badges and title colour, then shows at most one badge from
 * the item's get and expired flags. The click handler finds its item through the row position
 * stored in the item view's tag during binding.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.NewPersonCourseBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class NewPersonCourseItemAdapter extends RecyclerView.Adapter<NewPersonCourseItemAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference. getItemCount and the click handler read it live, so callers must notify
     * the adapter after changing it.
     */
    private List<NewPersonCourseBean.DataBean.ClassTypeAndProductsBean.ProductsBean> list;

    /**
     * When true, badges appear and only claimed, unexpired items navigate. When false, no badge
     * shows and every row navigates.
     */
    private boolean obtain = false;

    public NewPersonCourseItemAdapter(Context context, List<NewPersonCourseBean.DataBean.ClassTypeAndProductsBean.ProductsBean> list, boolean obtain) {
        this.context = context;
        this.list = list;
        this.obtain = obtain;
    }

    @Override
    public NewPersonCourseItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets the layout params from the item XML apply.
        return new NewPersonCourseItemAdapter.ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.new_person_course_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NewPersonCourseItemAdapter.ViewHolder holder, int position) {
        NewPersonCourseBean.DataBean.ClassTypeAndProductsBean.ProductsBean bean = list.get(position); // 课程
        holder.tv_class_name.setText(bean.getProductTitle());
        holder.introduce.setText(bean.getDescription());
        // Count and suffix are joined as text, e.g. 120 gives "120人已学习".
        holder.studyNum.setText(bean.getLearnedCount()+"人已学习");

        // The click listener reads its item index from this tag. Because every rebind of a reused
        // holder rewrites the tag, it always matches the row currently shown.
        holder.itemView.setTag(position);
        // Holders are recycled, so all three badges and the title colour are reset first.
        // Otherwise a row would keep the badge or grey title of a course it showed before.
        holder.alreadySelect.setVisibility(View.GONE);
        holder.expiredSelect.setVisibility(View.GONE);
        holder.noselect.setVisibility(View.GONE);
        holder.tv_class_name.setTextColor(Color.parseColor("#202020"));
        // ic_launcher is shown while the image loads or if loading fails.
        GlideManager.getInstance().glideLoad(this.context, bean.getFaceImg(), R.mipmap.ic_launcher, holder.roundedImageView);

        if (obtain){
            // Cases: not claimed gives noselect and a grey title; claimed and not expired gives
            // alreadySelect; claimed and expired gives expiredSelect.
            if (!bean.isGetStatus()){ //false 没有领取
                holder.noselect.setVisibility(View.VISIBLE);
                holder.tv_class_name.setTextColor(Color.parseColor("#A3A3A3"));
            }else {
                if (!bean.getExpiredStatus()){ //未过期
                    holder.alreadySelect.setVisibility(View.VISIBLE);

                }else { //过期 true 为过期
                    holder.expiredSelect.setVisibility(View.VISIBLE);
                }
            }
        }

        // A fresh listener is set on each bind and replaces the one from the holder's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the Integer set during binding, and the cast unboxes it.
                int i = (int) view.getTag();
                if (obtain){
                    // With obtain on, only claimed and unexpired items open a course. Taps on any
                    // other row do nothing.
                    if (list.get(i).isGetStatus() && !list.get(i).getExpiredStatus()){

                        // 已领取且未过期，跳转课程界面
                        Intent intent = null;
                        // productType 2 opens AudioDesignActivity; every other value opens
                        // VideoActivity.
                        if (list.get(i).getProductType() == 2) { // 音频专栏
                            intent = new Intent(context, AudioDesignActivity.class);
                        } else {
                            intent = new Intent(context, VideoActivity.class);
                        }
                        // The product id is sent as a string, e.g. 15 becomes "15".
                        intent.putExtra("columnId", list.get((int)view.getTag()).getProductId()+"");
                        intent.putExtra("welfareProductId", list.get((int)view.getTag()).getWelFareProductId());
                        // The getStatus extra carries the adapter-wide obtain flag, not this
                        // item's own get status.
                        intent.putExtra("getStatus", obtain);
                        intent.putExtra("isFromNewPerson", true);
                        context.startActivity(intent);

                    }
                }else {
                    // 未领取，不论是否过期，跳转课程界面
                    Intent intent = null;
                    // With obtain off, every tap navigates, whatever the item's flags are.
                    if (list.get(i).getProductType() == 2) { // 音频专栏
                        intent = new Intent(context, AudioDesignActivity.class);
                    } else {
                        intent = new Intent(context, VideoActivity.class);
                    }
                    intent.putExtra("columnId", list.get((int)view.getTag()).getProductId()+"");
                    intent.putExtra("welfareProductId", list.get((int)view.getTag()).getWelFareProductId());
                    intent.putExtra("getStatus", obtain);
                    intent.putExtra("isFromNewPerson", true);
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the matching
     * _ViewBinding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_bg)
        RoundedImageView roundedImageView;
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;
        @BindView(R.id.introduce)
        TextView introduce;
        @BindView(R.id.studyNum)
        TextView studyNum;
        @BindView(R.id.noselect)
        RelativeLayout noselect;
        @BindView(R.id.alreadySelect)
        TextView alreadySelect;
        @BindView(R.id.expiredSelect)
        TextView expiredSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
