/*
 * Connects FragmentMine to its layout. The constructor looks up each required view by id, casts it
 * to the field's type and stores it on the target, and gives each clickable id a
 * DebouncingOnClickListener that forwards to target.onClick. Each clickable view is also kept in a
 * field of this class, so unbind can detach its listener later. unbind clears the target's view
 * fields and all of these listeners and works only once: a second call throws. The cl_bought view
 * has no field on the fragment and is held only here for its click handler.
 */
package com.edu.lzdx.liangjianpro.ui.main.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentMine_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value means the bindings are already
   * cleared.
   */
  private FragmentMine target;

  private View view2131231882;

  private View view2131231253;

  private View view2131231568;

  private View view2131231569;

  private View view2131231169;

  private View view2131231578;

  private View view2131231534;

  private View view2131231545;

  private View view2131231536;

  private View view2131231926;

  private View view2131231522;

  /**
   * The findRequired lookups throw when an id is missing from source, so a layout that lacks any
   * of these ids fails at bind time rather than on first use.
   */
  @UiThread
  public FragmentMine_ViewBinding(final FragmentMine target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    // For a view that is both a field and a click target, the view is found once, cast into the
    // field, then given the listener; the description string names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_identity, "field 'tvIdentity' and method 'onClick'");
    target.tvIdentity = Utils.castView(view, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    view2131231882 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap opens a
    // screen once; every handler forwards to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llCredit is bound as a field only; it is not in the click list, so no listener is attached.
    target.llCredit = Utils.findRequiredViewAsType(source, R.id.ll_credit, "field 'llCredit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onClick'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    view2131231253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rank, "field 'rlRank' and method 'onClick'");
    target.rlRank = Utils.castView(view, R.id.rl_rank, "field 'rlRank'", LinearLayout.class);
    view2131231568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_record, "field 'rlRecord' and method 'onClick'");
    target.rlRecord = Utils.castView(view, R.id.rl_record, "field 'rlRecord'", LinearLayout.class);
    view2131231569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    view2131231169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_teacher, "field 'rlTeacher' and method 'onClick'");
    target.rlTeacher = Utils.castView(view, R.id.rl_teacher, "field 'rlTeacher'", LinearLayout.class);
    view2131231578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onClick'");
    target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", LinearLayout.class);
    view2131231534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info, "field 'rlInfo' and method 'onClick'");
    target.rlInfo = Utils.castView(view, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    view2131231545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_file, "field 'rlFile' and method 'onClick'");
    target.rlFile = Utils.castView(view, R.id.rl_file, "field 'rlFile'", LinearLayout.class);
    view2131231536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'onClick'");
    target.tv_recharge = Utils.castView(view, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    view2131231926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These display-only views are bound without a listener.
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_total_integral = Utils.findRequiredViewAsType(source, R.id.tv_total_integral, "field 'tv_total_integral'", TextView.class);
    target.srl_view = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srl_view'", SmartRefreshLayout.class);
    target.iv_head_bg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'iv_head_bg'", ImageView.class);
    // cl_bought is looked up only for its click handler; no field on FragmentMine receives it.
    view = Utils.findRequiredView(source, R.id.cl_bought, "method 'onClick'");
    view2131231522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMine target = this.target;
    // target is nulled right after this check, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the fragment holds no view references after
    // unbind.
    target.ivHead = null;
    target.tvUsername = null;
    target.tvIdentity = null;
    target.llCredit = null;
    target.llCollection = null;
    target.rlRank = null;
    target.rlRecord = null;
    target.ivSetting = null;
    target.tvCredit = null;
    target.tvCollection = null;
    target.rlTeacher = null;
    target.rlFeedback = null;
    target.rlInfo = null;
    target.rlFile = null;
    target.tv_recharge = null;
    target.tv_total_price = null;
    target.tv_total_integral = null;
    target.srl_view = null;
    target.iv_head_bg = null;

    // Each stored view loses its click listener before its reference is dropped, so no handler can
    // reach the cleared target afterwards.
    view2131231882.setOnClickListener(null);
    view2131231882 = null;
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
    view2131231568.setOnClickListener(null);
    view2131231568 = null;
    view2131231569.setOnClickListener(null);
    view2131231569 = null;
    view2131231169.setOnClickListener(null);
    view2131231169 = null;
    view2131231578.setOnClickListener(null);
    view2131231578 = null;
    view2131231534.setOnClickListener(null);
    view2131231534 = null;
    view2131231545.setOnClickListener(null);
    view2131231545 = null;
    view2131231536.setOnClickListener(null);
    view2131231536 = null;
    view2131231926.setOnClickListener(null);
    view2131231926 = null;
    view2131231522.setOnClickListener(null);
    view2131231522 = null;
  }
}
