/*
 * Connects SettingActivity's @BindView fields and its onClick handler to views in the window. The
 * constructor looks up each id under the source view, casts the view to the field's declared type
 * and assigns it on the activity. For the nine clickable ids it also keeps the view in a private
 * field and installs a listener that forwards to target.onClick. unbind reverses all of this, and
 * it may be called only once. An id that is missing or has the wrong view type makes the
 * constructor throw.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;
import com.suke.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it as the marker that bindings were already cleared.
   */
  private SettingActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View backIvView;
  private View rlCacheView;
  private View rlAboutUsView;
  private View rlUpdateView;
  private View viewSharpnessView;
  private View viewBluetoothView;
  private View rlPermissionView;
  private View rlEditView;
  private View logoutLinearView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a lookup failure reports which of
    // them needs the id.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which guards
    // against a double tap opening two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_cache, "field 'rlCache' and method 'onClick'");
    target.rlCache = Utils.castView(view, R.id.rl_cache, "field 'rlCache'", RelativeLayout.class);
    rlCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onClick'");
    target.rlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.logoutTv = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logoutTv'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_update, "field 'rl_update' and method 'onClick'");
    target.rl_update = Utils.castView(view, R.id.rl_update, "field 'rl_update'", RelativeLayout.class);
    rlUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_sharpness, "field 'view_sharpness' and method 'onClick'");
    target.view_sharpness = Utils.castView(view, R.id.view_sharpness, "field 'view_sharpness'", RelativeLayout.class);
    viewSharpnessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is forwarded to onClick like the others, even though onClick has no case for its
    // id.
    view = Utils.findRequiredView(source, R.id.view_bluetooth, "field 'view_bluetooth' and method 'onClick'");
    target.view_bluetooth = Utils.castView(view, R.id.view_bluetooth, "field 'view_bluetooth'", LinearLayout.class);
    viewBluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sw_video = Utils.findRequiredViewAsType(source, R.id.sw_video, "field 'sw_video'", SwitchButton.class);
    target.tv_sharpness = Utils.findRequiredViewAsType(source, R.id.tv_sharpness, "field 'tv_sharpness'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_permission, "field 'rl_permission' and method 'onClick'");
    target.rl_permission = Utils.castView(view, R.id.rl_permission, "field 'rl_permission'", RelativeLayout.class);
    rlPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit, "field 'rl_edit' and method 'onClick'");
    target.rl_edit = Utils.castView(view, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
    rlEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last; it is the row that onCreate shows or hides depending on the token.
    view = Utils.findRequiredView(source, R.id.logoutLinear, "field 'logoutLinear' and method 'onClick'");
    target.logoutLinear = Utils.castView(view, R.id.logoutLinear, "field 'logoutLinear'", LinearLayout.class);
    logoutLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the work below, so the null check above catches any repeated call.
    this.target = null;

    // Nulling the activity's fields drops its references to the inflated views.
    target.backIv = null;
    target.iv1 = null;
    target.rlCache = null;
    target.rlAboutUs = null;
    target.tvCache = null;
    target.logoutTv = null;
    target.tv_version = null;
    target.rl_update = null;
    target.view_sharpness = null;
    target.view_bluetooth = null;
    target.sw_video = null;
    target.tv_sharpness = null;
    target.rl_permission = null;
    target.rl_edit = null;
    target.logoutLinear = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable.
    backIvView.setOnClickListener(null);
    backIvView = null;
    rlCacheView.setOnClickListener(null);
    rlCacheView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    rlUpdateView.setOnClickListener(null);
    rlUpdateView = null;
    viewSharpnessView.setOnClickListener(null);
    viewSharpnessView = null;
    viewBluetoothView.setOnClickListener(null);
    viewBluetoothView = null;
    rlPermissionView.setOnClickListener(null);
    rlPermissionView = null;
    rlEditView.setOnClickListener(null);
    rlEditView = null;
    logoutLinearView.setOnClickListener(null);
    logoutLinearView = null;
  }
}
