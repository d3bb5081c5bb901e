/*
 * Builds a panel at the bottom of the screen that lists who is watching a live session, and fills
 * it from a network call. createLoadingDialog inflates the view and connects the RecyclerView to
 * an adapter over mList. It then starts getSeeLivePeople and builds the Dialog. When the response
 * arrives, it adds to mList, updates the count label and refreshes the adapter. getSeeLivePeople
 * writes to numText and addFriendAdapter, and it reads contexts for the token, so it only works
 * after createLoadingDialog has set all three.
 */
package com.edu.lzdx.liangjianpro.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.bean.SeeLivePersonBean;
import com.edu.lzdx.liangjianpro.liveplay.SeePeopleLiveAdapter;
import com.edu.lzdx.liangjianpro.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeeLivePeopleDialog {
    SeePeopleLiveAdapter addFriendAdapter;
    /**
     * The list handed to the adapter. Responses only ever add to it, then notify the adapter, so a
     * second request adds its rows after the first result.
     */
    private List<SeeLivePersonBean.DataBean> mList = new ArrayList<>();
    Context contexts;
    TextView numText;
    Dialog loadingDialog;
    public SeeLivePeopleDialog() {

    }

    /**
     * Returns the dialog without showing it, so the caller must call show(). The request below is
     * already running by the time the dialog is returned.
     */
    public Dialog createLoadingDialog(Context context) {
        contexts=context;
        View view = LayoutInflater.from(context).inflate(R.layout.see_live_people_view, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.friendRecycler);
        numText=(TextView) view.findViewById(R.id.numText);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        addFriendAdapter = new SeePeopleLiveAdapter(mList,context);
        recyclerView.setAdapter(addFriendAdapter);

        // Started only after numText and addFriendAdapter are assigned, because the callback
        // writes to both.
        getSeeLivePeople();

        loadingDialog = new Dialog(context, R.style.MyDialogStyle);
        // The content fills the dialog. The window settings below limit it to full width and the
        // height of its content.
        loadingDialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(true); // 点击外部可取消

        // 设置dialog弹出时的动画效果，从屏幕底部向上弹出
        Window dialogWindow = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Bottom gravity combined with MATCH_PARENT width makes the window a full-width strip
        // pinned to the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.PopWindowAnimStyle);


        return loadingDialog;
    }
    /**
     * Dismisses only a non-null dialog that is showing. A null or hidden dialog is left alone, so
     * it can be called at any time.
     */
    public static void closeDialog(Dialog mDialogUtils) {
        if (mDialogUtils != null && mDialogUtils.isShowing()) {
            mDialogUtils.dismiss();
        }
    }
    public void getSeeLivePeople() {
        // Sends the saved token (an empty string if none is stored) and companyId (0 if none is
        // stored). The token is read through the dialog's context and companyId through the
        // application instance. The call is asynchronous.
        RetrofitManager.getInstance().create(Interface.GetSeeLivePeople.class).GetSeeLivePeople(SpUtils.getInstance(contexts).getString("token", ""),SpUtils.getInstance(MyApplication.getInstance()).getInt("companyId",0)).enqueue(new Callback<SeeLivePersonBean>() {
            @Override
            public void onResponse(Call<SeeLivePersonBean> call, Response<SeeLivePersonBean> response) {
                SeeLivePersonBean resultJsonbean = response.body();
                // Only a non-null body with code 200 and non-null data changes anything. For
                // example, 3 people added to an empty list shows "3人观看". Any other reply leaves
                // the list and the count unchanged.
                if (resultJsonbean != null) {
                    if (resultJsonbean.getCode() == 200) {
                        if (resultJsonbean.getData() != null) {
                            mList.addAll(resultJsonbean.getData());
                            numText.setText(mList.size()+"人观看");
                            addFriendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SeeLivePersonBean> call, Throwable t) {

            }
        });
    }
}
