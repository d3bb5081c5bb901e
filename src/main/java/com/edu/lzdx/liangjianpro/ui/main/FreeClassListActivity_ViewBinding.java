/*
 * ButterKnife binding for FreeClassListActivity. The constructor looks up each required view under
 * the source view and assigns the activity's matching fields. It also wires back_iv taps to
 * onViewClicked through a debouncing listener. unbind clears the fields and detaches that
 * listener. It can run only once per binding object.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class FreeClassListActivity_ViewBinding implements Unbinder {
  private FreeClassListActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back icon.
   */
  private View view2131230814;

  @UiThread
  public FreeClassListActivity_ViewBinding(FreeClassListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeClassListActivity_ViewBinding(final FreeClassListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so a
    // layout change fails fast at bind time.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131230814 = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvFree = Utils.findRequiredViewAsType(source, R.id.rv_free, "field 'rvFree'", RecyclerView.class);
    target.ic_error = Utils.findRequiredView(source, R.id.ic_error, "field 'ic_error'");
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_img_net = Utils.findRequiredViewAsType(source, R.id.iv_img_net, "field 'iv_img_net'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeClassListActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.tvTitle = null;
    target.rvFree = null;
    target.ic_error = null;
    target.tv_message = null;
    target.tv_net = null;
    target.iv_img = null;
    target.iv_img_net = null;

    // Removing the listener breaks the view's reference back to the activity through the anonymous
    // class.
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
  }
}
