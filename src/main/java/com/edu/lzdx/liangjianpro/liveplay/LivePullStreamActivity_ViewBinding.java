/*
 * Binds LivePullStreamActivity's closeLive, title and upName views to its fields and sends clicks
 * on closeLive to its onClick method. It keeps that view so unbind can remove its listener. Each
 * view is looked up under the given root and must exist with the expected type, or binding throws.
 * unbind clears the three fields and the listener, and it may be called only once.
 */
package com.edu.lzdx.liangjianpro.liveplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class LivePullStreamActivity_ViewBinding implements Unbinder {
  private LivePullStreamActivity target;

  private View view2131230910;

  @UiThread
  public LivePullStreamActivity_ViewBinding(LivePullStreamActivity target) {
    // Needs the content view already set; in onCreate, ButterKnife.bind runs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePullStreamActivity_ViewBinding(final LivePullStreamActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.closeLive, "field 'closeLive' and method 'onClick'");
    target.closeLive = Utils.castView(view, R.id.closeLive, "field 'closeLive'", ImageView.class);
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.upName = Utils.findRequiredViewAsType(source, R.id.upName, "field 'upName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePullStreamActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeLive = null;
    target.title = null;
    target.upName = null;

    view2131230910.setOnClickListener(null);
    view2131230910 = null;
  }
}
