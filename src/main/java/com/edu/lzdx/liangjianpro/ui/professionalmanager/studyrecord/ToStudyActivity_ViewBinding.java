/*
 * Connects ToStudyActivity's view fields to the views in its layout and sends taps on four of them
 * to the activity's onClick. The constructor looks up each view under the given root, type-checks
 * it and stores it in the target's field. For the back icon and the three ll_* rows it also keeps
 * the view in a private field and attaches a debounced click listener. unbind must follow
 * construction exactly once: it nulls the target's fields, detaches those four listeners and drops
 * the kept views.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.studyrecord;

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

public class ToStudyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private ToStudyActivity target;

  /**
   * Only views that carry click listeners are kept, so unbind can remove those listeners; plain
   * lookups need no cleanup.
   */
  private View view2131230815;

  private View view2131231284;

  private View view2131231275;

  private View view2131231262;

  @UiThread
  public ToStudyActivity_ViewBinding(ToStudyActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have its
    // content view set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToStudyActivity_ViewBinding(final ToStudyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error; the view is then cast to ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.back_ivs, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_ivs, "field 'back_iv'", ImageView.class);
    view2131230815 = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a quick double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same target.onClick receives all four clickable views; p0 is the tapped view, so the
        // handler must tell them apart by it.
        target.onClick(p0);
      }
    });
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
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.alreadyStudyText = Utils.findRequiredViewAsType(source, R.id.alreadyStudyText, "field 'alreadyStudyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToStudyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was set to null on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so the guard above trips on any later call.
    this.target = null;

    target.back_iv = null;
    target.viewPager = null;
    target.ll_require = null;
    target.rb_require = null;
    target.ll_optional = null;
    target.rb_optional = null;
    target.ll_freedom = null;
    target.rb_freedom = null;
    target.nameText = null;
    target.alreadyStudyText = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views stop
    // referencing the activity.
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131231284.setOnClickListener(null);
    view2131231284 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
    view2131231262.setOnClickListener(null);
    view2131231262 = null;
  }
}
