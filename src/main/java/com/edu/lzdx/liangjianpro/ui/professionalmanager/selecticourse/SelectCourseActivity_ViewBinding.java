/*
 * Connects SelectCourseActivity's annotated fields to views found under a root view, and routes
 * clicks on the back icon, confirm and the three tab rows to the activity's onClick through
 * debouncing listeners. The five clickable views are also kept in fields of their own, so unbind
 * can detach their listeners later. Binding happens once in the constructor. unbind then nulls
 * every field on the activity, and calling it a second time throws.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.selecticourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class SelectCourseActivity_ViewBinding implements Unbinder {
  private SelectCourseActivity target;

  /**
   * These fields keep the views that carry click listeners, so that unbind can clear those
   * listeners.
   */
  private View view2131230815;

  private View view2131230933;

  private View view2131231284;

  private View view2131231275;

  private View view2131231262;

  @UiThread
  public SelectCourseActivity_ViewBinding(SelectCourseActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCourseActivity_ViewBinding(final SelectCourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, with a message naming both the field and the
    // click method that needed it.
    view = Utils.findRequiredView(source, R.id.back_ivs, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_ivs, "field 'back_iv'", ImageView.class);
    view2131230815 = view;
    // The debouncing listener ignores clicks that arrive while a previous one is still being
    // handled, which keeps a quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131230933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No click method is attached here, so the view is looked up and cast in one step and no
    // separate reference is kept.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_require, "field 'll_require' and method 'onClick'");
    target.ll_require = Utils.castView(view, R.id.ll_require, "field 'll_require'", LinearLayout.class);
    view2131231284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rb_require = Utils.findRequiredViewAsType(source, R.id.rb_require, "field 'rb_require'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_optional, "field 'll_optional' and method 'onClick'");
    target.ll_optional = Utils.castView(view, R.id.ll_optional, "field 'll_optional'", LinearLayout.class);
    view2131231275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rb_optional = Utils.findRequiredViewAsType(source, R.id.rb_optional, "field 'rb_optional'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_freedom, "field 'll_freedom' and method 'onClick'");
    target.ll_freedom = Utils.castView(view, R.id.ll_freedom, "field 'll_freedom'", LinearLayout.class);
    view2131231262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rb_freedom = Utils.findRequiredViewAsType(source, R.id.rb_freedom, "field 'rb_freedom'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCourseActivity target = this.target;
    // The null target marks bindings that were already released. A second unbind fails here
    // instead of working on fields it already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.confirm = null;
    target.viewPager = null;
    target.ll_require = null;
    target.rb_require = null;
    target.ll_optional = null;
    target.rb_optional = null;
    target.ll_freedom = null;
    target.rb_freedom = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
    view2131231284.setOnClickListener(null);
    view2131231284 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
    view2131231262.setOnClickListener(null);
    view2131231262 = null;
  }
}
