/*
 * Renders qualification entries as rows with a title, a "+"-joined summary of course counts, an
 * optional study-expiry date, and a status button. The button label comes from the entry's
 * activated, have-got-qualification and need-select-course flags. A click on the button checks for
 * a stored token at that moment. Without a token it opens login; with one it passes the row
 * position to the OnClickListener. The position travels in the button's tag, which is set during
 * each bind.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.bean.ProfessionalManagerListBean;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class ProfessionalManagerAdapter extends RecyclerView.Adapter<ProfessionalManagerAdapter.ViewHolder>{

    private Context mContext;
    private OnClickListener onClickListeners;
    /**
     * Expiry dates are formatted as dot-separated year.month.day in the device time zone.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    private long time;
    private boolean validOrderStatus;
    private boolean needSelectCourse;

    public interface OnClickListener {
        void OnClick(int position);
    }

    /**
     * The caller's list is kept by reference, so both the bound rows and the item count reflect
     * its current contents.
     */
    private List<ProfessionalManagerListBean.DataBean.QualicationInfoBean> mlist;

    public ProfessionalManagerAdapter(Context mContext,OnClickListener onClickListeners,List<ProfessionalManagerListBean.DataBean.QualicationInfoBean> mlist) {
        this.mContext = mContext;
        this.onClickListeners = onClickListeners;
        this.mlist = mlist;
    }

    @Override
    public ProfessionalManagerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.professional_manager_item,null);
        ProfessionalManagerAdapter.ViewHolder viewHolder = new ProfessionalManagerAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ProfessionalManagerAdapter.ViewHolder holder, int position) {
        ProfessionalManagerListBean.DataBean.QualicationInfoBean listBean = mlist.get(position);
        StringBuilder stringBuilder = new StringBuilder();

        // Each count entry contributes "count门name+". For example, entries (3, A) and (2, B) build
        // "3门A+2门B+", and the trailing + is then removed to leave "3门A+2门B". An empty list gives
        // an empty string, and nothing is deleted.
        for (int i = 0; i < listBean.getCountInfoList().size(); i++) {
            stringBuilder.append(listBean.getCountInfoList().get(i).getClassPoolCount()+"门" +
                                listBean.getCountInfoList().get(i).getClassPoolName() + "+");
        }
        // 去掉末尾多余的 "+"
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        holder.courseShow.setText(stringBuilder.toString());
        holder.proTitle.setText(listBean.getName());
        //动态加载信息流状态
        holder.statusText.setTag(position);
        //是否激活
        if (!listBean.isActived()) {
            // The date is hidden for unactivated entries and shown again in both activated
            // branches. Visibility is set on every path because holders are reused across rows.
            holder.textDate.setVisibility(View.GONE);
            // Unactivated entries read 报名学习 without a qualification and 去学习 with one.
            if (!listBean.isHaveGotQualification()) {  //是不是包含报名学习
                holder.statusText.setText("报名学习");
            } else {
                holder.statusText.setText("去学习");
            }

        } else {  //是否激活,认证是否有效期
            //1 有效期内（is_have_got_qualication=0）  2、（is_have_got_qualication=1）
            if (!listBean.isHaveGotQualification()){ //如果是不包含
                // SimpleDateFormat.format(Object) accepts a Date or a Number of epoch
                // milliseconds, and any other value type throws IllegalArgumentException.
                holder.textDate.setText("学习有效期至"+simpleDateFormat.format(listBean.getExpireDateTime()));
                holder.textDate.setVisibility(View.VISIBLE);
                // An activated entry without a qualification reads 去选课 when it needs course
                // selection and 去学习 otherwise.
                if (!listBean.isNeedSelectCourse()) {   //去学习再判断去选课
                    holder.statusText.setText("去学习");
                } else {
                    holder.statusText.setText("去选课");
                }
            } else {
                // An activated entry with a qualification always reads 去学习 and shows the date.
                holder.textDate.setText("学习有效期至"+simpleDateFormat.format(listBean.getExpireDateTime()));
                holder.textDate.setVisibility(View.VISIBLE);
                holder.statusText.setText("去学习");
            }
        }
        // Each bind sets a new listener, which replaces the one left by the row this holder showed
        // before.
        holder.statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The token is read at click time, not at bind time, so a login completed after
                // the list was drawn is picked up without a rebind.
                String token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "");
                if (TextUtils.isEmpty(token)) {
                    LoginUtils.getInstance().toLogin(mContext);
                } else {
                    // The position comes from the tag stored during the latest bind, which is then
                    // unboxed from Integer.
                    onClickListeners.OnClick((Integer) holder.statusText.getTag());
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Holds the four text views found once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView proTitle;
        TextView courseShow;
        TextView statusText;
        TextView textDate;

        public ViewHolder(View view) {
            super(view);
            proTitle = (TextView) view.findViewById(R.id.proTitle);
            courseShow = (TextView) view.findViewById(R.id.courseShow);
            statusText = (TextView) view.findViewById(R.id.statusText);
            textDate = (TextView) view.findViewById(R.id.textDate);
        }
    }
}
