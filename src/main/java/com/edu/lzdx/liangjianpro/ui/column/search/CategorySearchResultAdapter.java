/*
 * Shows course search results as rows, each with a title, subtitle, cover image, VIP badge, bought
 * marker and up to three small labels. The constructor keeps the caller's list, and getItemCount
 * and onBindViewHolder read it directly. Each bind first resets all three labels, then fills them
 * from the author name and the comma-separated course label string. Each bind also stores the
 * position in the row container's tag, and a tap hands that stored position to the
 * OnItemClickListener.
 */
package com.edu.lzdx.liangjianpro.ui.column.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.CategorySearchResultBean;
import com.edu.lzdx.liangjianpro.utils.OnSingleClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CategorySearchResultAdapter extends RecyclerView.Adapter<CategorySearchResultAdapter.ViewHolder> {
    /**
     * The caller's list is stored, not copied, so getItemCount and onBindViewHolder always read
     * its current contents.
     */
    private List<CategorySearchResultBean.ListBean> mlist;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    public CategorySearchResultAdapter (List<CategorySearchResultBean.ListBean> mlist,Context mContext,OnItemClickListener mOnItemClickListener) {
        this.mlist=mlist;
        this.mOnItemClickListener=mOnItemClickListener;
        this.mContext=mContext;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the item layout's own width and height params are not applied, and
        // RecyclerView gives the row default layout params.
        final View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.category_search_course_item_view,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CategorySearchResultBean.ListBean bean=mlist.get(position);
        holder.tv_class_name.setText(bean.getTitle());
        holder.subtitleText.setText(bean.getSubTitle());

        // The tag keeps the position from the time of binding, and the click handler reads it back
        // instead of capturing the position argument.
        holder.item_Releative.setTag(position);
        if(bean.isVipProductFlag()){
            holder.vipImag.setVisibility(View.VISIBLE);
        }else{
            holder.vipImag.setVisibility(View.GONE);
        }
        Glide.with(mContext).load(bean.getFaceImg()).into(holder.iv_bg);
        if(bean.isBuyFlag()){
            holder.  buyFlagText.setVisibility(View.VISIBLE);
        }else{
            holder.   buyFlagText.setVisibility(View.GONE);
        }
        // All three labels are hidden first because holders are recycled. Without this, a row with
        // fewer labels would still show labels left over from an earlier row.
        holder.label.setVisibility(View.GONE);
        holder.label2.setVisibility(View.GONE);
        holder.label3.setVisibility(View.GONE);
        // With no author, up to three labels come from the split string. For "a,b,c,d", a, b and c
        // are shown and d is dropped.
        if(TextUtils.isEmpty(bean.getAuthorName())){ //没有作者时只显示标签

            if(!TextUtils.isEmpty(bean.getCourseLabel())){ //标签
                // String.split drops trailing empty entries, so "a," gives one label, while "a,,b"
                // gives three entries with an empty middle one.
                String[] ss=bean.getCourseLabel().split(",");
                if(ss.length>=3){
                    holder.label.setVisibility(View.VISIBLE);
                    holder.label.setText(ss[0]);
                    holder.label2.setVisibility(View.VISIBLE);
                    holder.label2.setText(ss[1]);
                    holder.label3.setVisibility(View.VISIBLE);
                    holder.label3.setText(ss[2]);

                }else if(ss.length==2){
                    holder.label.setVisibility(View.VISIBLE);
                    holder.label.setText(ss[0]);
                    holder.label2.setVisibility(View.VISIBLE);
                    holder.label2.setText(ss[1]);

                }else if(ss.length==1){
                    holder.label.setVisibility(View.VISIBLE);
                    holder.label.setText(ss[0]);
                }
            }
        }else{
            // With an author, the author takes the first slot and the course labels shift into the
            // second and third. For "x,y,z" the row shows the author, x and y.
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(bean.getAuthorName());
            if(!TextUtils.isEmpty(bean.getCourseLabel())){ //标签
                String[] ss=bean.getCourseLabel().split(",");
                if(ss.length>=2){
                    holder.label2.setVisibility(View.VISIBLE);
                    holder.label2.setText(ss[0]);
                    holder.label3.setVisibility(View.VISIBLE);
                    holder.label3.setText(ss[1]);

                }else if(ss.length==1){
                    holder.label2.setVisibility(View.VISIBLE);
                    holder.label2.setText(ss[0]);
                }
            }
        }



        //添加点击事件
        holder.item_Releative.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                // The tag holds a boxed Integer, which is unboxed to the position passed to the
                // callback.
                mOnItemClickListener.onItemClick(view,(int)(holder.item_Releative.getTag()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }


    /**
     * Looks up each child view once per inflated row, so binding does not have to search the view
     * tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        View myView;
        TextView tv_class_name;
        TextView subtitleText;
        RelativeLayout item_Releative;
        TextView label2,label,label3;
        RoundedImageView iv_bg;
        TextView   buyFlagText;
        ImageView vipImag;
        public ViewHolder(View itemView) {
            super(itemView);
            myView=itemView;
            tv_class_name=(TextView)myView.findViewById(R.id.tv_class_name);
            subtitleText = (TextView)myView.findViewById(R.id.subtitleText);
            item_Releative = (RelativeLayout)myView.findViewById(R.id.item_Releative);
            label2 = (TextView)myView.findViewById(R.id.label2);
            label = (TextView)myView.findViewById(R.id.label);
            iv_bg=(RoundedImageView)myView.findViewById(R.id.iv_bg);
           buyFlagText= (TextView)myView.findViewById(R.id.buyFlagText);
            vipImag=myView.findViewById(R.id.vipImag);
            label3 = (TextView)myView.findViewById(R.id.label3);
        }
    }

    // 定义 点击接口
    public interface OnItemClickListener{
        /**
         * The second argument is the adapter position stored in the tapped row's tag at bind time.
         */
        void onItemClick(View view, int data);
    }
}
