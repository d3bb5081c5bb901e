/*
 * Turns each VIP record in the activity's shared list into a row showing the expiry date, the
 * creation timestamp and a day-count label chosen by the record type. The adapter reads the list
 * by reference, so rows change only after the owner updates that list and notifies the adapter.
 */
package com.edu.lzdx.liangjianpro.ui.mine.viprecord;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.VipRecordBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VipRecordAdapter extends RecyclerView.Adapter<VipRecordAdapter.ViewHolder> {

    /**
     * Expiry uses the date-only pattern and creation time uses the full date-time pattern. Both
     * patterns are applied to Date objects built from epoch-millisecond values and shown in the
     * device time zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    private SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    private List<VipRecordBean.DataBean.ListBean> mlist;
    private Context mContext;

    public VipRecordAdapter(List<VipRecordBean.DataBean.ListBean> mlist, Context mContext) {
        this.mlist = mlist;
        this.mContext = mContext;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so the root element's layout_ attributes from
        // the XML are not applied as layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_record_item_view,null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VipRecordBean.DataBean.ListBean listBean = mlist.get(position);
        // For example, an expireTime of 0 is formatted as the first day of 1970, or the last day
        // of 1969, depending on the device time zone.
        holder.endTimeText.setText("有效期至"+simpleDateFormat.format(new Date(listBean.getExpireTime())));
        holder.startTimeText.setText(simpleDateFormat1.format(new Date(listBean.getCreateTime())));

        // Type 1 maps to +365, type 2 to +90 and type 3 to +30. Any other type leaves the text as
        // it was, which on a reused holder is the label of the row it showed last.
        switch (listBean.getType()) {
            case 1 :
                holder.text.setText("+365");
                break;
            case 2 :
                holder.text.setText("+90");
                break;
            case 3 :
                holder.text.setText("+30");
                break;

        }
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Looks up the three text views once per inflated row, so binding does not search the layout
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView endTimeText;
        TextView text;
        TextView startTimeText;
        View myView;
        public ViewHolder(View view) {
            super(view);
            myView = view;
            endTimeText = (TextView)myView.findViewById(R.id.endTimeText);
            text = (TextView) myView.findViewById(R.id.text);
            startTimeText = (TextView) myView.findViewById(R.id.startTimeText);
        }
    }
}
