/*
 * ListView adapter over a company list. Each item_cate_check row shows the company name and a
 * check mark. The mark is decided in every getView call by comparing the row's id with the
 * "companyId" stored in SpUtils, so no selection state lives in the adapter itself.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.CompanyListBean;
import com.edu.lzdx.liangjianpro.utils.SpUtils;

import java.util.List;

/**
 * 可切换的企业列表，当前企业打勾
 */
public class CompanyAdapter extends BaseAdapter {

    private Context context;
    private List<CompanyListBean.DataBean.ListBean> list;

    public CompanyAdapter(Context context, List<CompanyListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so changes made by the caller show after
        // notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position; rows carry no stable id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is and only its name and check are rewritten; a new one
        // is inflated only when none is offered.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_cate_check, viewGroup, false);
        }
        CompanyListBean.DataBean.ListBean bean = list.get(i);
        ((TextView) view.findViewById(R.id.tv_cate_name)).setText(bean.getCompanyName());
        // 切换成功后 companyId 已存入，notifyDataSetChanged 即移动勾选
        boolean current = SpUtils.getInstance(context).getInt("companyId", 0) == bean.getCompanyId();
        // With nothing stored the default is 0, so no row is checked unless a company's id is 0.
        // INVISIBLE keeps the icon's space, so rows do not shift when the mark moves.
        view.findViewById(R.id.iv_check).setVisibility(current ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
