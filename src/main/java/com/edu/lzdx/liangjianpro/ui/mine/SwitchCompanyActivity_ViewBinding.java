/*
 * Binds SwitchCompanyActivity's back button and list view from the window, casting each to its
 * field type. It installs no listeners, because the activity attaches its own click and item
 * listeners in code. unbind nulls both fields and throws if it is called a second time.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class SwitchCompanyActivity_ViewBinding implements Unbinder {
  private SwitchCompanyActivity target;

  @UiThread
  public SwitchCompanyActivity_ViewBinding(SwitchCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchCompanyActivity_ViewBinding(SwitchCompanyActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.columnListView = Utils.findRequiredViewAsType(source, R.id.columnListView, "field 'columnListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails the check above.
    this.target = null;

    target.backIv = null;
    target.columnListView = null;
  }
}
