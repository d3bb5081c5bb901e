/*
 * Binds each view field of a TaskAllFragment to its layout view by id, and clears the fields
 * again. The constructor looks up all seven ids in the given root view. unbind nulls the same
 * seven fields, so the fragment no longer holds the view tree. The two calls run in that order,
 * and each may run only once.
 */
package com.edu.lzdx.liangjianpro.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.view.CirclePgBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class TaskAllFragment_ViewBinding implements Unbinder {
  private TaskAllFragment target;

  @UiThread
  public TaskAllFragment_ViewBinding(TaskAllFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when an id is missing
    // or the view has another type, so the layout must contain all seven views.
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", CirclePgBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlLastTask = Utils.findRequiredViewAsType(source, R.id.rl_last_task, "field 'rlLastTask'", LinearLayout.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.ivTask = Utils.findRequiredViewAsType(source, R.id.iv_task, "field 'ivTask'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAllFragment target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubtitle = null;
    target.tvTitle = null;
    target.progressBar = null;
    target.tvTime = null;
    target.rlLastTask = null;
    target.rvTask = null;
    target.ivTask = null;
  }
}
