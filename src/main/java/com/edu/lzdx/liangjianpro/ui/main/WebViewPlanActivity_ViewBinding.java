/*
 * Connects WebViewPlanActivity's annotated fields and click methods to its layout. The constructor
 * finds each view in the given source, assigns it to the target, and keeps the three clickable
 * views in its own fields. unbind later uses those fields to detach the listeners, and it also
 * clears the target's view fields. unbind can run only once.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class WebViewPlanActivity_ViewBinding implements Unbinder {
  private WebViewPlanActivity target;

  private View view2131231126;

  private View view2131230902;

  private View view2131232071;

  @UiThread
  public WebViewPlanActivity_ViewBinding(WebViewPlanActivity target) {
    // Uses the window's decor view as the source, so the binding must happen after setContentView,
    // as in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewPlanActivity_ViewBinding(final WebViewPlanActivity target, View source) {
    this.target = target;

    View view;
    // These are required lookups; the description string names the field and method reported when
    // the view is absent from the layout.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClicks'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231126 = view;
    // The debouncing listener filters rapid repeat taps before forwarding to onClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // Both share buttons forward to the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.circleLinear, "field 'circleLinear' and method 'onClick'");
    target.circleLinear = Utils.castView(view, R.id.circleLinear, "field 'circleLinear'", LinearLayout.class);
    view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weChatLinear, "field 'weChatLinear' and method 'onClick'");
    target.weChatLinear = Utils.castView(view, R.id.weChatLinear, "field 'weChatLinear'", LinearLayout.class);
    view2131232071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewPlanActivity target = this.target;
    // Because target is cleared below, a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.iv_back = null;
    target.titleName = null;
    target.circleLinear = null;
    target.weChatLinear = null;
    target.shareLayout = null;

    // Clearing the listeners drops their references to the target activity held by the anonymous
    // click handlers.
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
    view2131232071.setOnClickListener(null);
    view2131232071 = null;
  }
}
