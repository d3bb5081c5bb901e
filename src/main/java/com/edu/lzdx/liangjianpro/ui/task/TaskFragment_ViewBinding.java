/*
 * Binds TaskFragment's list, pull-to-refresh frame and error-page views to its fields by resource
 * id. It searches the root view passed in, which is the view the fragment inflates. unbind() drops
 * the target first and then nulls each field, so calling it twice throws.
 */
package com.edu.lzdx.liangjianpro.ui.task;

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

public class TaskFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind(), which is what the second-call check tests.
   */
  private TaskFragment target;

  @UiThread
  public TaskFragment_ViewBinding(TaskFragment target, View source) {
    this.target = target;

    target.taskListView = Utils.findRequiredViewAsType(source, R.id.task_list_view, "field 'taskListView'", ListView.class);
    // Resolved as the library's PtrClassicFrameLayout; a different view class under this id makes
    // the lookup throw.
    target.testListViewFrame = Utils.findRequiredViewAsType(source, R.id.test_list_view_frame, "field 'testListViewFrame'", PtrClassicFrameLayout.class);

    // Bound as a plain View, so no class check is made for ic_error.
    target.ic_error = Utils.findRequiredView(source, R.id.ic_error, "field 'ic_error'");
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_img_net = Utils.findRequiredViewAsType(source, R.id.iv_img_net, "field 'iv_img_net'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    // Reached on a repeated unbind(), because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskListView = null;
    target.testListViewFrame = null;

    target.ic_error = null;
    target.tv_message = null;
    target.tv_net = null;
    target.iv_img = null;
    target.iv_img_net = null;
  }
}
