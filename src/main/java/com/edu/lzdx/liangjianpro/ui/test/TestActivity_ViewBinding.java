/*
 * Finds each view that TestActivity declares with @BindView and assigns it to the matching field,
 * then nulls those fields on unbind. It attaches no listeners. The activity sets its own click
 * handlers after binding, in initView and in the fetch callback.
 */
package com.edu.lzdx.liangjianpro.ui.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.view.NoSlideViewPager;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  /**
   * Uses the window's decor view as the search root. The activity binds only after setContentView,
   * so the layout is present when the lookups run.
   */
  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // Any id missing from the layout, or a view of another class, makes the lookup throw with the
    // quoted field name, so the layout and these fields must change together.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'tvTimeCount'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.llPrevious = Utils.findRequiredViewAsType(source, R.id.ll_previous, "field 'llPrevious'", LinearLayout.class);
    target.llNext = Utils.findRequiredViewAsType(source, R.id.ll_next, "field 'llNext'", LinearLayout.class);
    target.sortVp = Utils.findRequiredViewAsType(source, R.id.sort_vp, "field 'sortVp'", NoSlideViewPager.class);
  }

  /**
   * Clears only the view fields. The activity's listeners stay on the views themselves.
   */
  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // A null target means unbind already ran, so a second call is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.rlToolbar = null;
    target.tvTimeCount = null;
    target.llTime = null;
    target.btnSubmit = null;
    target.tvCurrent = null;
    target.tvTotal = null;
    target.llPrevious = null;
    target.llNext = null;
    target.sortVp = null;
  }
}
