/*
 * Binds the views of a ShortVideoActivity layout into the activity's fields and sends taps on
 * three image views to the activity's onClicks method; unbind undoes it. The two-argument
 * constructor does every lookup against a given root view, and the one-argument form uses the
 * activity window's decor view as that root. unbind may run only once per binding. It nulls the
 * target's fields, then clears the click listeners through the three saved views and drops those
 * references.
 */
package com.edu.lzdx.liangjianpro.ui.shortvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShortVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here marks the binding as already cleared.
   */
  private ShortVideoActivity target;

  /**
   * Kept so unbind can still reach this view to remove its listener after the target's field has
   * been nulled.
   */
  private View cancleImgView;

  private View closeKnowView;

  private View directionKnowView;

  @UiThread
  public ShortVideoActivity_ViewBinding(ShortVideoActivity target) {
    // The decor view is the window's top view, so the lookups search the whole activity layout;
    // the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoActivity_ViewBinding(final ShortVideoActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws if the id is absent from the source; the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.cancleImg, "field 'cancleImg' and method 'onClicks'");
    target.cancleImg = Utils.castView(view, R.id.cancleImg, "field 'cancleImg'", ImageView.class);
    cancleImgView = view;
    // The anonymous listener captures the target, so the view holds the activity until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.closeKnow, "field 'closeKnow' and method 'onClicks'");
    target.closeKnow = Utils.castView(view, R.id.closeKnow, "field 'closeKnow'", ImageView.class);
    closeKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.directionKnow, "field 'directionKnow' and method 'onClicks'");
    target.directionKnow = Utils.castView(view, R.id.directionKnow, "field 'directionKnow'", ImageView.class);
    directionKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.firstKnown = Utils.findRequiredViewAsType(source, R.id.firstKnown, "field 'firstKnown'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoActivity target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.cancleImg = null;
    target.smartRefreshLayout = null;
    target.closeKnow = null;
    target.directionKnow = null;
    target.firstKnown = null;

    // Removing the listeners drops the views' references to the target through the captured
    // listeners.
    cancleImgView.setOnClickListener(null);
    cancleImgView = null;
    closeKnowView.setOnClickListener(null);
    closeKnowView = null;
    directionKnowView.setOnClickListener(null);
    directionKnowView = null;
  }
}
