/*
 * Binds the views of a main-screen layout to fields of a FragmentMain and clears them again. The
 * constructor looks up each required view by id in the source view, casts it to the field's type
 * and stores it on the target. Three of those views also get a click listener that forwards to the
 * target's onClick. unbind() must come after the constructor and only once: it nulls every field,
 * detaches the three listeners and drops the target reference.
 */
package com.edu.lzdx.liangjianpro.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentMain_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set back to null by unbind(), and that null also
   * marks the binding as already cleared.
   */
  private FragmentMain target;

  /**
   * Only the views that received click listeners are kept here, so that unbind() can detach
   * exactly those listeners later.
   */
  private View classListMoreClick;
  private View llLiveMoreClick;
  private View llRecommendMoreClick;

  /**
   * Each required lookup throws if the id is missing from source or the view is not of the
   * requested type. The quoted description string names the field, and the method where there is
   * one, in that error.
   */
  @UiThread
  public FragmentMain_ViewBinding(final FragmentMain target, View source) {
    this.target = target;

    // Scratch reference reused for the three clickable views, which are looked up and cast in two
    // steps so the same View can both fill the field and receive the listener.
    View view;
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.ivLive1 = Utils.findRequiredViewAsType(source, R.id.iv_live1, "field 'ivLive1'", CircleImageView.class);
    target.live1Date = Utils.findRequiredViewAsType(source, R.id.live1_date, "field 'live1Date'", TextView.class);
    target.live1Time = Utils.findRequiredViewAsType(source, R.id.live1_time, "field 'live1Time'", TextView.class);
    target.live1Status = Utils.findRequiredViewAsType(source, R.id.live1_status, "field 'live1Status'", TextView.class);
    target.live1Name = Utils.findRequiredViewAsType(source, R.id.live1_name, "field 'live1Name'", TextView.class);
    target.btnLive1 = Utils.findRequiredViewAsType(source, R.id.btn_live1, "field 'btnLive1'", TextView.class);
    target.llLive1 = Utils.findRequiredViewAsType(source, R.id.ll_live1, "field 'llLive1'", LinearLayout.class);
    target.ivLive2 = Utils.findRequiredViewAsType(source, R.id.iv_live2, "field 'ivLive2'", CircleImageView.class);
    target.live2Date = Utils.findRequiredViewAsType(source, R.id.live2_date, "field 'live2Date'", TextView.class);
    target.live2Time = Utils.findRequiredViewAsType(source, R.id.live2_time, "field 'live2Time'", TextView.class);
    target.live2Status = Utils.findRequiredViewAsType(source, R.id.live2_status, "field 'live2Status'", TextView.class);
    target.live2Name = Utils.findRequiredViewAsType(source, R.id.live2_name, "field 'live2Name'", TextView.class);
    target.btnLive2 = Utils.findRequiredViewAsType(source, R.id.btn_live2, "field 'btnLive2'", TextView.class);
    target.llLive2 = Utils.findRequiredViewAsType(source, R.id.ll_live2, "field 'llLive2'", LinearLayout.class);
    target.llLive = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'llLive'", LinearLayout.class);
    // Fetched as a plain View first, because the listener is attached to this object while the
    // field gets the cast copy.
    view = Utils.findRequiredView(source, R.id.class_list_more, "field 'classListMore' and method 'onClick'");
    target.classListMore = Utils.castView(view, R.id.class_list_more, "field 'classListMore'", LinearLayout.class);
    // Stored before the listener is set so that unbind() can reach the same view to remove it.
    classListMoreClick = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled. All three clickable views call the same target.onClick, so that method has to tell
    // them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The two class entries each bind an image, a title, a subtitle, a count and the enclosing
    // layout.
    target.ivClass1 = Utils.findRequiredViewAsType(source, R.id.iv_class1, "field 'ivClass1'", RoundedImageView.class);
    target.tvClass1Title = Utils.findRequiredViewAsType(source, R.id.tv_class1_title, "field 'tvClass1Title'", TextView.class);
    target.tvClass1Subtitle = Utils.findRequiredViewAsType(source, R.id.tv_class1_subtitle, "field 'tvClass1Subtitle'", TextView.class);
    target.tvClass1Num = Utils.findRequiredViewAsType(source, R.id.tv_class1_num, "field 'tvClass1Num'", TextView.class);
    target.llClass1 = Utils.findRequiredViewAsType(source, R.id.ll_class1, "field 'llClass1'", LinearLayout.class);
    target.ivClass2 = Utils.findRequiredViewAsType(source, R.id.iv_class2, "field 'ivClass2'", RoundedImageView.class);
    target.tvClass2Title = Utils.findRequiredViewAsType(source, R.id.tv_class2_title, "field 'tvClass2Title'", TextView.class);
    target.tvClass2Subtitle = Utils.findRequiredViewAsType(source, R.id.tv_class2_subtitle, "field 'tvClass2Subtitle'", TextView.class);
    target.tvClass2Num = Utils.findRequiredViewAsType(source, R.id.tv_class2_num, "field 'tvClass2Num'", TextView.class);
    target.llClass2 = Utils.findRequiredViewAsType(source, R.id.ll_class2, "field 'llClass2'", LinearLayout.class);
    target.llClassList = Utils.findRequiredViewAsType(source, R.id.ll_class_list, "field 'llClassList'", LinearLayout.class);
    // The recommendation list is a RecyclerView. Its adapter and layout manager are not set here
    // and are left to the fragment.
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.ivClass1Type = Utils.findRequiredViewAsType(source, R.id.iv_class1_type, "field 'ivClass1Type'", ImageView.class);
    target.ivClass2Type = Utils.findRequiredViewAsType(source, R.id.iv_class2_type, "field 'ivClass2Type'", ImageView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    // Swipe-to-refresh container and banner are bound like any other view. Refresh callbacks and
    // banner data are not wired here.
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", SwipeRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Second clickable view, handled the same way as class_list_more: fetched, cast into the
    // field, remembered and given a forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_live_more, "field 'llLiveMore' and method 'onClick'");
    target.llLiveMore = Utils.castView(view, R.id.ll_live_more, "field 'llLiveMore'", LinearLayout.class);
    llLiveMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Third clickable view. After this line, view still points at it but is not used again.
    view = Utils.findRequiredView(source, R.id.ll_recommend_more, "field 'llRecommendMore' and method 'onClick'");
    target.llRecommendMore = Utils.castView(view, R.id.ll_recommend_more, "field 'llRecommendMore'", LinearLayout.class);
    llRecommendMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llTest = Utils.findRequiredViewAsType(source, R.id.ll_test, "field 'llTest'", RelativeLayout.class);
    target.llTask = Utils.findRequiredViewAsType(source, R.id.ll_task, "field 'llTask'", RelativeLayout.class);
    // Eight sort entries follow, each bound as an icon, a name label and the layout wrapping them,
    // numbered 1 to 8.
    target.sort1Iv = Utils.findRequiredViewAsType(source, R.id.sort1_iv, "field 'sort1Iv'", ImageView.class);
    target.sort1NameTv = Utils.findRequiredViewAsType(source, R.id.sort1_name_tv, "field 'sort1NameTv'", TextView.class);
    target.llSort1 = Utils.findRequiredViewAsType(source, R.id.ll_sort1, "field 'llSort1'", LinearLayout.class);
    target.sort2Iv = Utils.findRequiredViewAsType(source, R.id.sort2_iv, "field 'sort2Iv'", ImageView.class);
    target.sort2NameTv = Utils.findRequiredViewAsType(source, R.id.sort2_name_tv, "field 'sort2NameTv'", TextView.class);
    target.llSort2 = Utils.findRequiredViewAsType(source, R.id.ll_sort2, "field 'llSort2'", LinearLayout.class);
    target.sort3Iv = Utils.findRequiredViewAsType(source, R.id.sort3_iv, "field 'sort3Iv'", ImageView.class);
    target.sort3NameTv = Utils.findRequiredViewAsType(source, R.id.sort3_name_tv, "field 'sort3NameTv'", TextView.class);
    target.llSort3 = Utils.findRequiredViewAsType(source, R.id.ll_sort3, "field 'llSort3'", LinearLayout.class);
    target.sort4Iv = Utils.findRequiredViewAsType(source, R.id.sort4_iv, "field 'sort4Iv'", ImageView.class);
    target.sort4NameTv = Utils.findRequiredViewAsType(source, R.id.sort4_name_tv, "field 'sort4NameTv'", TextView.class);
    target.llSort4 = Utils.findRequiredViewAsType(source, R.id.ll_sort4, "field 'llSort4'", LinearLayout.class);
    target.sort5Iv = Utils.findRequiredViewAsType(source, R.id.sort5_iv, "field 'sort5Iv'", ImageView.class);
    target.sort5NameTv = Utils.findRequiredViewAsType(source, R.id.sort5_name_tv, "field 'sort5NameTv'", TextView.class);
    target.llSort5 = Utils.findRequiredViewAsType(source, R.id.ll_sort5, "field 'llSort5'", LinearLayout.class);
    target.sort6Iv = Utils.findRequiredViewAsType(source, R.id.sort6_iv, "field 'sort6Iv'", ImageView.class);
    target.sort6NameTv = Utils.findRequiredViewAsType(source, R.id.sort6_name_tv, "field 'sort6NameTv'", TextView.class);
    target.llSort6 = Utils.findRequiredViewAsType(source, R.id.ll_sort6, "field 'llSort6'", LinearLayout.class);
    target.sort7Iv = Utils.findRequiredViewAsType(source, R.id.sort7_iv, "field 'sort7Iv'", ImageView.class);
    target.sort7NameTv = Utils.findRequiredViewAsType(source, R.id.sort7_name_tv, "field 'sort7NameTv'", TextView.class);
    target.llSort7 = Utils.findRequiredViewAsType(source, R.id.ll_sort7, "field 'llSort7'", LinearLayout.class);
    target.sort8Iv = Utils.findRequiredViewAsType(source, R.id.sort8_iv, "field 'sort8Iv'", ImageView.class);
    target.sort8NameTv = Utils.findRequiredViewAsType(source, R.id.sort8_name_tv, "field 'sort8NameTv'", TextView.class);
    target.llSort8 = Utils.findRequiredViewAsType(source, R.id.ll_sort8, "field 'llSort8'", LinearLayout.class);
    // Last two required views: the count labels that sit inside the ll_test and ll_task layouts.
    target.tvTestNum = Utils.findRequiredViewAsType(source, R.id.tv_test_num, "field 'tvTestNum'", TextView.class);
    target.tvTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_task_num, "field 'tvTaskNum'", TextView.class);
  }

  /**
   * Releases everything the constructor set. Callers that override it must still call this version
   * (CallSuper), or the fields and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local first because the field is cleared right after, before the per-field
    // nulling that still needs the fragment.
    FragmentMain target = this.target;
    // A second call finds target already null and fails here, so every later step runs at most
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null here, so the fragment no longer holds
    // views of the discarded layout.
    target.ivCompany = null;
    target.tvCompanyName = null;
    target.ivLive1 = null;
    target.live1Date = null;
    target.live1Time = null;
    target.live1Status = null;
    target.live1Name = null;
    target.btnLive1 = null;
    target.llLive1 = null;
    target.ivLive2 = null;
    target.live2Date = null;
    target.live2Time = null;
    target.live2Status = null;
    target.live2Name = null;
    target.btnLive2 = null;
    target.llLive2 = null;
    target.llLive = null;
    target.classListMore = null;
    target.ivClass1 = null;
    target.tvClass1Title = null;
    target.tvClass1Subtitle = null;
    target.tvClass1Num = null;
    target.llClass1 = null;
    target.ivClass2 = null;
    target.tvClass2Title = null;
    target.tvClass2Subtitle = null;
    target.tvClass2Num = null;
    target.llClass2 = null;
    target.llClassList = null;
    target.rvRecommend = null;
    target.ivClass1Type = null;
    target.ivClass2Type = null;
    target.llRecommend = null;
    target.rlRefresh = null;
    target.banner = null;
    target.llLiveMore = null;
    target.llRecommendMore = null;
    target.llTest = null;
    target.llTask = null;
    target.sort1Iv = null;
    target.sort1NameTv = null;
    target.llSort1 = null;
    target.sort2Iv = null;
    target.sort2NameTv = null;
    target.llSort2 = null;
    target.sort3Iv = null;
    target.sort3NameTv = null;
    target.llSort3 = null;
    target.sort4Iv = null;
    target.sort4NameTv = null;
    target.llSort4 = null;
    target.sort5Iv = null;
    target.sort5NameTv = null;
    target.llSort5 = null;
    target.sort6Iv = null;
    target.sort6NameTv = null;
    target.llSort6 = null;
    target.sort7Iv = null;
    target.sort7NameTv = null;
    target.llSort7 = null;
    target.sort8Iv = null;
    target.sort8NameTv = null;
    target.llSort8 = null;
    target.tvTestNum = null;
    target.tvTaskNum = null;

    // Removing the listeners matters because each anonymous listener captures the fragment. A view
    // that outlives the binding would otherwise keep calling onClick on it.
    classListMoreClick.setOnClickListener(null);
    classListMoreClick = null;
    llLiveMoreClick.setOnClickListener(null);
    llLiveMoreClick = null;
    llRecommendMoreClick.setOnClickListener(null);
    llRecommendMoreClick = null;
  }
}
