/*
 * Shows the list of VIP privileges, one row for each entry. Each row shows the privilege name as
 * its title and the privilege detail text below it. The constructor stores the caller's list, and
 * both getItemCount and onBindViewHolder read it directly.
 */
package com.edu.lzdx.liangjianpro.ui.column.vip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.OpenMembewShipBean;

import java.util.List;

public class OpenMemberShipIntroduceAdapter extends RecyclerView.Adapter<OpenMemberShipIntroduceAdapter.ViewHolder> {
    /**
     * The caller's list is stored, not copied, so the item count and the bound rows follow
     * whatever the list holds when RecyclerView asks for them.
     */
    private List<OpenMembewShipBean.VipPrivilegeBean> mlist;
    private Context mContext;
    public OpenMemberShipIntroduceAdapter (List<OpenMembewShipBean.VipPrivilegeBean> mlist, Context mContext) {
        this.mlist=mlist;
        this.mContext=mContext;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing a null root means the row layout's own width and height params are ignored, and
        // RecyclerView supplies default layout params.
        final View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.open_member_ship_introduce_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // RecyclerView passes a position between 0 and getItemCount() minus 1, so the lookup stays
        // within the list.
        OpenMembewShipBean.VipPrivilegeBean bean= mlist.get(position);
        holder.title.setText(bean.getPrivilegeName());
        holder.introduceText.setText(bean.getPrivilegeDetail());

    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Finds the two text views once for each inflated row, and they are reused every time the row
     * is bound again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        View myView;
        TextView introduceText;
        TextView title;
        public ViewHolder(View itemView) {
            super(itemView);
            myView=itemView;
            introduceText = (TextView)myView.findViewById(R.id.introduceText);
            title = (TextView)myView.findViewById(R.id.title);
        }
    }
}
