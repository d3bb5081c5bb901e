/*
 * Connects a FragmentMain to the views of its inflated layout and later releases them. The
 * constructor finds each required view by resource id under the source view, casts it to the
 * declared type and assigns it to the target's field. Seven of those views also get a debouncing
 * click listener that forwards to target.onClickView, and they are kept in private fields. unbind
 * nulls every assigned field, removes those seven listeners and forgets the kept views. It works
 * once per constructor call, and repeating it throws IllegalStateException.
 */
package com.edu.lzdx.liangjianpro.ui.main.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.youth.banner.Banner;

public class FragmentMain_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is non-null from construction until unbind, and unbind relies on it
   * being null to reject a second call.
   */
  private FragmentMain target;

  /**
   * The seven fields below keep the clickable views separately from the fragment's fields. unbind
   * clears the fragment's fields before it removes listeners, so without these copies it could not
   * reach those views.
   */
  private View ivMoreClassClick;
  private View recommandMoreClassClick;
  private View toLoginTextClick;
  private View toSelectTabClick;
  private View showMoreClick;
  private View seeAllLinearClick;
  private View ivMoreHobbyClick;

  /**
   * Must be called on the main thread, since it attaches click listeners. Every id used below must
   * be present under source, or the library lookup throws IllegalStateException. The message
   * quotes the description string, so a layout missing, for example, tv_company_name reports field
   * 'tvCompanyName'.
   */
  @UiThread
  public FragmentMain_ViewBinding(final FragmentMain target, View source) {
    this.target = target;

    // Holds each clickable view between its lookup, the cast into the target field and the
    // listener registration.
    View view;
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tv_banner_title = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'tv_banner_title'", TextView.class);
    target.llClassList = Utils.findRequiredViewAsType(source, R.id.ll_class_list, "field 'llClassList'", LinearLayout.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", SwipeRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The field ivAudio is bound to the id iv_auido as spelled here. Renaming the id in the layout
    // means changing this reference and the matching reset in unbind.
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.iv_auido, "field 'ivAudio'", ImageView.class);
    target.rvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rvClass'", RecyclerView.class);
    // A clickable view is found first as a plain View and then cast, so the same instance can also
    // be stored and given a listener. The cast throws IllegalStateException if the view under this
    // id is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.iv_more_class, "field 'ivMoreClass' and method 'onClickView'");
    target.ivMoreClass = Utils.castView(view, R.id.iv_more_class, "field 'ivMoreClass'", LinearLayout.class);
    ivMoreClassClick = view;
    // The anonymous listener keeps the final target and passes it the clicked view. onClickView
    // handles all seven clickable views, so it must tell them apart, for example by the view's id.
    // The debouncing base class drops further clicks on any of these listeners until the main
    // thread runs the re-enable step it posts, so a rapid double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // Views such as this scroll container only need a field, so the single lookup-and-cast call is
    // enough and no reference is kept in this class.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    // ivMoreTask is bound only as a field and gets no listener here, so it does not reach
    // onClickView through this class.
    target.ivMoreTask = Utils.findRequiredViewAsType(source, R.id.iv_more_task, "field 'ivMoreTask'", ImageView.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.llTaskList = Utils.findRequiredViewAsType(source, R.id.ll_task_list, "field 'llTaskList'", LinearLayout.class);
    target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
    target.rl_message = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rl_message'", RelativeLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.recommand_rv_class = Utils.findRequiredViewAsType(source, R.id.recommand_rv_class, "field 'recommand_rv_class'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.recommand_more_class, "field 'recommand_more_class' and method 'onClickView'");
    target.recommand_more_class = Utils.castView(view, R.id.recommand_more_class, "field 'recommand_more_class'", LinearLayout.class);
    recommandMoreClassClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // toLoginRel is bound without a listener. Clicks in the login area reach onClickView only
    // through toLoginText, which is bound below.
    target.toLoginRel = Utils.findRequiredViewAsType(source, R.id.toLoginRel, "field 'toLoginRel'", RelativeLayout.class);
    target.bannerRel = Utils.findRequiredViewAsType(source, R.id.bannerRel, "field 'bannerRel'", RelativeLayout.class);
    target.itemLinear = Utils.findRequiredViewAsType(source, R.id.itemLinear, "field 'itemLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toLoginText, "field 'toLoginText' and method 'onClickView'");
    target.toLoginText = Utils.castView(view, R.id.toLoginText, "field 'toLoginText'", TextView.class);
    toLoginTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.recommand_class_list = Utils.findRequiredViewAsType(source, R.id.recommand_class_list, "field 'recommand_class_list'", LinearLayout.class);
    target.llLive4Column = Utils.findRequiredViewAsType(source, R.id.ll_live_4_column, "field 'llLive4Column'", LinearLayout.class);
    target.rlLive4Column = Utils.findRequiredViewAsType(source, R.id.rl_live_4_column, "field 'rlLive4Column'", RelativeLayout.class);
    target.ivLive4Column = Utils.findRequiredViewAsType(source, R.id.iv_live_4_column, "field 'ivLive4Column'", RoundedImageView.class);
    target.tvLiveName4Column = Utils.findRequiredViewAsType(source, R.id.tv_live_name_4_column, "field 'tvLiveName4Column'", TextView.class);
    target.tvLiveMsg4Column = Utils.findRequiredViewAsType(source, R.id.tv_live_msg_4_column, "field 'tvLiveMsg4Column'", TextView.class);
    target.categoryRecycler = Utils.findRequiredViewAsType(source, R.id.categoryRecycler, "field 'categoryRecycler'", RecyclerView.class);
    target.taskRecy = Utils.findRequiredViewAsType(source, R.id.taskRecy, "field 'taskRecy'", RecyclerView.class);
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.liveTime, "field 'liveTime'", TextView.class);
    target.rankRecy = Utils.findRequiredViewAsType(source, R.id.rankRecy, "field 'rankRecy'", RecyclerView.class);
    target.meStudyTime = Utils.findRequiredViewAsType(source, R.id.meStudyTime, "field 'meStudyTime'", TextView.class);
    target.allStudyRecy = Utils.findRequiredViewAsType(source, R.id.allStudyRecy, "field 'allStudyRecy'", RecyclerView.class);
    target.likeRecy = Utils.findRequiredViewAsType(source, R.id.likeRecy, "field 'likeRecy'", RecyclerView.class);
    target.tabRecy = Utils.findRequiredViewAsType(source, R.id.tabRecy, "field 'tabRecy'", RecyclerView.class);
    // Unlike most clickable views here, this one is cast to ImageView, so the layout must declare
    // toSelectTab as an ImageView or a subclass of it.
    view = Utils.findRequiredView(source, R.id.toSelectTab, "field 'toSelectTab' and method 'onClickView'");
    target.toSelectTab = Utils.castView(view, R.id.toSelectTab, "field 'toSelectTab'", ImageView.class);
    toSelectTabClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // Field-only binding with no listener, though showMore below is clickable.
    target.linearLike = Utils.findRequiredViewAsType(source, R.id.linearLike, "field 'linearLike'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.showMore, "field 'showMore' and method 'onClickView'");
    // showMore is cast to RelativeLayout while the other clickable views in this class are
    // LinearLayout, TextView or ImageView. The layout's element type for each id must match the
    // cast used here.
    target.showMore = Utils.castView(view, R.id.showMore, "field 'showMore'", RelativeLayout.class);
    showMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.seeAllLinear, "field 'seeAllLinear' and method 'onClickView'");
    target.seeAllLinear = Utils.castView(view, R.id.seeAllLinear, "field 'seeAllLinear'", LinearLayout.class);
    seeAllLinearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // The views from here to doubleArrow are field-only bindings, so none of them triggers
    // onClickView through this class.
    target.myTask = Utils.findRequiredViewAsType(source, R.id.myTask, "field 'myTask'", LinearLayout.class);
    target.reservedText = Utils.findRequiredViewAsType(source, R.id.reservedText, "field 'reservedText'", TextView.class);
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.liveTitle, "field 'liveTitle'", TextView.class);
    target.showMoreText = Utils.findRequiredViewAsType(source, R.id.showMoreText, "field 'showMoreText'", TextView.class);
    target.studuRank = Utils.findRequiredViewAsType(source, R.id.studuRank, "field 'studuRank'", LinearLayout.class);
    target.allStudy = Utils.findRequiredViewAsType(source, R.id.allStudy, "field 'allStudy'", LinearLayout.class);
    target.doubleArrow = Utils.findRequiredViewAsType(source, R.id.doubleArrow, "field 'doubleArrow'", ImageView.class);
    // The last clickable binding. Its listener is registered last here and removed last in unbind.
    view = Utils.findRequiredView(source, R.id.iv_more_hobby, "field 'iv_more_hobby' and method 'onClickView'");
    target.iv_more_hobby = Utils.castView(view, R.id.iv_more_hobby, "field 'iv_more_hobby'", LinearLayout.class);
    ivMoreHobbyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  /**
   * Subclasses overriding this must call it, as CallSuper marks. It releases every reference the
   * constructor created.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentMain target = this.target;
    // A second call, or a call on a binder whose target was already cleared, stops here before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets, so if a later step throws, the binder is already marked as spent
    // and any retry fails fast.
    this.target = null;

    // Resets every field the constructor assigned on the fragment. Fragment code that touches them
    // after unbind has to handle null.
    target.tvCompanyName = null;
    target.tv_banner_title = null;
    target.llClassList = null;
    target.rlRefresh = null;
    target.banner = null;
    target.ivAudio = null;
    target.rvClass = null;
    target.ivMoreClass = null;
    target.scrollView = null;
    target.iv_icon = null;
    target.ivMoreTask = null;
    target.rvTask = null;
    target.llTaskList = null;
    target.iv_message = null;
    target.rl_message = null;
    target.titleName = null;
    target.recommand_rv_class = null;
    target.recommand_more_class = null;
    target.toLoginRel = null;
    target.bannerRel = null;
    target.itemLinear = null;
    target.toLoginText = null;
    target.recommand_class_list = null;
    target.llLive4Column = null;
    target.rlLive4Column = null;
    target.ivLive4Column = null;
    target.tvLiveName4Column = null;
    target.tvLiveMsg4Column = null;
    target.categoryRecycler = null;
    target.taskRecy = null;
    target.liveTime = null;
    target.rankRecy = null;
    target.meStudyTime = null;
    target.allStudyRecy = null;
    target.likeRecy = null;
    target.tabRecy = null;
    target.toSelectTab = null;
    target.linearLike = null;
    target.showMore = null;
    target.seeAllLinear = null;
    target.myTask = null;
    target.reservedText = null;
    target.liveTitle = null;
    target.showMoreText = null;
    target.studuRank = null;
    target.allStudy = null;
    target.doubleArrow = null;
    target.iv_more_hobby = null;

    // Listeners are removed through the saved references because the fragment's fields were nulled
    // above. Passing null also releases each anonymous listener, and with it the listener's
    // reference to the fragment, so a late click no longer calls onClickView.
    ivMoreClassClick.setOnClickListener(null);
    ivMoreClassClick = null;
    recommandMoreClassClick.setOnClickListener(null);
    recommandMoreClassClick = null;
    toLoginTextClick.setOnClickListener(null);
    toLoginTextClick = null;
    toSelectTabClick.setOnClickListener(null);
    toSelectTabClick = null;
    showMoreClick.setOnClickListener(null);
    showMoreClick = null;
    seeAllLinearClick.setOnClickListener(null);
    seeAllLinearClick = null;
    ivMoreHobbyClick.setOnClickListener(null);
    ivMoreHobbyClick = null;
  }
}
