/*
 * Fills ShareWXDialog's six view fields by id and clears them again. Each lookup fails if its id
 * is missing from the layout or the view has a different type. unbind nulls the fields and drops
 * the target, so it may run only once.
 */
package com.edu.lzdx.liangjianpro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class ShareWXDialog_ViewBinding implements Unbinder {
  private ShareWXDialog target;

  @UiThread
  public ShareWXDialog_ViewBinding(ShareWXDialog target) {
    // Searches from the window's decor view, which contains the view set by setContentView. The
    // content must therefore be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareWXDialog_ViewBinding(ShareWXDialog target, View source) {
    this.target = target;

    target.ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
    target.ll_circle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'll_circle'", LinearLayout.class);
    target.tv_share_info = Utils.findRequiredViewAsType(source, R.id.tv_share_info, "field 'tv_share_info'", TextView.class);
    target.rl_close = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rl_close'", TextView.class);
    target.view_qq = Utils.findRequiredViewAsType(source, R.id.view_qq, "field 'view_qq'", LinearLayout.class);
    target.create_poster = Utils.findRequiredViewAsType(source, R.id.create_poster, "field 'create_poster'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareWXDialog target = this.target;
    // The target is cleared first, so a second unbind throws instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_chart = null;
    target.ll_circle = null;
    target.tv_share_info = null;
    target.rl_close = null;
    target.view_qq = null;
    target.create_poster = null;

  }
}
