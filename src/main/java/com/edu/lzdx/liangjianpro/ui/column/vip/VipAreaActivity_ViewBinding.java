/*
 * Binds VipAreaActivity's annotated view fields to views in its layout and sends taps on the back
 * icon and the buy bar to onClicks. unbind clears those fields and listeners. Each lookup throws
 * if a required view is missing or has the wrong type, and the message names the field.
 */
package com.edu.lzdx.liangjianpro.ui.column.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VipAreaActivity_ViewBinding implements Unbinder {
  private VipAreaActivity target;

  /**
   * The back icon and the buy bar are kept here so that unbind can remove their click listeners.
   */
  private View view2131231126;

  private View view2131230863;

  @UiThread
  public VipAreaActivity_ViewBinding(VipAreaActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipAreaActivity_ViewBinding(final VipAreaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClicks'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231126 = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat taps before forwarding the
    // view to onClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.vipRecycler = Utils.findRequiredViewAsType(source, R.id.vipRecycler, "field 'vipRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.buy_linear, "field 'buy_linear' and method 'onClicks'");
    target.buy_linear = Utils.castView(view, R.id.buy_linear, "field 'buy_linear'", LinearLayout.class);
    view2131230863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.srl_view = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srl_view'", SmartRefreshLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipAreaActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.vipRecycler = null;
    target.buy_linear = null;
    target.srl_view = null;
    target.titleName = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
  }
}
