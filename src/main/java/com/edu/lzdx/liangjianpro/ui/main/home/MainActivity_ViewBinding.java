/*
 * Binds MainActivity's radio buttons, radio group and ViewPager by id, and routes clicks on the
 * three buttons to onClickView through debouncing listeners. unbind reverses this and may run only
 * once.
 */
package com.edu.lzdx.liangjianpro.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View rbOneView;
  private View rbTwoView;
  private View rbThreeView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the description string in its message.
    view = Utils.findRequiredView(source, R.id.rbOne, "field 'rbOne' and method 'onClickView'");
    target.rbOne = Utils.castView(view, R.id.rbOne, "field 'rbOne'", RadioButton.class);
    rbOneView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbTwo, "field 'rbTwo' and method 'onClickView'");
    target.rbTwo = Utils.castView(view, R.id.rbTwo, "field 'rbTwo'", RadioButton.class);
    rbTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbThree, "field 'rbThree' and method 'onClickView'");
    target.rbThree = Utils.castView(view, R.id.rbThree, "field 'rbThree'", RadioButton.class);
    rbThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.bottomRg = Utils.findRequiredViewAsType(source, R.id.bottomRg, "field 'bottomRg'", RadioGroup.class);
    target.vp_view = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vp_view'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbOne = null;
    target.rbTwo = null;
    target.rbThree = null;
    target.bottomRg = null;
    target.vp_view = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    rbOneView.setOnClickListener(null);
    rbOneView = null;
    rbTwoView.setOnClickListener(null);
    rbTwoView = null;
    rbThreeView.setOnClickListener(null);
    rbThreeView = null;
  }
}
