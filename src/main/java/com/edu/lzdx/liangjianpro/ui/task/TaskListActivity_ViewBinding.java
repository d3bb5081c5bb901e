/*
 * Connects the views of a TaskListActivity to its fields and sends clicks on the back icon and the
 * four filter rows to the activity's one onClick(View) method. The constructor finds each view by
 * id under a root view, casts it and stores it on the activity. It also keeps the clickable views
 * in its own fields. unbind later clears the activity's fields and detaches those listeners, and
 * it may run only once per binding.
 */
package com.edu.lzdx.liangjianpro.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class TaskListActivity_ViewBinding implements Unbinder {
  private TaskListActivity target;

  /**
   * Clickable views are also kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after it has nulled the activity's references.
   */
  private View backIvView;

  private View llAllView;

  private View llToDoView;

  private View llDoneView;

  private View llExpireView;

  @UiThread
  public TaskListActivity_ViewBinding(TaskListActivity target) {
    // With only an activity given, the window's decor view is the root, so every id is searched
    // across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, with the quoted description, if the id is missing under source or
   * the view is not of the requested class. All five click listeners call the same target.onClick,
   * which must tell them apart by the view passed in.
   */
  @UiThread
  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener drops clicks that follow too quickly, so a double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rbToDo = Utils.findRequiredViewAsType(source, R.id.rb_to_do, "field 'rbToDo'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_to_do, "field 'llToDo' and method 'onClick'");
    target.llToDo = Utils.castView(view, R.id.ll_to_do, "field 'llToDo'", LinearLayout.class);
    llToDoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rbDone = Utils.findRequiredViewAsType(source, R.id.rb_done, "field 'rbDone'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_done, "field 'llDone' and method 'onClick'");
    target.llDone = Utils.castView(view, R.id.ll_done, "field 'llDone'", LinearLayout.class);
    llDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rbExpire = Utils.findRequiredViewAsType(source, R.id.rb_expire, "field 'rbExpire'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_expire, "field 'llExpire' and method 'onClick'");
    target.llExpire = Utils.castView(view, R.id.ll_expire, "field 'llExpire'", LinearLayout.class);
    llExpireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sortVp = Utils.findRequiredViewAsType(source, R.id.sort_vp, "field 'sortVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.rbAll = null;
    target.llAll = null;
    target.rbToDo = null;
    target.llToDo = null;
    target.rbDone = null;
    target.llDone = null;
    target.rbExpire = null;
    target.llExpire = null;
    target.sortVp = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity through the
    // captured target.
    backIvView.setOnClickListener(null);
    backIvView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    llToDoView.setOnClickListener(null);
    llToDoView = null;
    llDoneView.setOnClickListener(null);
    llDoneView = null;
    llExpireView.setOnClickListener(null);
    llExpireView = null;
  }
}
