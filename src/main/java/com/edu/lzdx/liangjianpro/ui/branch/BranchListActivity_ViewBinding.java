/*
 * Looks up by resource id each view that BranchListActivity's annotated fields name and assigns it
 * into those fields. It searches the window's decor view by default, or a given root view. A
 * missing id or a wrong view type makes the lookup fail. unbind nulls every field again and can be
 * called only once.
 */
package com.edu.lzdx.liangjianpro.ui.branch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class BranchListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which marks the binding as released.
   */
  private BranchListActivity target;

  @UiThread
  public BranchListActivity_ViewBinding(BranchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BranchListActivity_ViewBinding(BranchListActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.branchListView = Utils.findRequiredViewAsType(source, R.id.branch_list_view, "field 'branchListView'", RecyclerView.class);
    // The error container is bound as a plain View, with no type check.
    target.ic_error = Utils.findRequiredView(source, R.id.ic_error, "field 'ic_error'");
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_img_net = Utils.findRequiredViewAsType(source, R.id.iv_img_net, "field 'iv_img_net'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchListActivity target = this.target;
    // Calling unbind a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.branchListView = null;
    target.ic_error = null;
    target.tv_message = null;
    target.tv_net = null;
    target.iv_img = null;
    target.iv_img_net = null;
  }
}
