/*
 * Binds SpecialTopicDetailActivity's view fields. The constructor looks up each id in a source
 * view and assigns the result to the matching field on the target activity. unbind sets every
 * field back to null and clears the target, so it can run only once.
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

import com.edu.lzdx.liangjianpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * <p>
 * 专题详情 activity viewbinding
 */

public class SpecialTopicDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks bindings that have already been cleared.
     */
    private SpecialTopicDetailActivity target;

    @UiThread
    public SpecialTopicDetailActivity_ViewBinding(SpecialTopicDetailActivity target) {
        // Uses the window's decor view as the source, so the activity must have called
        // setContentView first or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialTopicDetailActivity_ViewBinding(SpecialTopicDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from the
        // source or has the wrong type. The fields are filled in the order listed here.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tfl_view = Utils.findRequiredViewAsType(source, R.id.tfl_view, "field 'tfl_view'", TagFlowLayout.class);
        target.tv_message_text = Utils.findRequiredViewAsType(source, R.id.tv_message_text, "field 'tv_message_text'", TextView.class);
        target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
        target.srl_view = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srl_view'", SmartRefreshLayout.class);
        target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", RecyclerView.class);
        // ic_error stays a plain View, so there is no type check, only the presence check.
        target.ic_error = Utils.findRequiredView(source, R.id.ic_error, "field 'ic_error'");
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.iv_img_net = Utils.findRequiredViewAsType(source, R.id.iv_img_net, "field 'iv_img_net'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialTopicDetailActivity target = this.target;
        // A second unbind call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a later call hits the check above.
        this.target = null;

        target.iv_back = null;
        target.iv_right = null;
        target.tv_title = null;
        target.tfl_view = null;
        target.tv_message_text = null;
        target.tv_more = null;
        target.srl_view = null;
        target.rv_view = null;
        target.ic_error = null;
        target.tv_message = null;
        target.tv_net = null;
        target.iv_img = null;
        target.iv_img_net = null;
    }
}
