/*
 * Binds SortColumnFragment's list view and pull-to-refresh frame from a root view into its fields,
 * and unbind clears them again.
 */
package com.edu.lzdx.liangjianpro.ui.column.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.edu.lzdx.liangjianpro.R;

public class SortColumnFragment_ViewBinding implements Unbinder {
  private SortColumnFragment target;

  @UiThread
  public SortColumnFragment_ViewBinding(SortColumnFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // either view fails at bind time.
    target.columnListView = Utils.findRequiredViewAsType(source, R.id.column_list_view, "field 'columnListView'", ListView.class);
    target.testListViewFrame = Utils.findRequiredViewAsType(source, R.id.test_list_view_frame, "field 'testListViewFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortColumnFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.columnListView = null;
    target.testListViewFrame = null;
  }
}
