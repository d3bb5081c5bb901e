/*
 * Fills and clears the three view fields of a MainRankAdapter.ViewHolder for ButterKnife. The
 * constructor looks up each id in the row view and casts it to the field's type, and unbind nulls
 * the fields so the holder stops referencing the views.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class MainRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainRankAdapter.ViewHolder target;

  @UiThread
  public MainRankAdapter$ViewHolder_ViewBinding(MainRankAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_study_percent, "field 'tvPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRankAdapter.ViewHolder target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvPercent = null;
  }
}
