/*
 * Fills the grid of child categories inside one category row of CategoryAdapter. A tap on a name
 * posts a NewCategoryClickEvent on EventBus. With no children, the grid shows one placeholder
 * entry, and tapping it posts the parent category's type, id and name instead. The row therefore
 * always has at least one cell.
 */
package com.edu.lzdx.liangjianpro.ui.column.newsearch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.NewCategory;
import com.edu.lzdx.liangjianpro.event.NewCategoryClickEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CategoryItemAdapter extends BaseAdapter {
    private Context context;
    private List<NewCategory.DataBean.ListBean.ChildrenBeanX.ChildrenBean> childCategories = new ArrayList<>();
    private String type = "";
    private int selectCategoryId;
    /**
     * Parent category. Its type, id and name are posted when the placeholder entry is tapped, and
     * nothing is posted if it is null.
     */
    private NewCategory.DataBean.ListBean.ChildrenBeanX mBean;

    public CategoryItemAdapter(Context context, List<NewCategory.DataBean.ListBean.ChildrenBeanX.ChildrenBean> childCategories, String type, int selectCategoryId, NewCategory.DataBean.ListBean.ChildrenBeanX mBean) {
        this.context = context;
        // The caller's list is copied into this.childCategories, so later changes to that list do not reach
        // this adapter.
        if (childCategories != null) {
            this.childCategories.addAll(childCategories);
        }
        this.type = type;
        this.mBean = mBean;
        this.selectCategoryId = selectCategoryId;
        // Both null and empty input get the placeholder. Its only set field is its name, and the
        // click handler recognises it by that name.
        if (childCategories==null||(childCategories!=null&&childCategories.size()==0)){
            NewCategory.DataBean.ListBean.ChildrenBeanX.ChildrenBean childrenBean = new NewCategory.DataBean.ListBean.ChildrenBeanX.ChildrenBean();
            childrenBean.setCateName("全部");
            this.childCategories.add(childrenBean);
        }
    }

    @Override
    public int getCount() {
        if (childCategories != null) {
            // After construction childCategories is never empty, so this returns its size.
            return childCategories.size()==0?1:childCategories.size();
        }
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return childCategories.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold=null;
        // position stays below childCategories.size(), because getCount returns that size.
        NewCategory.DataBean.ListBean.ChildrenBeanX.ChildrenBean dataBean = childCategories.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_category, null);
            viewHold = new ViewHold();
            viewHold.tv_name =convertView.findViewById(R.id.item_home_name);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        viewHold.tv_name.setText(dataBean.getCateName());
        // The lambda captures this row's dataBean and is replaced on every bind, so a recycled
        // cell posts its current entry.
        viewHold.tv_name.setOnClickListener(v -> {
            // A real child whose name equals the placeholder text is treated like the placeholder
            // and posts the parent category.
            if ("全部".equals(dataBean.getCateName())){
                if (mBean!=null){
                    EventBus.getDefault().post(new NewCategoryClickEvent(mBean.getCateType(),mBean.getId(),mBean.getCateName()));
                }
            }else{
                EventBus.getDefault().post(new NewCategoryClickEvent(dataBean.getCateType(),dataBean.getId(),dataBean.getCateName()));
            }
        });
        return convertView;
    }

    private static class ViewHold {
        private TextView tv_name;
    }
}
