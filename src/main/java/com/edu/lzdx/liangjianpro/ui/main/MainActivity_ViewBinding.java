/*
 * Binds MainActivity's three tab radio buttons and its radio group from a root view, and routes
 * each button's clicks to MainActivity.onClick. unbind undoes all of this. The button views are
 * kept in their own fields so that unbind can remove their listeners after clearing the activity's
 * fields.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View rbOneClick;
  private View rbTwoClick;
  private View rbThreeClick;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each button is looked up once, cast to RadioButton, stored for unbind and given a listener.
    // A missing id or a wrong view type throws here.
    view = Utils.findRequiredView(source, R.id.rbOne, "field 'rbOne' and method 'onClick'");
    target.rbOne = Utils.castView(view, R.id.rbOne, "field 'rbOne'", RadioButton.class);
    rbOneClick = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. Otherwise it passes
    // the view to onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbTwo, "field 'rbTwo' and method 'onClick'");
    target.rbTwo = Utils.castView(view, R.id.rbTwo, "field 'rbTwo'", RadioButton.class);
    rbTwoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbThree, "field 'rbThree' and method 'onClick'");
    target.rbThree = Utils.castView(view, R.id.rbThree, "field 'rbThree'", RadioButton.class);
    rbThreeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The radio group gets no listener, so only its field is set.
    target.bottomRg = Utils.findRequiredViewAsType(source, R.id.bottomRg, "field 'bottomRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbOne = null;
    target.rbTwo = null;
    target.rbThree = null;
    target.bottomRg = null;

    // Listeners are removed so the buttons no longer call into the cleared activity.
    rbOneClick.setOnClickListener(null);
    rbOneClick = null;
    rbTwoClick.setOnClickListener(null);
    rbTwoClick = null;
    rbThreeClick.setOnClickListener(null);
    rbThreeClick = null;
  }
}
