/*
 * Binds the views of a TaskDetailActivity layout to that activity's fields by resource id, and
 * clears them again. The constructor looks up each id under a root view with ButterKnife's Utils
 * helpers, which throw if a required view is missing or of the wrong class. The field names quoted
 * in each call appear in that error message. unbind() drops the target first and then nulls every
 * bound field, so a second unbind() fails fast instead of silently doing nothing.
 */
package com.edu.lzdx.liangjianpro.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it stays set until unbind(), and null means the bindings
   * were already cleared.
   */
  private TaskDetailActivity target;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target, View source) {
    // The target is stored before the lookups so that unbind() can later reach the same activity.
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tv_status_progress = Utils.findRequiredViewAsType(source, R.id.tv_status_progress, "field 'tv_status_progress'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTaskDes = Utils.findRequiredViewAsType(source, R.id.tv_task_des, "field 'tvTaskDes'", TextView.class);
    // The ExpandableListView under expandable_list_view is stored in a field named rvIndex; the
    // id, not the field name, decides which view is found.
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'rvIndex'", ExpandableListView.class);
    target.ivExpire = Utils.findRequiredViewAsType(source, R.id.iv_expire, "field 'ivExpire'", ImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
    target.tvCreditGot = Utils.findRequiredViewAsType(source, R.id.tv_credit_got, "field 'tvCreditGot'", TextView.class);
    target.tv_status_info = Utils.findRequiredViewAsType(source, R.id.tv_status_info, "field 'tv_status_info'", TextView.class);
    target.tv_test_info = Utils.findRequiredViewAsType(source, R.id.tv_test_info, "field 'tv_test_info'", TextView.class);
    target.llDes = Utils.findRequiredViewAsType(source, R.id.ll_des, "field 'llDes'", LinearLayout.class);
    target.view_btn_status = Utils.findRequiredViewAsType(source, R.id.view_btn_status, "field 'view_btn_status'", LinearLayout.class);

    // ic_error is bound as a plain View with no cast, so any view class in the layout is accepted
    // under that id.
    target.ic_error = Utils.findRequiredView(source, R.id.ic_error, "field 'ic_error'");
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_img_net = Utils.findRequiredViewAsType(source, R.id.iv_img_net, "field 'iv_img_net'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailActivity target = this.target;
    // A second unbind() call lands here because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the binding no longer refers to the activity once
    // unbinding starts.
    this.target = null;

    target.backIv = null;
    target.tvTaskName = null;
    target.tvProgress = null;
    target.tv_status_progress = null;
    target.tvStatus = null;
    target.tvTaskDes = null;
    target.rvIndex = null;
    target.ivExpire = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvCredit = null;
    target.tvCreditGot = null;
    target.tv_status_info = null;
    target.tv_test_info = null;
    target.llDes = null;
    target.view_btn_status = null;

    target.ic_error = null;
    target.tv_message = null;
    target.tv_net = null;
    target.iv_img = null;
    target.iv_img_net = null;
  }
}
