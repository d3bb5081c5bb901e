/*
 * Connects DisplayWebviewActivity's annotated fields to the views of its layout, searching from
 * the window's decor view when only the activity is given. Clicks on btn_reload and iv_back both
 * go to the activity's single onClick, which tells them apart by view id. unbind() clears every
 * field and both listeners, and may run only once.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class DisplayWebviewActivity_ViewBinding implements Unbinder {
  private DisplayWebviewActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View btnReloadView;

  private View backIvView;

  @UiThread
  public DisplayWebviewActivity_ViewBinding(DisplayWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisplayWebviewActivity_ViewBinding(final DisplayWebviewActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is missing or the view has another type, so a
    // mismatch between layout and fields fails at bind time.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'ivWifi'", ImageView.class);
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onClick'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    btnReloadView = view;
    // Debounced, so rapid repeat taps are dropped; the clicked view is passed through so onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlNoNetwork = Utils.findRequiredViewAsType(source, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The back icon gets the same listener shape, so both clicks end in the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.pr_view = Utils.findRequiredViewAsType(source, R.id.pr_view, "field 'pr_view'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayWebviewActivity target = this.target;
    // A second unbind() throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.ivWifi = null;
    target.tvHint1 = null;
    target.tvHint2 = null;
    target.btnReload = null;
    target.rlNoNetwork = null;
    target.backIv = null;
    target.titleTv = null;
    target.rlTitle = null;
    target.iv_share = null;
    target.pr_view = null;

    // Detaching both listeners stops the views from holding the activity through the anonymous
    // classes.
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
