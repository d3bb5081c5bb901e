/*
 * Binds RequiredCourseActivity's views by id under a root view and sends clicks on the back icon,
 * the next text and the select-all row to its onClicks method through debounced listeners. The
 * one-argument constructor uses the activity's window decor view as that root. The three clickable
 * views are kept so that unbind can detach their listeners. unbind also nulls every bound field
 * and throws if it is called a second time.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.selecticourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class RequiredCourseActivity_ViewBinding implements Unbinder {
  private RequiredCourseActivity target;

  private View viewIvBack;

  private View viewNextText;

  private View viewSelectLinear;

  @UiThread
  public RequiredCourseActivity_ViewBinding(RequiredCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequiredCourseActivity_ViewBinding(final RequiredCourseActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView helpers throw when the id is absent from the layout, so a layout
    // missing any of these views fails at bind time rather than later.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClicks'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on one of these views
    // does not run onClicks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'onClicks'");
    target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", TextView.class);
    viewNextText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectLinear, "field 'selectLinear' and method 'onClicks'");
    target.selectLinear = Utils.castView(view, R.id.selectLinear, "field 'selectLinear'", LinearLayout.class);
    viewSelectLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    target.selectFlag = Utils.findRequiredViewAsType(source, R.id.selectFlag, "field 'selectFlag'", ImageView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
    target.totalCourse = Utils.findRequiredViewAsType(source, R.id.totalCourse, "field 'totalCourse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequiredCourseActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.iv_back = null;
    target.nextText = null;
    target.selectLinear = null;
    target.selectFlag = null;
    target.textNum = null;
    target.totalCourse = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewNextText.setOnClickListener(null);
    viewNextText = null;
    viewSelectLinear.setOnClickListener(null);
    viewSelectLinear = null;
  }
}
