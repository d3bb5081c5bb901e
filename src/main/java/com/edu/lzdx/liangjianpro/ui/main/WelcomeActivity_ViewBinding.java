/*
 * ButterKnife binding for WelcomeActivity. The constructor looks up each view by id in the source
 * tree and assigns it to the activity's fields. It also attaches a debounced listener that
 * forwards clicks on five views to onClickView. unbind reverses all of this by nulling the fields
 * and detaching those listeners, and it can succeed only once per binding instance.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.edu.lzdx.liangjianpro.view.CirclePgBar;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null as the sign that the bindings were
   * already cleared.
   */
  private WelcomeActivity target;

  /**
   * These views are kept apart from the target's fields so that unbind can still remove their
   * click listeners after the fields are nulled. Only the five clickable views need one.
   */
  private View plaMoreView;
  private View messageMoreView;
  private View notice_mes_txtView;
  private View text_enterView;
  private View text_first_pageView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set. Otherwise the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.ivCompanyImg = Utils.findRequiredViewAsType(source, R.id.iv_company_img, "field 'ivCompanyImg'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tvWelcomeCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_welcome_company_name, "field 'tvWelcomeCompanyName'", TextView.class);
    target.company_notice = Utils.findRequiredViewAsType(source, R.id.company_notice, "field 'company_notice'", TextView.class);
    // A clickable view is found once as a plain View, and castView then checks its type. The view
    // is stored both on the target and in a field of this binding, for unbind.
    view = Utils.findRequiredView(source, R.id.notice_mes_txt, "field 'notice_mes_txt' and method 'onClickView'");
    target.notice_mes_txt = Utils.castView(view, R.id.notice_mes_txt, "field 'notice_mes_txt'", TextView.class);
    notice_mes_txtView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share the same target method, so onClickView must tell them
        // apart by the clicked view's id.
        target.onClickView(p0);
      }
    });
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", CircleImageView.class);
    target.liveDate = Utils.findRequiredViewAsType(source, R.id.live_date, "field 'liveDate'", TextView.class);
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
    // Binds into the activity field literally named view, which is separate from the local view
    // variable used for the clickable lookups.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", View.class);
    target.planImag = Utils.findRequiredViewAsType(source, R.id.planImag, "field 'planImag'", ImageView.class);
    target.planTitle = Utils.findRequiredViewAsType(source, R.id.planTitle, "field 'planTitle'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.liveName = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'liveName'", TextView.class);
    target.liveStatus = Utils.findRequiredViewAsType(source, R.id.live_status, "field 'liveStatus'", TextView.class);
    target.llLive = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'llLive'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.plaMore, "field 'plaMore' and method 'onClickView'");
    target.plaMore = Utils.castView(view, R.id.plaMore, "field 'plaMore'", LinearLayout.class);
    plaMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageMore, "field 'messageMore' and method 'onClickView'");
    target.messageMore = Utils.castView(view, R.id.messageMore, "field 'messageMore'", LinearLayout.class);
    messageMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", CirclePgBar.class);
    target.rlLastTask = Utils.findRequiredViewAsType(source, R.id.rl_last_task, "field 'rlLastTask'", LinearLayout.class);
    target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    target.tvCompany500 = Utils.findRequiredViewAsType(source, R.id.tv_company_500, "field 'tvCompany500'", TextView.class);
    target.tv500SubTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_500_sub_title, "field 'tv500SubTitle'", TextView.class);
    target.ivCompany500 = Utils.findRequiredViewAsType(source, R.id.iv_company_500, "field 'ivCompany500'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'rlTitle'", RelativeLayout.class);
    target.rlContentPlan = Utils.findRequiredViewAsType(source, R.id.contentRel, "field 'rlContentPlan'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.llCompany500 = Utils.findRequiredViewAsType(source, R.id.ll_company_500, "field 'llCompany500'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_enter, "field 'text_enter' and method 'onClickView'");
    target.text_enter = Utils.castView(view, R.id.text_enter, "field 'text_enter'", TextView.class);
    text_enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_first_page, "field 'text_first_page' and method 'onClickView'");
    target.text_first_page = Utils.castView(view, R.id.text_first_page, "field 'text_first_page'", TextView.class);
    text_first_pageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind call throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references after unbind. Activity code
    // that touches these fields afterwards gets a NullPointerException.
    target.ivCompanyImg = null;
    target.tvCompanyName = null;
    target.tvDay = null;
    target.tv_company = null;
    target.tvWelcomeCompanyName = null;
    target.company_notice = null;
    target.notice_mes_txt = null;
    target.ivTeacher = null;
    target.liveDate = null;
    target.liveTime = null;
    target.view = null;
    target.planImag = null;
    target.planTitle = null;
    target.titleName = null;
    target.liveName = null;
    target.liveStatus = null;
    target.llLive = null;
    target.plaMore = null;
    target.messageMore = null;
    target.progressBar = null;
    target.rlLastTask = null;
    target.ll_notice = null;
    target.tvCompany500 = null;
    target.tv500SubTitle = null;
    target.ivCompany500 = null;
    target.rlTitle = null;
    target.rlContentPlan = null;
    target.rlContent = null;
    target.llCompany500 = null;
    target.text_enter = null;
    target.text_first_page = null;

    // Listeners are removed through the saved views because the matching target fields are already
    // null at this point.
    plaMoreView.setOnClickListener(null);
    plaMoreView = null;
    messageMoreView.setOnClickListener(null);
    messageMoreView = null;
    notice_mes_txtView.setOnClickListener(null);
    notice_mes_txtView = null;
    text_enterView.setOnClickListener(null);
    text_enterView = null;
    text_first_pageView.setOnClickListener(null);
    text_first_pageView = null;
  }
}
