/*
 * Fills a grid of child-category cells, each showing the category name. A cell is drawn with the
 * selected background and white text only when its id equals selectCategoryId. Tapping a cell
 * posts events through EventBus. Under the search-activity type, only a NewCategoryClickEvent is
 * posted; under any other type, a NewCategoryEvent and then a CategorySelectEvent are posted for
 * the same id.
 */
package com.edu.lzdx.liangjianpro.ui.column.newsearch;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.NewCategoryBean;
import com.edu.lzdx.liangjianpro.event.CategorySelectEvent;
import com.edu.lzdx.liangjianpro.event.NewCategoryClickEvent;
import com.edu.lzdx.liangjianpro.event.NewCategoryEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewCategoryItemAdapter extends BaseAdapter {
    private Context context;
    private List<NewCategoryBean.DataBean.ListBean.ChildrenBeanX.ChildrenBean> childCategories;
    private String type = "";
    private Uri uri;
    /**
     * Fixed for the adapter's lifetime. The parent row changes the selection by creating a new
     * adapter, not by updating this one.
     */
    private int selectCategoryId;
    public NewCategoryItemAdapter(Context context, List<NewCategoryBean.DataBean.ListBean.ChildrenBeanX.ChildrenBean> childCategories, String type, int selectCategoryId) {
        this.context = context;
        this.childCategories = childCategories;
        this.type = type;
        this.selectCategoryId = selectCategoryId;
    }

    @Override
    public int getCount() {
        // A row with no child list shows an empty grid rather than throwing.
        if (childCategories != null) {
            return childCategories.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return childCategories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHold viewHold;
        NewCategoryBean.DataBean.ListBean.ChildrenBeanX.ChildrenBean data = childCategories.get(i);
        // The cell is inflated once and its TextView cached in the tag for reuse.
        if (view == null) {
            view = View.inflate(context, R.layout.detail_item_home_category, null);
            viewHold = new ViewHold();
            viewHold.tv_name = view.findViewById(R.id.item_home_name);
            view.setTag(viewHold);
        } else {
            viewHold = (ViewHold) view.getTag();
        }
        // For example, with selectCategoryId 57, only the cell whose id is 57 gets white text on
        // category_select_bac; every other cell is reset to grey on category_bac, which also
        // clears state left on a recycled cell.
        if (data.getId() == selectCategoryId) {
            viewHold.tv_name.setTextColor(Color.parseColor("#FFFFFF"));
            viewHold.tv_name.setBackgroundResource(R.drawable.category_select_bac);
        } else {
            viewHold.tv_name.setTextColor(Color.parseColor("#7D7D7D"));
            viewHold.tv_name.setBackgroundResource(R.drawable.category_bac);
        }
        viewHold.tv_name.setText(data.getCateName());
        // The listener is replaced on every bind, so a recycled cell always posts the data of the
        // item it currently shows.
        viewHold.tv_name.setOnClickListener(v -> {
            if ("NewCategorySearchActivity".equals(type)) {
                EventBus.getDefault().post(new NewCategoryClickEvent(data.getCateType(), data.getId(), data.getCateName()));
            } else {
                // Outside the search activity, two events are posted in this order: the category
                // event, followed by a selection event carrying the same id.
                EventBus.getDefault().post(new NewCategoryEvent(data.getCateType(), data.getId(), data.getCateName()));
                EventBus.getDefault().post(new CategorySelectEvent(data.getId()));
            }
        });
        return view;
    }

    /**
     * Holds the one name TextView that getView updates on each bind.
     */
    private static class ViewHold {
        private TextView tv_name;

    }
}
