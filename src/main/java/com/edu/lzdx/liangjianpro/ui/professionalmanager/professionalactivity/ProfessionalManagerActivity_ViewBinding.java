/*
 * Connects ProfessionalManagerActivity's view fields to views looked up by id under a root view,
 * and routes clicks on the back button, record row and detail image to its onClicks method. The
 * constructor does all lookups and listener setup in one pass. unbind reverses this, clearing the
 * fields and listeners so the activity's views can be released. The three click views are kept in
 * fields so that unbind can detach their listeners.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.professionalactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class ProfessionalManagerActivity_ViewBinding implements Unbinder {
  private ProfessionalManagerActivity target;
  private View view2131231126;
  private View view2131231786;
  private View view2131231079;

  @UiThread public ProfessionalManagerActivity_ViewBinding(ProfessionalManagerActivity target) {
    // Uses the activity's window decor view as the root, so the content layout must already be set
    // on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public ProfessionalManagerActivity_ViewBinding(
      final ProfessionalManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and the quoted description
    // goes into the error message.
    target.courseRecycler =
        Utils.findRequiredViewAsType(source, R.id.courseRecycler, "field 'courseRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClicks'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231126 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap runs onClicks
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.toRecord, "field 'toRecord' and method 'onClicks'");
    target.toRecord = Utils.castView(view, R.id.toRecord, "field 'toRecord'", LinearLayout.class);
    view2131231786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagDetail, "field 'imagDetail' and method 'onClicks'");
    target.imagDetail = Utils.castView(view, R.id.imagDetail, "field 'imagDetail'", ImageView.class);
    view2131231079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.warn_text = Utils.findRequiredViewAsType(source, R.id.warn_text, "field 'warn_text'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    ProfessionalManagerActivity target = this.target;
    // A second unbind throws here; clearing target first is what makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseRecycler = null;
    target.iv_back = null;
    target.name = null;
    target.rel = null;
    target.toRecord = null;
    target.imagDetail = null;
    target.warn_text = null;

    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131231786.setOnClickListener(null);
    view2131231786 = null;
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
  }
}
