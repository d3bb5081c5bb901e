/*
 * Looks up by resource id each view that BranchDetailActivity's annotated fields name, assigns
 * them into those fields, and clears them all on unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument form takes any root view. Each lookup fails if the id
 * is missing or the view has another type, so the layout must contain every listed view.
 */
package com.edu.lzdx.liangjianpro.ui.branch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.edu.lzdx.liangjianpro.R;

public class BranchDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private BranchDetailActivity target;

  @UiThread
  public BranchDetailActivity_ViewBinding(BranchDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BranchDetailActivity_ViewBinding(BranchDetailActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'desTv'", TextView.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.classListView = Utils.findRequiredViewAsType(source, R.id.class_list_view, "field 'classListView'", ListView.class);
    target.testListViewFrame = Utils.findRequiredViewAsType(source, R.id.test_list_view_frame, "field 'testListViewFrame'", PtrClassicFrameLayout.class);
    // The error container is bound as a plain View, so any view type with that id fits.
    target.ic_error = Utils.findRequiredView(source, R.id.ic_error, "field 'ic_error'");
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_img_net = Utils.findRequiredViewAsType(source, R.id.iv_img_net, "field 'iv_img_net'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this object stops referring to the activity.
    this.target = null;

    target.backIv = null;
    target.nameTv = null;
    target.desTv = null;
    target.iconIv = null;
    target.tvNum = null;
    target.classListView = null;
    target.testListViewFrame = null;
    target.ic_error = null;
    target.tv_message = null;
    target.tv_net = null;
    target.iv_img = null;
    target.iv_img_net = null;
  }
}
