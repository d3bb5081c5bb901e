/*
 * A fragment that loads a list of teachers and lets the user follow or unfollow each one from that
 * list. onCreateView binds the views, and onActivityCreated builds the progress dialog and error
 * page before it starts getTeacherList. A successful response fills a TeacherAdapter, and taps on
 * a row open NTeacherDetailActivity. A tap on a row's flag flips that teacher's type at once and
 * sends it through followTeacher, which puts the old type back if the request fails. The network
 * callbacks check teacherListView for null because unbinding clears the bound views while a
 * request can still be pending.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.fragment.RxLifecycleFragment;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.FollowBean;
import com.edu.lzdx.liangjianpro.bean.TeacherBean;
import com.edu.lzdx.liangjianpro.ui.column.NTeacherDetailActivity;
import com.edu.lzdx.liangjianpro.ui.column.teacher.NTeacherListActivity;
import com.edu.lzdx.liangjianpro.utils.NetWorkUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowingActivity extends RxLifecycleFragment {

    @BindView(R.id.teacher_list_view)
    ListView teacherListView;
    Unbinder bind;

    /**
     * Created in initView. It is shown before each request and dismissed first thing in every
     * callback, even when the views are already unbound.
     */
    CustomProgressDialog mDialog;
    /**
     * ic_error, tv_message, tv_net, iv_img and iv_img_net are always passed together to the
     * ErrorPageView helpers, which switch between the list, the network error page and the general
     * error page.
     */
    @BindView(R.id.ic_error)
    View ic_error;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_net)
    TextView tv_net;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_img_net)
    ImageView iv_img_net;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_following, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: getTeacherList calls mDialog.show(), and mDialog exists only after
        // initView has run.
        initView();
        getTeacherList();

    }

    private void initView() {
        mDialog = new CustomProgressDialog(getContext(), R.style.Custom_Progress);
        // The second listener passed here calls getTeacherList again, so the error page can retry
        // the load. The first listener does nothing.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, getContext(), 2, v -> {

        }, v -> getTeacherList());
        // Tapping tv_message opens NTeacherListActivity.
        tv_message.setOnClickListener(v -> startActivity(new Intent(getContext(), NTeacherListActivity.class)));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    /**
     * When there is no connection, this shows the network error page and returns before the dialog
     * is shown. Otherwise it requests the list with the token and userId stored in SpUtils and the
     * fixed arguments 0 and 30.
     */
    public void getTeacherList() {
        if (!NetWorkUtils.isConnected(getContext())) {
            ErrorPageView.showNetErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            return;
        }
        mDialog.show();

        RetrofitManager.getInstance().create(Interface.GetTeacherList.class).getTeacherList(
                SpUtils.getInstance(getContext()).getString("token", ""),
                SpUtils.getInstance(getContext()).getInt("userId", 0),
                0, 30
        ).enqueue(new Callback<TeacherBean>() {
            @Override
            public void onResponse(Call<TeacherBean> call, Response<TeacherBean> response) {
                //隐藏对话框
                mDialog.dismiss();
                // The response can arrive after onDestroy has unbound the views. In that case only
                // the dialog is dismissed.
                if (teacherListView == null) {
                    return;
                }
                TeacherBean teacherBean = response.body();
                //非空判断
                if (teacherBean != null) {
                    //请求成功
                    if (200 == teacherBean.getCode() && teacherBean.getData() != null && teacherBean.getData().getList().size() != 0) {
                        ErrorPageView.closeErrorUI(ic_error);
                        final List<TeacherBean.DataBean.ListBean> teacherList = teacherBean.getData().getList();
                        // Every returned teacher is set to type 1. The adapter then shows the
                        // ic_quxiaoguanzhu flag for each row, and the first tap on a flag sends
                        // type 2.
                        for (int i = 0; i < teacherList.size(); i++) {
                            teacherList.get(i).setType(1);
                        }
                        TeacherAdapter teacherAdapter = new TeacherAdapter(getContext(), teacherList);
                        teacherListView.setAdapter(teacherAdapter);
                        // teacherList is captured as final, so a row's position maps straight to
                        // the teacher at that index. The teacherId extra is sent as a String.
                        teacherListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(getContext(), NTeacherDetailActivity.class);
                                intent.putExtra("teacherId", teacherList.get(position).getTeacherId() + "");
                                startActivity(intent);
                            }
                        });
                    } else if (202 != teacherBean.getCode()) {
                        //错误处理
                        ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
                    }
                }
            }

            @Override
            public void onFailure(Call<TeacherBean> call, Throwable t) {
                //隐藏对话框
                mDialog.dismiss();
                if (teacherListView == null) {
                    return;
                }
                //网络错误处理
                ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
            }
        });
    }

    /**
     * This is an inner (non-static) class so that the flag click can call the fragment's
     * followTeacher and reach its dialog.
     */
    public class TeacherAdapter extends BaseAdapter {

        private List<TeacherBean.DataBean.ListBean> list;
        private Context context;

        public TeacherAdapter(Context context, List<TeacherBean.DataBean.ListBean> list) {
            this.context = context;
            this.list = list;
            initView();
        }

        private void initView() {

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            final TeacherBean.DataBean.ListBean dataBean = list.get(position);

            // This is the view-holder pattern: a new row is inflated only when there is no
            // convertView to recycle, and otherwise the holder stored in its tag is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_teacher, null);
                holder = new ViewHolder();
                holder.teacherBgIv = (CircleImageView) convertView.findViewById(R.id.teacher_iv);
                holder.selectFlag = (ImageView) convertView.findViewById(R.id.selectFlag);
                holder.teacherName = (TextView) convertView.findViewById(R.id.teacherName);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            GlideManager.getInstance().glideLoad(context, dataBean.getIcon(), holder.teacherBgIv);
            holder.teacherName.setText(dataBean.getName());
            // The flag image always mirrors the teacher's current type: type 1 shows
            // ic_quxiaoguanzhu and any other type shows ic_add_guan_zhu3x.
            holder.selectFlag.setImageResource(dataBean.getType() == 1 ? R.mipmap.ic_quxiaoguanzhu : R.mipmap.ic_add_guan_zhu3x);

            final ViewHolder finalHolder = holder;
            // The listener is set again on every getView call. A recycled row therefore acts on
            // the teacher at its current position, not on the one it showed before.
            holder.selectFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type flips before the request is sent. For example, type 1 becomes 2 and
                    // the icon becomes ic_add_guan_zhu3x. dataBean is list.get(position), so both
                    // setType calls write to the same object.
                    if (dataBean.getType() == 1) {
                        list.get(position).setType(2);
                        dataBean.setType(2);
                        finalHolder.selectFlag.setImageResource(R.mipmap.ic_add_guan_zhu3x);
                    } else {
                        list.get(position).setType(1);
                        dataBean.setType(1);
                        finalHolder.selectFlag.setImageResource(R.mipmap.ic_quxiaoguanzhu);
                    }

                    // The request carries the type that was just flipped.
                    followTeacher(dataBean);
                }
            });

            return convertView;
        }

        class ViewHolder {
            CircleImageView teacherBgIv;
            ImageView selectFlag;
            TextView teacherName;

        }
    }

    /**
     * This posts the teacherId as a String together with the teacher's current type. On code 200
     * it shows a toast that depends on that type: type 2 gives the unfollow message and any other
     * type gives the follow message. A null body or a code other than 200 only dismisses the
     * dialog, and the flipped type stays.
     */
    private void followTeacher(TeacherBean.DataBean.ListBean dataBean) {
        mDialog.show();
        RetrofitManager.getInstance().create(Interface.Follow.class).follow(
                SpUtils.getInstance(getContext()).getString("token", ""),
                SpUtils.getInstance(getContext()).getInt("userId", 0),
                "" + dataBean.getTeacherId(),
                dataBean.getType()
        ).enqueue(new Callback<FollowBean>() {
            @Override
            public void onResponse(Call<FollowBean> call, Response<FollowBean> response) {
                FollowBean loginBean = response.body();
                //关闭进度条
                mDialog.dismiss();
                //非空判断
                if (loginBean != null) {
                    //判断返回标志
                    if (200 == loginBean.getCode()) {
                        if (dataBean.getType() == 2)
                            T.showShort(getContext(), "取消关注成功");
                        else
                            T.showShort(getContext(), "关注成功");
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowBean> call, Throwable t) {
                mDialog.dismiss();
                // A failed request flips the type back and redraws the list, so the icon shows its
                // earlier state again. For example, 1 is tapped to 2, the request fails, and it
                // returns to 1.
                dataBean.setType(dataBean.getType() == 1 ? 2 : 1);
                if (teacherListView != null && teacherListView.getAdapter() != null) {
                    ((BaseAdapter) teacherListView.getAdapter()).notifyDataSetChanged();
                }
            }
        });
    }
}
