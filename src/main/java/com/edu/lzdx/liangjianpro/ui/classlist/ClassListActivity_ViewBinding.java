/*
 * Connects ClassListActivity's annotated fields and its click handler to views in a view
 * hierarchy. The constructors look up each required view, cast it into the activity's field, and
 * attach a debouncing click listener to the back and search views that forwards to target.onClick.
 * unbind then reverses this: it nulls the fields and removes the listeners, and it may be called
 * only once.
 */
package com.edu.lzdx.liangjianpro.ui.classlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ClassListActivity_ViewBinding implements Unbinder {
  private ClassListActivity target;

  /**
   * Stored so that unbind can remove the click listener it set.
   */
  private View view2131230814;

  private View view2131231624;

  @UiThread
  public ClassListActivity_ViewBinding(ClassListActivity target) {
    // Uses the window's decor view as the root to search, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassListActivity_ViewBinding(final ClassListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the source, and the message names the field
    // and method that need it.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    view2131230814 = view;
    // A debouncing listener drops clicks that come too close together, then passes the accepted
    // clicks to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchRel, "field 'searchRel' and method 'onClick'");
    target.searchRel = Utils.castView(view, R.id.searchRel, "field 'searchRel'", RelativeLayout.class);
    view2131231624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stl_view = Utils.findRequiredViewAsType(source, R.id.stl_view, "field 'stl_view'", SlidingTabLayout.class);
    target.vp_view = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vp_view'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassListActivity target = this.target;
    // Nulling target below marks this binding as cleared, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.searchRel = null;
    target.stl_view = null;
    target.vp_view = null;

    // Removing the listeners drops their references to the activity.
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131231624.setOnClickListener(null);
    view2131231624 = null;
  }
}
