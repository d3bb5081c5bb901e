/*
 * Connects a FragmentMain to the views of its inflated layout and later releases them. The
 * constructor looks up each required view by resource id under the source view, casts it to the
 * field's type and stores it on the target. Seven of those views also get a debouncing click
 * listener that passes the clicked view to target.onClickView, and they are remembered in private
 * fields. unbind undoes this: it nulls every view field on the target, detaches the stored
 * listeners and clears the stored views. It may run only once after the constructor, and a second
 * call throws.
 */
package com.edu.lzdx.liangjianpro.ui.main.fragment.column;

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
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class FragmentColumn_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it once and unbind resets it to null, and that
   * null is the only thing unbind checks to detect that bindings were already cleared.
   */
  private FragmentColumn target;

  /**
   * Each of the nine fields below holds a view that received a click listener. unbind nulls the
   * matching fields on the target first, so it needs these copies to detach the listeners
   * afterwards.
   */
  private View categoryTextClick;
  private View searchRelClick;
  private View shortImagClick;
  private View professionalManagerClick;
  private View floatBtnClick;
  private View seeAllLinearClick;
  private View seeAllLiveClick;
  private View ivMoreTopicClick;
  private View ivMoreClassClick;

  /**
   * Must run on the main thread because it calls setOnClickListener. Every id looked up must exist
   * under source. If one is missing, the library's lookup throws IllegalStateException quoting the
   * description string, which names the field and, for clickable views, the handler method.
   */
  @UiThread
  public FragmentColumn_ViewBinding(final FragmentColumn target, View source) {
    this.target = target;

    // Reused for each clickable view, because the one found instance is both cast into the target
    // field and given a listener.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", SmartRefreshLayout.class);
    target.categoryRecycler = Utils.findRequiredViewAsType(source, R.id.categoryRecycler, "field 'categoryRecycler'", RecyclerView.class);
    // Clickable views take two steps, find and then cast, so the plain View stays available for
    // the listener. castView throws if the view under this id is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.categoryText, "field 'categoryText' and method 'onClicks'");
    target.categoryText = Utils.castView(view, R.id.categoryText, "field 'categoryText'", LinearLayout.class);
    categoryTextClick = view;
    // The listener captures the final target and hands it the clicked view. onClicks serves all
    // nine views, so it has to tell them apart, for example by the clicked view's id. The
    // debouncing base class ignores further clicks on any such listener until the main thread runs
    // the re-enable step it posts, so a fast double tap reaches onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchRel, "field 'searchRel' and method 'onClicks'");
    target.searchRel = Utils.castView(view, R.id.searchRel, "field 'searchRel'", RelativeLayout.class);
    searchRelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shortImag, "field 'shortImag' and method 'onClicks'");
    target.shortImag = Utils.castView(view, R.id.shortImag, "field 'shortImag'", ImageView.class);
    shortImagClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.professional_manager, "field 'professional_manager' and method 'onClicks'");
    target.professional_manager = Utils.castView(view, R.id.professional_manager, "field 'professional_manager'", RoundedImageView.class);
    professionalManagerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.floatBtn, "field 'floatBtn' and method 'onClicks'");
    target.floatBtn = Utils.castView(view, R.id.floatBtn, "field 'floatBtn'", ImageView.class);
    floatBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    // Views with no listener use the combined lookup-and-cast call and keep no extra reference
    // here.
    target.top10RecyView = Utils.findRequiredViewAsType(source, R.id.top10RecyView, "field 'top10RecyView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.seeAllLinear, "field 'seeAllLinear' and method 'onClicks'");
    target.seeAllLinear = Utils.castView(view, R.id.seeAllLinear, "field 'seeAllLinear'", LinearLayout.class);
    seeAllLinearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    // Field names and layout ids differ in style here, for example ll_live_4_column is bound to
    // llLive4Column. Renaming either one means changing the id, the field and the description
    // string together.
    target.llLive4Column = Utils.findRequiredViewAsType(source, R.id.ll_live_4_column, "field 'llLive4Column'", LinearLayout.class);
    target.rlLive4Column = Utils.findRequiredViewAsType(source, R.id.rl_live_4_column, "field 'rlLive4Column'", RelativeLayout.class);
    target.ivLive4Column = Utils.findRequiredViewAsType(source, R.id.iv_live_4_column, "field 'ivLive4Column'", RoundedImageView.class);
    target.tvLiveName4Column = Utils.findRequiredViewAsType(source, R.id.tv_live_name_4_column, "field 'tvLiveName4Column'", TextView.class);
    target.tvLiveMsg4Column = Utils.findRequiredViewAsType(source, R.id.tv_live_msg_4_column, "field 'tvLiveMsg4Column'", TextView.class);
    view = Utils.findRequiredView(source, R.id.seeAllLive, "field 'seeAllLive' and method 'onClicks'");
    target.seeAllLive = Utils.castView(view, R.id.seeAllLive, "field 'seeAllLive'", LinearLayout.class);
    seeAllLiveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.liveTime, "field 'liveTime'", TextView.class);
    target.reservedText = Utils.findRequiredViewAsType(source, R.id.reservedText, "field 'reservedText'", TextView.class);
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.liveTitle, "field 'liveTitle'", TextView.class);
    target.specialRecy = Utils.findRequiredViewAsType(source, R.id.specialRecy, "field 'specialRecy'", RecyclerView.class);
    target.tabCourseRecy = Utils.findRequiredViewAsType(source, R.id.tabCourseRecy, "field 'tabCourseRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_more_topic, "field 'iv_more_topic' and method 'onClicks'");
    target.iv_more_topic = Utils.castView(view, R.id.iv_more_topic, "field 'iv_more_topic'", LinearLayout.class);
    ivMoreTopicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    target.latestRecy = Utils.findRequiredViewAsType(source, R.id.latestRecy, "field 'latestRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_more_Class, "field 'iv_more_Class' and method 'onClicks'");
    target.iv_more_Class = Utils.castView(view, R.id.iv_more_Class, "field 'iv_more_Class'", LinearLayout.class);
    ivMoreClassClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    target.newCourse = Utils.findRequiredViewAsType(source, R.id.newCourse, "field 'newCourse'", RelativeLayout.class);
    target.specialRel = Utils.findRequiredViewAsType(source, R.id.specialRel, "field 'specialRel'", RelativeLayout.class);
  }

  /**
   * Subclasses overriding this must call it, as CallSuper marks. It releases every reference the
   * constructor created.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentColumn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later line throws, the binder is already marked
    // as used and a retry fails fast instead of running again.
    this.target = null;

    // After this block every view field the constructor set on the fragment is null, so fragment
    // code that runs after unbind has to check for null before using them.
    target.banner = null;
    target.rlRefresh = null;
    target.categoryRecycler = null;
    target.categoryText = null;
    target.searchRel = null;
    target.shortImag = null;
    target.professional_manager = null;
    target.floatBtn = null;
    target.top10RecyView = null;
    target.seeAllLinear = null;
    target.llLive4Column = null;
    target.rlLive4Column = null;
    target.ivLive4Column = null;
    target.tvLiveName4Column = null;
    target.tvLiveMsg4Column = null;
    target.seeAllLive = null;
    target.liveTime = null;
    target.reservedText = null;
    target.liveTitle = null;
    target.specialRecy = null;
    target.tabCourseRecy = null;
    target.iv_more_topic = null;
    target.latestRecy = null;
    target.iv_more_Class = null;
    target.newCourse = null;
    target.specialRel = null;

    // Listeners are detached through the saved references because the target's own fields are
    // already null by now. Removing them also drops each anonymous listener's hold on the
    // fragment, so a late click no longer reaches onClicks.
    categoryTextClick.setOnClickListener(null);
    categoryTextClick = null;
    searchRelClick.setOnClickListener(null);
    searchRelClick = null;
    shortImagClick.setOnClickListener(null);
    shortImagClick = null;
    professionalManagerClick.setOnClickListener(null);
    professionalManagerClick = null;
    floatBtnClick.setOnClickListener(null);
    floatBtnClick = null;
    seeAllLinearClick.setOnClickListener(null);
    seeAllLinearClick = null;
    seeAllLiveClick.setOnClickListener(null);
    seeAllLiveClick = null;
    ivMoreTopicClick.setOnClickListener(null);
    ivMoreTopicClick = null;
    ivMoreClassClick.setOnClickListener(null);
    ivMoreClassClick = null;
  }
}
