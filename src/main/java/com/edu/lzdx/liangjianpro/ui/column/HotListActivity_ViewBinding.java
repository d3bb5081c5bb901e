/*
 * Binds the views of a HotListActivity layout into its fields and routes taps on the back icon and
 * the all text to the activity's onClick. The found clickable views are kept in their own fields
 * so unbind can remove their listeners after nulling the activity's fields.
 */
package com.edu.lzdx.liangjianpro.ui.column;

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

public class HotListActivity_ViewBinding implements Unbinder {
  private HotListActivity target;

  /**
   * Kept apart from the target's fields because those are nulled in unbind before the listeners
   * are removed.
   */
  private View ivBackView;
  private View allTextView;

  @UiThread
  public HotListActivity_ViewBinding(HotListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotListActivity_ViewBinding(final HotListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hotRecycler = Utils.findRequiredViewAsType(source, R.id.hotRecycler, "field 'hotRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.allText, "field 'allText' and method 'onClick'");
    target.allText = Utils.castView(view, R.id.allText, "field 'allText'", TextView.class);
    allTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.backImag = Utils.findRequiredViewAsType(source, R.id.backImag, "field 'backImag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotListActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.hotRecycler = null;
    target.allText = null;
    target.backImag = null;

    // Removing the listeners drops their references to the target activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    allTextView.setOnClickListener(null);
    allTextView = null;
  }
}
