/*
 * Builds a bottom dialog, entirely in code, for inviting colleagues to a running live stream.
 * createLoadingDialog lays out a title, a 300 dp staff list backed by mList and a send button,
 * starts getCompanyStaff to fill the list asynchronously, and returns the dialog for the caller to
 * show. The button runs sendNotify, which gathers the checked staff from the adapter and sends one
 * notification request carrying the room's id, name and pull URL. Fields are shared across these
 * calls, so one instance serves one dialog at a time.
 */
package com.edu.lzdx.liangjianpro.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.bean.AddFriendBean;
import com.edu.lzdx.liangjianpro.bean.CreateLiveRoomBean;
import com.edu.lzdx.liangjianpro.bean.DeleteRoomBean;
import com.edu.lzdx.liangjianpro.liveplay.AddFriendAdapter;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 直播中邀请同事观看：列出企业员工，勾选后发送直播通知
 */
public class AddFridentDialog {
    /**
     * Handed to the adapter. The staff callback refills this same object in place, then notifies
     * the adapter.
     */
    private List<AddFriendBean.DataBean> mList = new ArrayList<>();
    private AddFriendAdapter addFriendAdapter;
    /**
     * Set by createLoadingDialog; the network callbacks use it for the token lookup and for
     * toasts.
     */
    private Context contexts;
    private Dialog loadingDialog;

    public Dialog createLoadingDialog(Context context, CreateLiveRoomBean liveRoomBean) {
        contexts = context;
        int padding = DensityUtil.dip2px(context, 15);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("邀请同事观看");
        title.setGravity(Gravity.CENTER);
        content.addView(title);

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addFriendAdapter = new AddFriendAdapter(mList, context);
        recyclerView.setAdapter(addFriendAdapter);
        // A fixed 300 dp height makes a long staff list scroll inside the dialog rather than grow
        // it.
        content.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 300)));

        Button send = new Button(context);
        send.setText("发送邀请");
        // The room bean is captured here and checked only at click time.
        send.setOnClickListener(v -> sendNotify(liveRoomBean));
        content.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Runs after addFriendAdapter is assigned, because the response callback notifies it.
        getCompanyStaff();

        loadingDialog = new Dialog(context, R.style.MyDialogStyle);
        loadingDialog.setContentView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The edited attributes take effect only once set back. A full-width window with bottom
        // gravity spans the foot of the screen.
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.PopWindowAnimStyle);
        return loadingDialog;
    }

    private void getCompanyStaff() {
        RetrofitManager.getInstance().create(Interface.getCompanyStaff.class)
                .getCompanyStaff(SpUtils.getInstance(contexts).getString("token", ""), 0, 100)
                .enqueue(new Callback<AddFriendBean>() {
                    @Override
                    public void onResponse(Call<AddFriendBean> call, Response<AddFriendBean> response) {
                        AddFriendBean bean = response.body();
                        // Only code 200 with data replaces the rows. An HTTP error yields a null
                        // body and is ignored silently, leaving the previous rows.
                        if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                            mList.clear();
                            mList.addAll(bean.getData());
                            addFriendAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddFriendBean> call, Throwable t) {
                        // Reached on transport failures only; server error replies go to
                        // onResponse.
                        T.showShort(contexts, "请检查网络设置");
                    }
                });
    }

    private void sendNotify(CreateLiveRoomBean liveRoomBean) {
        List<String> ids = new ArrayList<>();
        for (AddFriendBean.DataBean staff : addFriendAdapter.getStaffList()) {
            if (staff.isCheck()) {
                // User ids of checked rows are joined later with commas: checked ids 12 and 34 are
                // sent as "12,34".
                ids.add(String.valueOf(staff.getUserId()));
            }
        }
        // Selection is checked before the room, so with nothing checked the user sees the
        // selection prompt even when no room exists.
        if (ids.isEmpty()) {
            T.showShort(contexts, "请选择要邀请的同事");
            return;
        }
        if (liveRoomBean == null || liveRoomBean.getData() == null) {
            T.showShort(contexts, "请先开启直播");
            return;
        }
        CreateLiveRoomBean.DataBean room = liveRoomBean.getData();
        // If no user name is saved, the message is just the invitation suffix.
        String userName = SpUtils.getInstance(contexts).getString("userName", "");
        RetrofitManager.getInstance().create(Interface.SendNotifyMes.class)
                .SendNotifyMes(SpUtils.getInstance(contexts).getString("token", ""), TextUtils.join(",", ids),
                        room.getId(), room.getRoomName(), userName + "邀请你观看直播", room.getRtmpPullUrl())
                .enqueue(new Callback<DeleteRoomBean>() {
                    @Override
                    public void onResponse(Call<DeleteRoomBean> call, Response<DeleteRoomBean> response) {
                        DeleteRoomBean bean = response.body();
                        if (bean != null && bean.getCode() == 200) {
                            T.showShort(contexts, "邀请已发送");
                            // The dialog closes only on success. On failure it stays open with the
                            // checks intact, so the user can send again.
                            loadingDialog.dismiss();
                        } else {
                            T.showShort(contexts, "邀请发送失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<DeleteRoomBean> call, Throwable t) {
                        // A transport failure gives the same toast as a rejected reply.
                        T.showShort(contexts, "邀请发送失败");
                    }
                });
    }
}
