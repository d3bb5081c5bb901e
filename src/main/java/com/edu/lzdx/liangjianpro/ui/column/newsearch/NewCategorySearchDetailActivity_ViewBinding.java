/*
 * Connects NewCategorySearchDetailActivity to its layout with ButterKnife. The constructor looks
 * up each required view by id and stores it in the activity's fields, and for the clickable ones
 * it attaches a debouncing listener that forwards the tap to the activity's OnCkick method. Views
 * that only need a click handler are kept in this class's private fields so that unbind can later
 * remove their listeners. unbind releases the activity's view fields and every listener, and a
 * second call throws.
 */
package com.edu.lzdx.liangjianpro.ui.column.newsearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

/**
 * Holds the bound activity only between construction and unbind; a null target marks the binding
 * as already released.
 */
public class NewCategorySearchDetailActivity_ViewBinding implements Unbinder {
  private NewCategorySearchDetailActivity target;

  /**
   * Each ...ClickView field keeps a view that received a listener so unbind can detach it. This
   * includes views with no activity field, such as click, searchRel, select, level_select and
   * total_rank.
   */
  private View level1ClickView;

  private View level2ClickView;

  private View level3ClickView;

  private View total1ClickView;

  private View total2ClickView;

  private View total3ClickView;

  private View total0ClickView;

  private View clickView;

  private View searchRelClickView;

  private View selectClickView;

  private View levelSelectClickView;

  private View totalRankClickView;

  @UiThread
  public NewCategorySearchDetailActivity_ViewBinding(NewCategorySearchDetailActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity view tree. The activity's content view must already be set, or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Each findRequiredView call throws, quoting the description
   * string, when the id is absent or the view is not of the requested class. A layout that drops
   * any of these ids therefore fails here rather than later.
   */
  @UiThread
  public NewCategorySearchDetailActivity_ViewBinding(final NewCategorySearchDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.balckBac = Utils.findRequiredViewAsType(source, R.id.balck_bac, "field 'balckBac'", RelativeLayout.class);
    target.lv_menu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lv_menu'", ListView.class);
    target.lv_home = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'lv_home'", ListView.class);
    target.category_rel = Utils.findRequiredViewAsType(source, R.id.category_rel, "field 'category_rel'", LinearLayout.class);
    target.level_rel = Utils.findRequiredViewAsType(source, R.id.level_rel, "field 'level_rel'", RelativeLayout.class);
    target.total_rel = Utils.findRequiredViewAsType(source, R.id.total_rel, "field 'total_rel'", RelativeLayout.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.totalText, "field 'totalText'", TextView.class);
    target.levelText = Utils.findRequiredViewAsType(source, R.id.levelText, "field 'levelText'", TextView.class);
    target.categoryText = Utils.findRequiredViewAsType(source, R.id.categoryText, "field 'categoryText'", TextView.class);
    // level1 is fetched once as a plain View so the same instance can be cast into the field,
    // remembered for unbind and given a click listener.
    view = Utils.findRequiredView(source, R.id.level1, "field 'level1' and method 'OnCkick'");
    target.level1 = Utils.castView(view, R.id.level1, "field 'level1'", TextView.class);
    level1ClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. Every registered view shares the
    // same OnCkick handler, so the activity has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCkick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.level2, "field 'level2' and method 'OnCkick'");
    target.level2 = Utils.castView(view, R.id.level2, "field 'level2'", TextView.class);
    level2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCkick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.level3, "field 'level3' and method 'OnCkick'");
    target.level3 = Utils.castView(view, R.id.level3, "field 'level3'", TextView.class);
    level3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCkick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.total1, "field 'total1' and method 'OnCkick'");
    target.total1 = Utils.castView(view, R.id.total1, "field 'total1'", TextView.class);
    total1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCkick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.total2, "field 'total2' and method 'OnCkick'");
    target.total2 = Utils.castView(view, R.id.total2, "field 'total2'", TextView.class);
    total2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCkick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.total3, "field 'total3' and method 'OnCkick'");
    target.total3 = Utils.castView(view, R.id.total3, "field 'total3'", TextView.class);
    total3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCkick(p0);
      }
    });
    // Bound without a cast, so any view type under this id is accepted.
    target.ic_error = Utils.findRequiredView(source, R.id.ic_error, "field 'ic_error'");
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_img_net = Utils.findRequiredViewAsType(source, R.id.iv_img_net, "field 'iv_img_net'", ImageView.class);
    target.categoryImag = Utils.findRequiredViewAsType(source, R.id.categoryImag, "field 'categoryImag'", ImageView.class);
    target.levelImag = Utils.findRequiredViewAsType(source, R.id.levelImag, "field 'levelImag'", ImageView.class);
    target.totalImag = Utils.findRequiredViewAsType(source, R.id.totalImag, "field 'totalImag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.total0, "field 'total0' and method 'OnCkick'");
    target.total0 = Utils.castView(view, R.id.total0, "field 'total0'", TextView.class);
    total0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCkick(p0);
      }
    });
    // click, searchRel, select, level_select and total_rank have no activity field. Only their
    // listener is wired, so the reference to each of these views lives solely in this class.
    view = Utils.findRequiredView(source, R.id.click, "method 'OnCkick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCkick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchRel, "method 'OnCkick'");
    searchRelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCkick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "method 'OnCkick'");
    selectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCkick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.level_select, "method 'OnCkick'");
    levelSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCkick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.total_rank, "method 'OnCkick'");
    totalRankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCkick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field, so the clearing below still runs while
    // any repeated call finds null and is rejected.
    NewCategorySearchDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity fields to null drops its references to the views; code that reads them
    // after unbind gets null.
    target.listView = null;
    target.balckBac = null;
    target.lv_menu = null;
    target.lv_home = null;
    target.category_rel = null;
    target.level_rel = null;
    target.total_rel = null;
    target.totalText = null;
    target.levelText = null;
    target.categoryText = null;
    target.level1 = null;
    target.level2 = null;
    target.level3 = null;
    target.total1 = null;
    target.total2 = null;
    target.total3 = null;
    target.ic_error = null;
    target.tv_message = null;
    target.tv_net = null;
    target.iv_img = null;
    target.iv_img_net = null;
    target.categoryImag = null;
    target.levelImag = null;
    target.totalImag = null;
    target.total0 = null;

    // Listeners are detached before the references are dropped. Each anonymous listener captures
    // target, and would otherwise keep the activity reachable from its view.
    level1ClickView.setOnClickListener(null);
    level1ClickView = null;
    level2ClickView.setOnClickListener(null);
    level2ClickView = null;
    level3ClickView.setOnClickListener(null);
    level3ClickView = null;
    total1ClickView.setOnClickListener(null);
    total1ClickView = null;
    total2ClickView.setOnClickListener(null);
    total2ClickView = null;
    total3ClickView.setOnClickListener(null);
    total3ClickView = null;
    total0ClickView.setOnClickListener(null);
    total0ClickView = null;
    clickView.setOnClickListener(null);
    clickView = null;
    searchRelClickView.setOnClickListener(null);
    searchRelClickView = null;
    selectClickView.setOnClickListener(null);
    selectClickView = null;
    levelSelectClickView.setOnClickListener(null);
    levelSelectClickView = null;
    totalRankClickView.setOnClickListener(null);
    totalRankClickView = null;
  }
}
