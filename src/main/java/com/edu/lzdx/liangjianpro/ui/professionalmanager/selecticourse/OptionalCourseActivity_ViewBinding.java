/*
 * Binds the activity's views and routes taps on the back, select-row, next and select-all views to
 * onClicks. The two-argument constructor looks up each view by id under the given root and stores
 * it in the activity's fields. It also keeps the clickable views so that unbind can detach their
 * listeners later. unbind clears the fields and listeners and can succeed only once.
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

public class OptionalCourseActivity_ViewBinding implements Unbinder {
  private OptionalCourseActivity target;

  private View ivBackView;

  private View selectLinearView;

  private View nextTextView;

  private View selectAllView;

  @UiThread
  public OptionalCourseActivity_ViewBinding(OptionalCourseActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptionalCourseActivity_ViewBinding(final OptionalCourseActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is missing, so the layout must contain every id
    // looked up here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClicks'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Debouncing wrapper so that rapid repeated taps do not call onClicks twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectLinear, "field 'selectLinear' and method 'onClicks'");
    target.selectLinear = Utils.castView(view, R.id.selectLinear, "field 'selectLinear'", LinearLayout.class);
    selectLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'onClicks'");
    target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", TextView.class);
    nextTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.selectFlag = Utils.findRequiredViewAsType(source, R.id.selectFlag, "field 'selectFlag'", ImageView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
    target.totalCourse = Utils.findRequiredViewAsType(source, R.id.totalCourse, "field 'totalCourse'", TextView.class);
    // selectAll has no field in the activity; only its view is kept, so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.selectAll, "method 'onClicks'");
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    OptionalCourseActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.selectLinear = null;
    target.nextText = null;
    target.recycler = null;
    target.selectFlag = null;
    target.textNum = null;
    target.totalCourse = null;

    // Listeners are removed so the views no longer hold the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    selectLinearView.setOnClickListener(null);
    selectLinearView = null;
    nextTextView.setOnClickListener(null);
    nextTextView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
