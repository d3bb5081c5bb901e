/*
 * Pages through push messages in a ViewPager using one prebuilt view per page, paired by index
 * with a message bean. instantiateItem attaches the page view, binds its icon, detail text and
 * buttons, and returns the view itself as the page key. isViewFromObject compares that key by
 * identity, and destroyItem detaches the view again. getCount follows the view list, so the
 * message list needs at least as many entries as there are views.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.PushMessageBean;
import com.edu.lzdx.liangjianpro.event.MyEvent;
import com.edu.lzdx.liangjianpro.utils.PushMessageJumpManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyViewpagerAdapter extends PagerAdapter {

    Context context;
    /**
     * Shared handler for every page's konwText view.
     */
    private View.OnClickListener mListener;
    private ArrayList<View> mlist = new ArrayList<>();
    private ArrayList<PushMessageBean> dataList = new ArrayList<>();


    public MyViewpagerAdapter(Context context, ArrayList<View> mlist, ArrayList<PushMessageBean> dataList, View.OnClickListener mlistener) {
        this.mlist = mlist;
        this.dataList = dataList;
        this.context = context;
        this.mListener = mlistener;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        container.addView(mlist.get(position));
        mlist.get(position).findViewById(R.id.konwText).setOnClickListener(mListener);
        // The icon image is loaded from the bean's getText value, and the title goes into the
        // detail text.
        Glide.with(context)
                .asDrawable()
                .load(dataList.get(position).getText())
                .into((ImageView) mlist.get(position).findViewById(R.id.messageIcon));
        ((TextView) mlist.get(position).findViewById(R.id.messageDetail)).setText(dataList.get(position).getTitle());
        mlist.get(position).findViewById(R.id.messageIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the screen for this message, then posts an event carrying a dismiss string
                // for subscribers.
                PushMessageJumpManager.onJumpUI(context, dataList.get(position));
                EventBus.getDefault().post(new MyEvent("Framentmain.dismiss"));
            }
        });
        // The view itself is the page key, which is why isViewFromObject can compare with ==.
        return mlist.get(position);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //从当前容器中删除指定位置的View
        container.removeView(mlist.get(position));
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        //判断object和page是否等于同一个。
        return view == object;
    }

}
