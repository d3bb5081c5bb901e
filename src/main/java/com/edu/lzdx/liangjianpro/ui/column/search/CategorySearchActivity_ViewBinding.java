/*
 * Connects CategorySearchActivity to its layout by finding each bound view under the given root
 * and storing it in the activity's field. Five of those views also get a debouncing click listener
 * that calls OnClicks. These five clickable views are kept here so unbind can detach their
 * listeners. unbind may run once; it nulls the activity's view fields and this object's
 * references.
 */
package com.edu.lzdx.liangjianpro.ui.column.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategorySearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private CategorySearchActivity target;

  /**
   * Each of these fields holds one clickable view from the constructor, so unbind can remove its
   * listener.
   */
  private View view2131231507;

  private View view2131231126;

  private View view2131231843;

  private View view2131230933;

  private View view2131231624;

  @UiThread
  public CategorySearchActivity_ViewBinding(CategorySearchActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategorySearchActivity_ViewBinding(final CategorySearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchRecler = Utils.findRequiredViewAsType(source, R.id.searchRecler, "field 'searchRecler'", RecyclerView.class);
    // Clickable views are first found as plain Views and then cast, so the same reference can take
    // a listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tv_category' and method 'OnClicks'");
    target.tv_category = Utils.castView(view, R.id.tv_category, "field 'tv_category'", ImageView.class);
    view2131231843 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks, so a quick double tap calls
    // OnClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'OnClicks'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicks(v);
      }
    });
    target.searchResultRecycler = Utils.findRequiredViewAsType(source, R.id.searchResultRecycler, "field 'searchResultRecycler'", RecyclerView.class);
    target.categoryLinear = Utils.findRequiredViewAsType(source, R.id.categoryLinear, "field 'categoryLinear'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.resetting, "field 'resetting' and method 'OnClicks'");
    target.resetting = Utils.castView(view, R.id.resetting, "field 'resetting'", TextView.class);
    view2131231507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'OnClicks'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131230933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchRel, "field 'searchRel' and method 'OnClicks'");
    target.searchRel = Utils.castView(view, R.id.searchRel, "field 'searchRel'", RelativeLayout.class);
    view2131231624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicks(v);
      }
    });
    // The required lookups throw if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.srl_view = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srl_view'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySearchActivity target = this.target;
    // A second unbind fails here instead of going on to touch views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchRecler = null;
    target.tv_category = null;
    target.iv_back = null;
    target.searchResultRecycler = null;
    target.categoryLinear = null;
    target.resetting = null;
    target.confirm = null;
    target.searchRel = null;
    target.srl_view = null;

    // Listeners are detached so the views no longer hold the activity through their click
    // callbacks.
    view2131231843.setOnClickListener(null);
    view2131231843 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131231507.setOnClickListener(null);
    view2131231507 = null;
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
    view2131231624.setOnClickListener(null);
    view2131231624 = null;
  }
}
