/*
 * Wires LivePlayActivity's layout views to its fields and sends clicks on six of them to its
 * onCLicks method, then undoes all of this in unbind. The constructor looks up each id under the
 * given root view, and each lookup fails with an exception naming the field if the view is missing
 * or has another type. Each clickable view is also kept in its own field so unbind can detach its
 * listener later. Binding must happen after the activity's layout is set, and unbind may run only
 * once.
 */
package com.edu.lzdx.liangjianpro.liveplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class LivePlayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private LivePlayActivity target;

  /**
   * Each of these view fields holds one clickable view found while binding, kept only so unbind
   * can clear its click listener later.
   */
  private View view2131230864;

  private View view2131230851;

  private View view2131230910;

  private View view2131231081;

  private View view2131230773;

  private View view2131231414;

  @UiThread
  public LivePlayActivity_ViewBinding(LivePlayActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlayActivity_ViewBinding(final LivePlayActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so the error for a missing view
    // reports both.
    view = Utils.findRequiredView(source, R.id.camera, "field 'camera' and method 'onCLicks'");
    target.camera = Utils.castView(view, R.id.camera, "field 'camera'", ImageView.class);
    view2131230864 = view;
    // ButterKnife's debouncing listener ignores clicks that follow a handled click too quickly.
    // Every clickable view here shares the one onCLicks handler, which has to tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_star_live, "field 'btn_star_live' and method 'onCLicks'");
    target.btn_star_live = Utils.castView(view, R.id.btn_star_live, "field 'btn_star_live'", Button.class);
    view2131230851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeLive, "field 'closeLive' and method 'onCLicks'");
    target.closeLive = Utils.castView(view, R.id.closeLive, "field 'closeLive'", ImageView.class);
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLicks(p0);
      }
    });
    // editText has no click method, so it is found and type-checked in one call, with no listener
    // and no saved view reference.
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imagSelect, "field 'imagSelect' and method 'onCLicks'");
    target.imagSelect = Utils.castView(view, R.id.imagSelect, "field 'imagSelect'", ImageView.class);
    view2131231081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLicks(p0);
      }
    });
    target.editRel = Utils.findRequiredViewAsType(source, R.id.editRel, "field 'editRel'", RelativeLayout.class);
    target.liveShowRel = Utils.findRequiredViewAsType(source, R.id.liveShowRel, "field 'liveShowRel'", RelativeLayout.class);
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.liveTitle, "field 'liveTitle'", TextView.class);
    target.timeDetailLinear = Utils.findRequiredViewAsType(source, R.id.timeDetailLinear, "field 'timeDetailLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addFriend, "field 'addFriend' and method 'onCLicks'");
    target.addFriend = Utils.castView(view, R.id.addFriend, "field 'addFriend'", ImageView.class);
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLicks(p0);
      }
    });
    target.companyInformation = Utils.findRequiredViewAsType(source, R.id.companyInformation, "field 'companyInformation'", LinearLayout.class);
    target.timeLinear = Utils.findRequiredViewAsType(source, R.id.timeLinear, "field 'timeLinear'", LinearLayout.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    // peopleNum is a TextView, yet it is clickable, so it gets the same listener pattern as the
    // image views above.
    view = Utils.findRequiredView(source, R.id.peopleNum, "field 'peopleNum' and method 'onCLicks'");
    target.peopleNum = Utils.castView(view, R.id.peopleNum, "field 'peopleNum'", TextView.class);
    view2131231414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLicks(p0);
      }
    });
    target.netWorkStatus = Utils.findRequiredViewAsType(source, R.id.netWorkStatus, "field 'netWorkStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the field can be nulled before the fields are cleared; a second
    // call then finds null and throws.
    LivePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout once the bindings are
    // released.
    target.camera = null;
    target.btn_star_live = null;
    target.closeLive = null;
    target.editText = null;
    target.imagSelect = null;
    target.editRel = null;
    target.liveShowRel = null;
    target.liveTitle = null;
    target.timeDetailLinear = null;
    target.addFriend = null;
    target.companyInformation = null;
    target.timeLinear = null;
    target.chronometer = null;
    target.peopleNum = null;
    target.netWorkStatus = null;

    // Each listener is removed before its view is dropped, because the anonymous listeners hold
    // the activity and would otherwise keep it reachable through the view.
    view2131230864.setOnClickListener(null);
    view2131230864 = null;
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
  }
}
