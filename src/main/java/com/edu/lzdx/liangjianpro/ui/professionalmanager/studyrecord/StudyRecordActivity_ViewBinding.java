/*
 * Binds StudyRecordActivity's back icon, list, empty view and refresh layout, and routes back-icon
 * clicks to onclicks. The one-argument constructor binds against the window's decor view; the
 * two-argument form accepts any root view. unbind clears every bound field and detaches the click
 * listener, and it may run only once.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.studyrecord;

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

public class StudyRecordActivity_ViewBinding implements Unbinder {
  private StudyRecordActivity target;

  /**
   * The back-icon view is kept so unbind can remove its click listener.
   */
  private View view2131231126;

  @UiThread
  public StudyRecordActivity_ViewBinding(StudyRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyRecordActivity_ViewBinding(final StudyRecordActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once and used both as the field and as the click target; a missing id throws.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onclicks'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231126 = view;
    // The debouncing listener drops rapid repeat clicks before calling onclicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclicks(v);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.emptyRel = Utils.findRequiredViewAsType(source, R.id.emptyRel, "field 'emptyRel'", RelativeLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyRecordActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.recycler = null;
    target.emptyRel = null;
    target.smartRefresh = null;

    // Removing the listener means the view no longer reaches the old activity after unbind.
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
  }
}
