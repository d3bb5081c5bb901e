/*
 * Supplies a caller-owned Fragment list to a ViewPager. getItemId and getItemPosition key each
 * page to its fragment instance rather than its index. After the list is reordered,
 * notifyDataSetChanged moves existing fragments instead of rebuilding them.
 */
package com.edu.lzdx.liangjianpro.utils.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页 Tab 的 Fragment 适配器。列表顺序可变：id 跟随 Fragment 本身，调整顺序后 notifyDataSetChanged 即可
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mList;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter finds retained fragments by this id, so it follows the object, not
        // the slot.
        return System.identityHashCode(mList.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mList.indexOf(object);
        // A fragment no longer in the list returns POSITION_NONE, so the pager removes it.
        return index < 0 ? POSITION_NONE : index;
    }
}
