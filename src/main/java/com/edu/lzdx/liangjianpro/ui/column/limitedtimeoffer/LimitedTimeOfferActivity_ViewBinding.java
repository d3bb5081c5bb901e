/*
 * Finds the activity's views by id within a source view, assigns them to its fields, and routes
 * iv_back clicks to onClicks through a debouncing listener. unbind clears those fields and the
 * listener.
 */
package com.edu.lzdx.liangjianpro.ui.column.limitedtimeoffer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LimitedTimeOfferActivity_ViewBinding implements Unbinder {
  private LimitedTimeOfferActivity target;

  private View view2131231126;

  @UiThread
  public LimitedTimeOfferActivity_ViewBinding(LimitedTimeOfferActivity target) {
    // With no source given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LimitedTimeOfferActivity_ViewBinding(final LimitedTimeOfferActivity target, View source) {
    this.target = target;

    View view;
    target.freeRecycler = Utils.findRequiredViewAsType(source, R.id.freeRecycler, "field 'freeRecycler'", RecyclerView.class);
    // findRequiredView throws if the id is absent; the description names both the field and the
    // click method so the error shows what depended on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClicks'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The view is kept so unbind can remove its click listener.
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.roundImag = Utils.findRequiredViewAsType(source, R.id.roundImag, "field 'roundImag'", RoundedImageView.class);
    target.srl_view = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srl_view'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitedTimeOfferActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freeRecycler = null;
    target.iv_back = null;
    target.roundImag = null;
    target.srl_view = null;

    view2131231126.setOnClickListener(null);
    view2131231126 = null;
  }
}
