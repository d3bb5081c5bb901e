/*
 * The CLICKS id table is the one list that both the constructor and unbind walk. Adding a
 * clickable view therefore means one entry there plus handling in FragmentMine.onClick. The source
 * view is kept from construction until unbind so the clickable views can be found again for
 * listener removal.
 */
package com.edu.lzdx.liangjianpro.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

import de.hdodenhof.circleimageview.CircleImageView;

// ButterKnife binding of the old mine tab: its fields, and its clicks sent to FragmentMine.onClick.
public class FragmentMine_ViewBinding implements Unbinder {
  /**
   * ll_credit is bound as a field but is not in this table, so it gets no listener. ll_bought and
   * ll_collection get both a field and a click.
   */
  private static final int[] CLICKS = {R.id.ll_bought, R.id.ll_collection, R.id.rl_feedback, R.id.rl_teacher, R.id.rl_record, R.id.rl_rank, R.id.rl_setting};

  private FragmentMine target;

  /**
   * Kept only so unbind can look the clickable views up again, and set to null once their
   * listeners are removed.
   */
  private View source;

  /**
   * There is no single-argument constructor, so the caller must pass the fragment's root view.
   */
  @UiThread
  public FragmentMine_ViewBinding(final FragmentMine target, View source) {
    this.target = target;
    this.source = source;

    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.tvBought = Utils.findRequiredViewAsType(source, R.id.tv_bought, "field 'tvBought'", TextView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.llBought = Utils.findRequiredViewAsType(source, R.id.ll_bought, "field 'llBought'", LinearLayout.class);
    target.llCollection = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    target.llCredit = Utils.findRequiredViewAsType(source, R.id.ll_credit, "field 'llCredit'", LinearLayout.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    target.rlRank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'rlRank'", RelativeLayout.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    target.rlTeacher = Utils.findRequiredViewAsType(source, R.id.rl_teacher, "field 'rlTeacher'", RelativeLayout.class);
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
    // One listener instance serves every id in CLICKS, so onClick must branch on the clicked
    // view's id. Debouncing drops extra clicks until the main thread has handled the current one.
    View.OnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // findRequiredView throws if any id is missing under source, so the layout must contain all
    // seven.
    for (int id : CLICKS) Utils.findRequiredView(source, id, "method 'onClick'").setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsername = null;
    target.tvIdentity = null;
    target.tvBought = null;
    target.tvCollection = null;
    target.tvCredit = null;
    target.ivHead = null;
    target.llBought = null;
    target.llCollection = null;
    target.llCredit = null;
    target.rlSetting = null;
    target.rlRank = null;
    target.rlFeedback = null;
    target.rlTeacher = null;
    target.rlRecord = null;

    // Each id is looked up again under source rather than read from the fields, since the fields
    // were nulled just above.
    for (int id : CLICKS) source.findViewById(id).setOnClickListener(null);
    source = null;
  }
}
