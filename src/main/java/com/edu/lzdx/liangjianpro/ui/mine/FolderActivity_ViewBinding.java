/*
 * Binds FolderActivity's annotated view fields and routes clicks on the back, sort and search
 * views to its onClick, then undoes all of that in unbind. The constructor looks up every view
 * under source, so it must run after the activity's layout is set. unbind may run only once
 * because it clears target.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FolderActivity_ViewBinding implements Unbinder {
  private FolderActivity target;

  /**
   * These keep the three clickable views (back, sort and search) so unbind can detach their
   * listeners after the activity's fields are nulled.
   */
  private View view2131230814;

  private View view2131231950;

  private View view2131231572;

  @UiThread
  public FolderActivity_ViewBinding(FolderActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FolderActivity_ViewBinding(final FolderActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when a required view
    // is missing.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131230814 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity's
    // single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClick'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", ImageView.class);
    view2131231950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvFolder = Utils.findRequiredViewAsType(source, R.id.rv_folder, "field 'rvFolder'", RecyclerView.class);
    target.srl_view = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srl_view'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onClick'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    view2131231572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llWhole = Utils.findRequiredViewAsType(source, R.id.ll_whole, "field 'llWhole'", LinearLayout.class);
    target.rlNoRecord = Utils.findRequiredViewAsType(source, R.id.rl_no_record, "field 'rlNoRecord'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.tvTitle = null;
    target.tvSort = null;
    target.rvFolder = null;
    target.srl_view = null;
    target.rlSearch = null;
    target.llWhole = null;
    target.rlNoRecord = null;

    // The listeners are removed so the views no longer reference the activity through them.
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131231950.setOnClickListener(null);
    view2131231950 = null;
    view2131231572.setOnClickListener(null);
    view2131231572 = null;
  }
}
