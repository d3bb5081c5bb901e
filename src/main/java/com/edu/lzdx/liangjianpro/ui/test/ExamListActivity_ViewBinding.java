/*
 * Connects ExamListActivity's views to its fields and its click handler. The constructor finds
 * each required view by ID in the source view, which is the window's decor view by default, and
 * writes it into the matching activity field. The back button and the four tab rows are also kept
 * in fields here, and each gets a listener that forwards to target.onClick. unbind undoes this by
 * clearing the activity's fields and those listeners. It can succeed only once per binding.
 */
package com.edu.lzdx.liangjianpro.ui.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class ExamListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ExamListActivity target;

  private View view2131296301;

  private View view2131296480;

  private View view2131296528;

  private View view2131296493;

  private View view2131296496;

  @UiThread
  public ExamListActivity_ViewBinding(ExamListActivity target) {
    // With no explicit source, the views are looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamListActivity_ViewBinding(final ExamListActivity target, View source) {
    this.target = target;

    View view;
    // Views that also take clicks are found as plain views first, then cast, so the same view
    // object can be stored and its listener removed in unbind. A missing view or one of the wrong
    // type fails here with the quoted field description.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131296301 = view;
    // The debouncing listener drops rapid repeat taps, so target.onClick is not run for every one
    // of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and type-checked in one step; no reference is kept here because
    // they have no listener to remove.
    target.tvToExam = Utils.findRequiredViewAsType(source, R.id.tv_to_exam, "field 'tvToExam'", TextView.class);
    target.tvExam = Utils.findRequiredViewAsType(source, R.id.tv_exam, "field 'tvExam'", TextView.class);
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbToDo = Utils.findRequiredViewAsType(source, R.id.rb_to_do, "field 'rbToDo'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_to_do, "field 'llToDo' and method 'onClick'");
    target.llToDo = Utils.castView(view, R.id.ll_to_do, "field 'llToDo'", LinearLayout.class);
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbDone = Utils.findRequiredViewAsType(source, R.id.rb_done, "field 'rbDone'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_done, "field 'llDone' and method 'onClick'");
    target.llDone = Utils.castView(view, R.id.ll_done, "field 'llDone'", LinearLayout.class);
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbExpire = Utils.findRequiredViewAsType(source, R.id.rb_expire, "field 'rbExpire'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_expire, "field 'llExpire' and method 'onClick'");
    target.llExpire = Utils.castView(view, R.id.ll_expire, "field 'llExpire'", LinearLayout.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sortVp = Utils.findRequiredViewAsType(source, R.id.sort_vp, "field 'sortVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamListActivity target = this.target;
    // Makes unbind single-use: after the first call target is null, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding on to views after unbinding.
    target.backIv = null;
    target.tvToExam = null;
    target.tvExam = null;
    target.tvCredit = null;
    target.rbAll = null;
    target.llAll = null;
    target.rbToDo = null;
    target.llToDo = null;
    target.rbDone = null;
    target.llDone = null;
    target.rbExpire = null;
    target.llExpire = null;
    target.sortVp = null;

    // The listeners hold a reference to the activity through target, so each one is detached
    // before its stored view reference is dropped.
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
  }
}
