/*
 * Wires the views of a ColumnListActivity layout into the activity's fields and clears them again.
 * The two-argument constructor looks up each view by id under a root view and stores it in the
 * matching field. Unbind nulls the same fields and drops the target, so the two must run in that
 * order, and unbind may run only once.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.edu.lzdx.liangjianpro.R;

public class ColumnListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private ColumnListActivity target;

  @UiThread
  public ColumnListActivity_ViewBinding(ColumnListActivity target) {
    // With no root given, the search starts at the window's decor view, which holds the whole
    // content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumnListActivity_ViewBinding(ColumnListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is not of the given class, so a layout change shows up at bind time rather than as a
    // later null.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.tvCate1 = Utils.findRequiredViewAsType(source, R.id.tv_cate_1, "field 'tvCate1'", TextView.class);
    target.ivCate1 = Utils.findRequiredViewAsType(source, R.id.iv_cate_1, "field 'ivCate1'", ImageView.class);
    target.llCate1 = Utils.findRequiredViewAsType(source, R.id.ll_cate_1, "field 'llCate1'", LinearLayout.class);
    target.tvCate2 = Utils.findRequiredViewAsType(source, R.id.tv_cate_2, "field 'tvCate2'", TextView.class);
    target.ivCate2 = Utils.findRequiredViewAsType(source, R.id.iv_cate_2, "field 'ivCate2'", ImageView.class);
    target.llCate2 = Utils.findRequiredViewAsType(source, R.id.ll_cate_2, "field 'llCate2'", LinearLayout.class);
    target.tvCate3 = Utils.findRequiredViewAsType(source, R.id.tv_cate_3, "field 'tvCate3'", TextView.class);
    target.ivCate3 = Utils.findRequiredViewAsType(source, R.id.iv_cate_3, "field 'ivCate3'", ImageView.class);
    target.llCate3 = Utils.findRequiredViewAsType(source, R.id.ll_cate_3, "field 'llCate3'", LinearLayout.class);
    target.columnListView = Utils.findRequiredViewAsType(source, R.id.column_list_view, "field 'columnListView'", ListView.class);
    target.testListViewFrame = Utils.findRequiredViewAsType(source, R.id.test_list_view_frame, "field 'testListViewFrame'", PtrClassicFrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnListActivity target = this.target;
    // A second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.tvCate1 = null;
    target.ivCate1 = null;
    target.llCate1 = null;
    target.tvCate2 = null;
    target.ivCate2 = null;
    target.llCate2 = null;
    target.tvCate3 = null;
    target.ivCate3 = null;
    target.llCate3 = null;
    target.columnListView = null;
    target.testListViewFrame = null;
    target.tvTitle = null;
  }
}
