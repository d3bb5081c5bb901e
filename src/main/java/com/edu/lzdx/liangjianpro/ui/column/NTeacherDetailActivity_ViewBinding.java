/*
 * Wires the sixteen annotated view fields of NTeacherDetailActivity to views from its layout and
 * resets them on unbind. ButterKnife.bind(this) in the activity's onCreate builds this binding
 * after setContentView, so each required lookup can find its view. A missing id or a view of the
 * wrong class throws at bind time, instead of leaving a null field for the error page helpers or
 * network callbacks to hit later.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.edu.lzdx.liangjianpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class NTeacherDetailActivity_ViewBinding implements Unbinder {
    private NTeacherDetailActivity target;

    @UiThread
    public NTeacherDetailActivity_ViewBinding(NTeacherDetailActivity target) {
        // Searches from the decor view, which holds the content set by setContentView in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NTeacherDetailActivity_ViewBinding(NTeacherDetailActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        // Each field's declared class is checked here, so changing a layout view to an unrelated
        // class fails at bind time rather than at first use.
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_message_info = Utils.findRequiredViewAsType(source, R.id.tv_message_info, "field 'tv_message_info'", ExpandableTextView.class);
        target.fansNumTv = Utils.findRequiredViewAsType(source, R.id.fans_num_tv, "field 'fansNumTv'", TextView.class);
        target.fans = Utils.findRequiredViewAsType(source, R.id.fans, "field 'fans'", TextView.class);
        target.srl_view = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srl_view'", SmartRefreshLayout.class);
        target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", RecyclerView.class);
        target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", TextView.class);
        target.tv_class_num = Utils.findRequiredViewAsType(source, R.id.tv_class_num, "field 'tv_class_num'", TextView.class);
        // ic_error stays a plain View; the activity hands it to ErrorPageView to show or hide the
        // whole error block.
        target.ic_error = Utils.findRequiredView(source, R.id.ic_error, "field 'ic_error'");
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.iv_img_net = Utils.findRequiredViewAsType(source, R.id.iv_img_net, "field 'iv_img_net'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NTeacherDetailActivity target = this.target;
        // Clearing target first makes a repeated unbind throw here. After unbind all sixteen
        // fields are null, so any later code that touches them, such as a late network callback,
        // would meet null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.iv_right = null;
        target.iv_head = null;
        target.tv_title = null;
        target.tv_message_info = null;
        target.fansNumTv = null;
        target.fans = null;
        target.srl_view = null;
        target.rv_view = null;
        target.followBtn = null;
        target.tv_class_num = null;
        target.ic_error = null;
        target.tv_message = null;
        target.tv_net = null;
        target.iv_img = null;
        target.iv_img_net = null;
    }
}
