/*
 * Builds each row of a category list, where a row is either a wrapping set of tappable chips or a
 * grid of child categories. Chips come from comma-separated "id|name" entries. When title equals
 * "精选专题", every row shows only chips built from that row's own zhuanti value. Otherwise each row
 * shows a NewCategoryItemAdapter grid with a course-count label, and the last row also gets chips
 * from the adapter-level zhuanti string. Tapping a chip opens WebViewPlanActivity with the parsed
 * id. Tapping the count label posts an EventBus event chosen by type. setTitle and setCategoryId
 * only change fields that getView reads, so rows already drawn keep their old look until they are
 * bound again.
 */
package com.edu.lzdx.liangjianpro.ui.column.newsearch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.NewCategoryBean;
import com.edu.lzdx.liangjianpro.event.NewCategoryClickEvent;
import com.edu.lzdx.liangjianpro.event.NewCategoryEvent;
import com.edu.lzdx.liangjianpro.ui.main.WebViewPlanActivity;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;
import com.edu.lzdx.liangjianpro.view.FlowViewGroup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewCategoryDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * Rows to draw, one per entry; null is allowed and makes getCount report zero rows.
     */
    private List<NewCategoryBean.DataBean.ListBean.ChildrenBeanX> subcategories;
    /**
     * Picks the row layout in getView; the empty default selects the grid form.
     */
    private String title = "";
    /**
     * Adapter-level chip source, shown only under the last row in grid mode, in the same
     * "id|name,id|name" form as each row's own zhuanti.
     */
    private String zhuanti = "";
    private String type = "";
    private int menuPostion;
    /**
     * Id passed down to each child grid so the matching child cell is drawn as selected.
     */
    private int selectCategoryId = 0;

    public NewCategoryDetailAdapter(Context context, List<NewCategoryBean.DataBean.ListBean.ChildrenBeanX> subcategories, String type, int menuPostion, int selectCategoryId) {
        this.context = context;
        this.subcategories = subcategories;
        this.type = type;
        this.menuPostion = menuPostion;
        this.selectCategoryId = selectCategoryId;
    }

    @Override
    public int getCount() {
        if (subcategories != null) {
            // Because this reports 0 for a null list, the list widget never calls getItem or
            // getView in that case.
            return subcategories.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return subcategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The views are inflated once per recycled row and cached in a ViewHold kept in the row's
        // tag, so later binds only look them up.
        ViewHold holder;
        NewCategoryBean.DataBean.ListBean.ChildrenBeanX dataBean = subcategories.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.category_detail_view, null);
            holder = new ViewHold();
            holder.gridView = (GridView) convertView.findViewById(R.id.gradView);
            holder.blank = (TextView) convertView.findViewById(R.id.blank);
            holder.courseNum = (TextView) convertView.findViewById(R.id.courseNum);
            holder.flowViewGroup = (FlowViewGroup) convertView.findViewById(R.id.group_layout);
            holder.rel = (RelativeLayout) convertView.findViewById(R.id.rel);
            holder.view = convertView.findViewById(R.id.view);

            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        // A recycled row may still hold chips and visibility settings from another position;
        // clearing first stops chips from piling up and restores the grid form as the default.
        holder.flowViewGroup.removeAllViews();
        holder.flowViewGroup.setVisibility(View.GONE);
        holder.gridView.setVisibility(View.VISIBLE);
        holder.rel.setVisibility(View.VISIBLE);
        holder.view.setVisibility(View.VISIBLE);
        // Chip-only mode: the grid, header and divider are hidden, and only this row's own entries
        // are drawn.
        if ("精选专题".equals(title)) {
            holder.view.setVisibility(View.GONE);
            holder.gridView.setVisibility(View.GONE);
            holder.flowViewGroup.setVisibility(View.VISIBLE);
            holder.rel.setVisibility(View.GONE);
            // An empty or null zhuanti leaves the flow group visible but with no chips.
            if (!TextUtils.isEmpty(dataBean.getZhuanti())) {
                if (dataBean.getZhuanti().contains(",")) {
                    // For example, "12|A,34|B" gives the entries "12|A" and "34|B", which become
                    // two chips with text A and B and tags 12 and 34.
                    String[] trim = dataBean.getZhuanti().split(",");
                    for (int i = 0; i < trim.length; i++) {
                        TextView textView = new TextView(context);
                        textView.setBackgroundResource(R.drawable.zhuan_ti_bac);
                        textView.setTextColor(Color.parseColor("#32A1FF"));
                        // The bar is escaped because split takes a regex. An entry with fewer than
                        // two parts gets no text or tag. A non-numeric id part makes parseInt
                        // throw NumberFormatException.
                        String[] split = trim[i].split("\\|");
                        if (split.length >= 2) {
                            textView.setText(split[1]);
                            textView.setTag(Integer.parseInt(split[0]));
                        }
                        textView.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 3), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 3));
                        textView.setTextSize(12);
                        holder.flowViewGroup.addView(textView);
                        holder.flowViewGroup.setTag(position);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, WebViewPlanActivity.class);
                                // The chip's tag holds the id parsed above, and it is sent as the
                                // "detailSpecial" extra.
                                intent.putExtra("detailSpecial", (Integer) v.getTag());
                                context.startActivity(intent);
                            }
                        });
                        // The layout params exist only once addView has run, so this step must
                        // come after it. The cast relies on FlowViewGroup handing out
                        // MarginLayoutParams.
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                        // The bottom and right margins space chips apart both across a line and
                        // between wrapped lines.
                        lp.bottomMargin = DensityUtil.dip2px(context, 17);
                        lp.rightMargin = DensityUtil.dip2px(context, 17);
                        textView.setLayoutParams(lp);
                    }
                } else {
                    // A value with no comma is treated as a single "id|name" entry and produces
                    // exactly one chip.
                    TextView textView = new TextView(context);
                    textView.setBackgroundResource(R.drawable.zhuan_ti_bac);
                    textView.setTextColor(Color.parseColor("#32A1FF"));
                    String[] split = dataBean.getZhuanti().split("\\|");
                    if (split.length >= 2) {
                        textView.setText(split[1]);
                        textView.setTag(Integer.parseInt(split[0]));
                    }
                    textView.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 3), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 3));
                    textView.setTextSize(12);
                    holder.flowViewGroup.addView(textView);
                    holder.flowViewGroup.setTag(position);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, WebViewPlanActivity.class);
                            intent.putExtra("detailSpecial", (Integer) v.getTag());
                            context.startActivity(intent);
                        }
                    });
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                    lp.bottomMargin = DensityUtil.dip2px(context, 17);
                    lp.rightMargin = DensityUtil.dip2px(context, 17);
                    textView.setLayoutParams(lp);
                }
            }
        } else {
            // Only the final row carries the adapter-level chips; with four rows, that is position
            // 3.
            if (position == subcategories.size() - 1) {
                if (!TextUtils.isEmpty(zhuanti)) {
                    // The flow group was set to GONE during the reset above, so it has to be shown
                    // again here before chips are added.
                    holder.flowViewGroup.setVisibility(View.VISIBLE);
                    if (zhuanti.contains(",")) {
                        String[] trim = zhuanti.split(",");
                        for (int i = 0; i < trim.length; i++) {
                            TextView textView = new TextView(context);
                            textView.setBackgroundResource(R.drawable.zhuan_ti_bac);
                            textView.setTextColor(Color.parseColor("#32A1FF"));
                            String[] split = trim[i].split("\\|");
                            if (split.length >= 2) {
                                textView.setText(split[1]);
                                textView.setTag(Integer.parseInt(split[0]));
                            }
                            textView.setTextSize(12);
                            textView.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 3), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 3));
                            holder.flowViewGroup.addView(textView);

                            holder.flowViewGroup.setTag(position);
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, WebViewPlanActivity.class);
                                    intent.putExtra("detailSpecial", (Integer) v.getTag());
                                    context.startActivity(intent);
                                }
                            });
                            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                            lp.bottomMargin = DensityUtil.dip2px(context, 17);
                            lp.rightMargin = DensityUtil.dip2px(context, 17);
                            textView.setLayoutParams(lp);
                        }
                    } else {
                        TextView textView = new TextView(context);
                        textView.setBackgroundResource(R.drawable.zhuan_ti_bac);
                        textView.setTextColor(Color.parseColor("#32A1FF"));
                        // This single-entry branch builds the chip in the same way as the loop
                        // above.
                        String[] split = zhuanti.split("\\|");
                        if (split.length >= 2) {
                            textView.setText(split[1]);
                            textView.setTag(Integer.parseInt(split[0]));
                        }
                        textView.setTextSize(12);
                        textView.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 3), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 3));
                        holder.flowViewGroup.addView(textView);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, WebViewPlanActivity.class);
                                intent.putExtra("detailSpecial", (Integer) v.getTag());
                                context.startActivity(intent);
                            }
                        });
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                        lp.bottomMargin = DensityUtil.dip2px(context, 17);
                        lp.rightMargin = DensityUtil.dip2px(context, 17);
                        textView.setLayoutParams(lp);
                    }
                }
            }
            // A fresh child adapter is created on every bind, so a recycled grid always shows this
            // row's children and the current selectCategoryId.
            NewCategoryItemAdapter adapter = new NewCategoryItemAdapter(context, dataBean.getChildren(), type, selectCategoryId);
            holder.courseNum.setVisibility(View.VISIBLE);
            holder.gridView.setAdapter(adapter);
            // The label reads "共" + count + "门课", using the row's course count.
            holder.courseNum.setText("共" + dataBean.getCourseCount() + "门课");
            holder.courseNum.setTag(dataBean.getId());
            holder.courseNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When type names the search activity, a NewCategoryClickEvent is posted; any
                    // other type posts a NewCategoryEvent. Both carry the row's category type, id
                    // and name.
                    if ("NewCategorySearchActivity".equals(type)) {
                        EventBus.getDefault().post(new NewCategoryClickEvent(dataBean.getCateType(), dataBean.getId(), dataBean.getCateName()));
                    } else {
                        EventBus.getDefault().post(new NewCategoryEvent(dataBean.getCateType(), dataBean.getId(), dataBean.getCateName()));
                    }
                }
            });
            holder.blank.setText(dataBean.getCateName());
        }
        return convertView;
    }

    /**
     * Switches between chip mode and grid mode and replaces the last-row chip source. The new
     * values take effect on the next getView call.
     */
    public void setTitle(String title, String zhuanti, int menuPostion) {
        this.title = title;
        this.zhuanti = zhuanti;
        this.menuPostion = menuPostion;
    }

    /**
     * Only grids created in later getView calls pick up this id; grids already bound keep the id
     * they were given.
     */
    public void setCategoryId(int categoryId) {
        this.selectCategoryId = categoryId;
    }

    /**
     * Holds the views looked up once per inflated row, so that rebinding needs no further
     * findViewById calls.
     */
    private static class ViewHold {
        private GridView gridView;
        private TextView blank;
        private TextView courseNum;
        private FlowViewGroup flowViewGroup;
        private RelativeLayout rel;
        private View view;
    }
}
