/*
 * Feeds the right-hand list of the category screen and turns taps into screen launches or EventBus
 * posts. setIsRecommend and setTitle switch the mode and reload data, and each ends with
 * notifyDataSetChanged. getCount and getItemViewType then decide which rows exist and which layout
 * each row uses, and getView binds each row through a holder for its layout. Category rows nest a
 * CategoryItemAdapter in a grid and get the string type and selectCategoryId from this adapter.
 * Topic rows open WebViewPlanActivity with a product id, and course rows open AudioDesignActivity
 * or VideoActivity depending on the item type.
 */
package com.edu.lzdx.liangjianpro.ui.column.newsearch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.MenuBean;
import com.edu.lzdx.liangjianpro.bean.NewCategory;
import com.edu.lzdx.liangjianpro.bean.RecommendTabCourseBean;
import com.edu.lzdx.liangjianpro.event.NewCategoryClickEvent;
import com.edu.lzdx.liangjianpro.event.NewCategoryEvent;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.main.WebViewPlanActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Right-hand list of the category screen, in one of two modes. In recommend mode rows come from
 * recommendList and use one of three layouts chosen by item type. Otherwise category rows from
 * subcategories come first, then zhuanti rows, and all use the NORMAL layout.
 */
public class CategoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, not copied. It may be null, and then getCount reports 0 outside recommend
     * mode.
     */
    private List<NewCategory.DataBean.ListBean.ChildrenBeanX> subcategories;
    /**
     * getView compares this with a fixed topic title. When they match, every NORMAL row shows a
     * topic image instead of a category grid.
     */
    private String title = "";//顶部标题
    private List<NewCategory.DataBean.ListBean.ZhuanTiBean> zhuanti = new ArrayList<>();
    /**
     * Screen tag that each nested CategoryItemAdapter receives. The course-count click also checks
     * it to choose between NewCategoryClickEvent and NewCategoryEvent.
     */
    private String type ="";
    /**
     * Each nested CategoryItemAdapter gets this id when it is built. setCategoryId changes it and
     * rebinds.
     */
    private int selectCategoryId = 0;
    List<MenuBean> menuList;
    List<RecommendTabCourseBean.DataBean.ListBean> recommendList = new ArrayList<>();
    /**
     * Only setIsRecommend assigns this field. The flag of the same name in setTitle only decides
     * whether subcategories is cleared.
     */
    private boolean isRecommend = false;
    private int menuPostion;

    /**
     * View-type ids must stay in 0..2, because getViewTypeCount returns 3 and ListView uses these
     * ids as indexes into its recycle pools.
     */
    private final int ZHUAN_TI=0;
    private final int COURSE=1;
    private final int NORMAL=2;

    public CategoryAdapter(Context context, List<NewCategory.DataBean.ListBean.ChildrenBeanX> subcategories, String type, int menuPostion, int selectCategoryId, List<MenuBean> menuList) {
        this.context = context;
        this.subcategories = subcategories;
        this.type = type;
        this.menuPostion = menuPostion;
        this.selectCategoryId = selectCategoryId;
        this.menuList = menuList;
    }

    @Override
    public int getCount() {
        // Recommend mode counts only recommendList, whatever the category lists hold. Otherwise,
        // for example, 4 categories and 2 topics give 6 rows.
        if (isRecommend){
            return recommendList.size();
        }
        // A null subcategories gives 0 rows even when zhuanti has items.
        if (subcategories != null) {
            return subcategories.size() + zhuanti.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (isRecommend){
            return recommendList.get(position);
        }
        return subcategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Covers ZHUAN_TI, COURSE and NORMAL, so each layout gets its own recycle pool and a
        // recycled view always carries the matching holder type.
        return 3;
    }


    @Override
    public int getItemViewType(int position) {
        // Item type 5 maps to a topic banner, and types 2 and 3 map to a course card. Any other
        // type maps to NORMAL, and outside recommend mode every row is NORMAL.
        if (isRecommend){
            if(recommendList.get(position).getType()==5){
                return ZHUAN_TI;
            }else if(recommendList.get(position).getType()==2 || recommendList.get(position).getType()==3){
                return COURSE;
            }else{
                return NORMAL;
            }
        }
        return NORMAL;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZhuanTiViewHolder zhuanTiViewHolder = null;
        CourseViewHolder courseViewHolder = null;
        ViewHold viewHold = null;
        // Casting convertView's tag below works because ListView only returns a view that was
        // recycled from the same view type.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case ZHUAN_TI:
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.recommend_tab_item1, null);
                    zhuanTiViewHolder = new ZhuanTiViewHolder();
                    zhuanTiViewHolder.imag=convertView.findViewById(R.id.courseImag);
                    convertView.setTag(zhuanTiViewHolder);
                } else {
                    zhuanTiViewHolder = (ZhuanTiViewHolder) convertView.getTag();
                }
                // The listener is set again on every bind, so a recycled view opens the product at
                // its current position and not the one it was first built for.
                zhuanTiViewHolder.imag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WebViewPlanActivity.class);
                        intent.putExtra("detailSpecial",recommendList.get(position).getProductId());
                        context.startActivity(intent);
                    }
                });
                GlideManager.getInstance().glideLoad(context,recommendList.get(position).getFaceImg(), R.mipmap.column_bg_placeholder, zhuanTiViewHolder.imag);
                return convertView;

            case COURSE:
                if (convertView == null) {
                    convertView = View.inflate(context,R.layout.category_course_view,  null);
                    courseViewHolder = new CourseViewHolder();
                    courseViewHolder.tv_class_name=convertView.findViewById(R.id.tv_class_name);
                    courseViewHolder.teacheName=convertView.findViewById(R.id.teacheName);
                    courseViewHolder.courseImag=convertView.findViewById(R.id.courseImag);
                    courseViewHolder.courseRel=convertView.findViewById(R.id.courseRel);
                    convertView.setTag(courseViewHolder);
                } else {
                    courseViewHolder = (CourseViewHolder) convertView.getTag();
                }
                courseViewHolder.courseRel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Only types 2 and 3 reach this layout. Type 2 opens the audio screen and
                        // type 3 the video screen, and both pass the product id as a string
                        // columnId extra.
                        switch (recommendList.get(position).getType()) {
                            case 2:
                                intent.setClass(context, AudioDesignActivity.class);
                                intent.putExtra("columnId",""+recommendList.get(position).getProductId());
                                context.startActivity(intent);

                                break;
                            case 3:
                                intent.setClass(context, VideoActivity.class);
                                intent.putExtra("columnId",""+recommendList.get(position).getProductId());
                                context.startActivity(intent);
                                break;
                        }
                    }
                });
                courseViewHolder.tv_class_name.setText(recommendList.get(position).getTitle());
                GlideManager.getInstance().glideLoad(context,recommendList.get(position).getFaceImg(), R.mipmap.column_bg_placeholder,  courseViewHolder.courseImag);
                // The author line joins name and company with " | " when both are present. It
                // shows the name alone when the company is empty. When the name is empty the text
                // is set to "", which also clears text left from a recycled row.
                if (!TextUtils.isEmpty(recommendList.get(position).getAuthorName())){
                    if (!TextUtils.isEmpty(recommendList.get(position).getAuthorCompany())){
                        courseViewHolder.teacheName.setText(recommendList.get(position).getAuthorName()+" | "+recommendList.get(position).getAuthorCompany());
                    }else{
                        courseViewHolder.teacheName.setText(recommendList.get(position).getAuthorName());
                    }
                }else{
                    if (!TextUtils.isEmpty(recommendList.get(position).getAuthorName())){
                        courseViewHolder.teacheName.setText(recommendList.get(position).getAuthorName());
                    }else{
                        courseViewHolder.teacheName.setText("");
                    }
                }
                return convertView;

            case NORMAL:
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.category_view, null);
                    viewHold = new ViewHold();
                    viewHold.gridView =convertView.findViewById(R.id.gradView);
                    viewHold.blank =convertView.findViewById(R.id.blank);
                    viewHold.courseNum =convertView.findViewById(R.id.courseNum);
                    viewHold.rel=convertView.findViewById(R.id.rel);
                    viewHold.imag=convertView.findViewById(R.id.courseImag);
                    convertView.setTag(viewHold);
                } else {
                    viewHold = (ViewHold) convertView.getTag();
                }
                // Both views are made visible again before the branches, because a recycled NORMAL
                // view may have been a topic row that hid them.
                viewHold.gridView.setVisibility(View.VISIBLE);
                viewHold.rel.setVisibility(View.VISIBLE);
                // In this branch every NORMAL row is a topic image indexed directly by position,
                // not offset by subcategories.size().
                if ("精选专题".equals(title)){//精选专题
                    viewHold.gridView.setVisibility(View.GONE);
                    viewHold.rel.setVisibility(View.GONE);
                    viewHold.imag.setVisibility(View.VISIBLE);
                    // The image is loaded only for positions inside zhuanti. Positions past its
                    // end load nothing.
                    if (zhuanti.size()>0&&position<=zhuanti.size()-1){
                        GlideManager.getInstance().glideLoad(context,zhuanti.get(position).getFaceImg(), R.mipmap.column_bg_placeholder, viewHold.imag);
                    }
                    viewHold.imag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the same bound as the load above, so tapping a row without a
                            // topic does nothing.
                            if (position < zhuanti.size()) {
                                Intent intent = new Intent(context, WebViewPlanActivity.class);
                                intent.putExtra("detailSpecial",zhuanti.get(position).getProductId());
                                context.startActivity(intent);
                            }
                        }
                    });
                }else if(position<=subcategories.size()-1){//分类
                    viewHold.gridView.setVisibility(View.VISIBLE);
                    viewHold.rel.setVisibility(View.VISIBLE);
                    viewHold.imag.setVisibility(View.GONE);
                    // Rows below subcategories.size() are category rows. Each bind builds a new
                    // grid adapter from this category's children, passing the string type,
                    // selectCategoryId and the category itself.
                    final NewCategory.DataBean.ListBean.ChildrenBeanX dataBean = subcategories.get(position);
                    CategoryItemAdapter adapter=new CategoryItemAdapter(context, dataBean.getChildren(),""+type,selectCategoryId,dataBean);
                    // The count label is hidden here, but its text, tag and click listener are
                    // still set on every bind.
                    viewHold.courseNum.setVisibility(View.GONE);
                    viewHold.gridView.setAdapter(adapter);
                    viewHold.courseNum.setText("共"+dataBean.getCourseCount()+"门课");
                    viewHold.courseNum.setTag(dataBean.getId());
                    viewHold.courseNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The screen tag picks the event class. Both events carry the
                            // category's type, id and name.
                            if ("NewCategorySearchActivity".equals(type)){
                                EventBus.getDefault().post(new NewCategoryClickEvent(dataBean.getCateType(),dataBean.getId(),dataBean.getCateName()));
                            }else{
                                EventBus.getDefault().post(new NewCategoryEvent(dataBean.getCateType(),dataBean.getId(),dataBean.getCateName()));
                            }
                        }
                    });
                    viewHold.blank.setText(dataBean.getCateName());
                }else{
                    // Positions from subcategories.size() onward map to zhuanti at position -
                    // subcategories.size(). With 4 categories, position 5 is zhuanti index 1.
                    if (!isRecommend){
                        //专题
                        viewHold.gridView.setVisibility(View.GONE);
                        viewHold.rel.setVisibility(View.GONE);
                        viewHold.imag.setVisibility(View.VISIBLE);
                        // Only emptiness is checked here. getCount keeps position below
                        // subcategories.size() + zhuanti.size(), so the offset index stays within
                        // zhuanti.
                        if (zhuanti !=null && zhuanti.size()>0){
                            GlideManager.getInstance().glideLoad(context,zhuanti.get(position-subcategories.size()).getFaceImg(), R.mipmap.column_bg_placeholder, viewHold.imag);
                        }
                        viewHold.imag.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The offset is computed at tap time from the captured position
                                // and the current size of subcategories.
                                Intent intent = new Intent(context, WebViewPlanActivity.class);
                                intent.putExtra("detailSpecial",zhuanti.get(position-subcategories.size()).getProductId());
                                context.startActivity(intent);
                            }
                        });
                    }
                }
                return convertView;

            default:
                // Not reached while getItemViewType returns only the three ids above.
                return null;
        }
    }

    /**
     * Replaces the topic and recommend data, then refreshes. zhuanti is refilled by copying, and a
     * null zhuanli empties it. list is not null-checked. In recommend mode subcategories, which is the
     * caller's own list, is cleared in place. The int type goes into menuPostion, not into the
     * string type field.
     */
    public void setTitle(String title, List<NewCategory.DataBean.ListBean.ZhuanTiBean> zhuanli, int type,List<RecommendTabCourseBean.DataBean.ListBean> list,boolean isRecommend){
        this.title = title;
        if (zhuanli != null) {
            zhuanti.clear();
            zhuanti.addAll(zhuanli);
        } else {
            zhuanti.clear();
        }
        if (isRecommend){
            subcategories.clear();
        }
        menuPostion = type;
        // recommendList is cleared and refilled in place, so the adapter keeps its own list
        // instead of the caller's.
        recommendList.clear();
        recommendList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Switches the data source for getCount, getItem and getItemViewType without loading anything.
     * recommendList keeps whatever setTitle last supplied.
     */
    public void setIsRecommend(boolean isRecommend){
        this.isRecommend = isRecommend;
        notifyDataSetChanged();
    }

    /**
     * The new id reaches the grids through the CategoryItemAdapters that getView builds on the
     * rebind this triggers.
     */
    public void setCategoryId(int categoryId){
        this.selectCategoryId = categoryId;
        notifyDataSetChanged();
    }

    /**
     * Holder for the topic banner layout, stored as the row view's tag.
     */
    private static class ZhuanTiViewHolder {
        RoundedImageView imag;
    }
    private static class CourseViewHolder {
        TextView tv_class_name;
        TextView teacheName;
        RoundedImageView courseImag;
        RelativeLayout courseRel;
    }
    /**
     * Holder for NORMAL rows, which switch between the category grid with its header and a single
     * topic image.
     */
    private static class ViewHold {
        private View view;
        private GridView gridView;
        private TextView blank;
        private TextView courseNum;
        private RelativeLayout rel;
        RoundedImageView imag;
    }

}
