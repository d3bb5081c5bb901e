/*
 * Fills FragmentColumn's five view fields from the inflated layout and clears them again. The
 * constructor looks up each view by id and type, failing if any is missing or of the wrong type.
 * unbind nulls the same fields and works only once per binding.
 */
package com.edu.lzdx.liangjianpro.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class FragmentColumn_ViewBinding implements Unbinder {
  private FragmentColumn target;

  @UiThread
  public FragmentColumn_ViewBinding(FragmentColumn target, View source) {
    this.target = target;

    target.moreSortIv = Utils.findRequiredViewAsType(source, R.id.more_sort_iv, "field 'moreSortIv'", ImageView.class);
    target.sortRg = Utils.findRequiredViewAsType(source, R.id.sort_rg, "field 'sortRg'", RadioGroup.class);
    target.sortHsv = Utils.findRequiredViewAsType(source, R.id.sort_hsv, "field 'sortHsv'", HorizontalScrollView.class);
    target.rlSort = Utils.findRequiredViewAsType(source, R.id.rl_sort, "field 'rlSort'", RelativeLayout.class);
    target.sortVp = Utils.findRequiredViewAsType(source, R.id.sort_vp, "field 'sortVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentColumn target = this.target;
    // Clearing target on the first call makes any second unbind throw instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreSortIv = null;
    target.sortRg = null;
    target.sortHsv = null;
    target.rlSort = null;
    target.sortVp = null;
  }
}
