/*
 * Butter Knife binding for RankFragment: the constructor finds each view by id in the inflated
 * layout and stores it in the matching fragment field, and unbind sets those same fields back to
 * null. Each required lookup throws IllegalStateException when the id is missing from the layout
 * or the view has the wrong type, using the quoted field description in the message. The binding
 * keeps the fragment in target between the two calls, and unbind may run only once.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  /**
   * Must run on the UI thread after the fragment's layout is inflated, because every lookup reads
   * the view tree under source.
   */
  @UiThread
  public RankFragment_ViewBinding(RankFragment target, View source) {
    this.target = target;

    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
    target.rl_head_my = Utils.findRequiredViewAsType(source, R.id.rl_head_my, "field 'rl_head_my'", RelativeLayout.class);
    // Looked up without a type check, since the field is declared as a plain View.
    target.ic_error = Utils.findRequiredView(source, R.id.ic_error, "field 'ic_error'");
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_img_net = Utils.findRequiredViewAsType(source, R.id.iv_img_net, "field 'iv_img_net'", ImageView.class);
    target.rl_head_company = Utils.findRequiredViewAsType(source, R.id.rl_head_company, "field 'rl_head_company'", RelativeLayout.class);
    target.tv_rank_company = Utils.findRequiredViewAsType(source, R.id.tv_rank_company, "field 'tv_rank_company'", TextView.class);
    target.iv_head_company = Utils.findRequiredViewAsType(source, R.id.iv_head_company, "field 'iv_head_company'", CircleImageView.class);
    target.tv_name_company = Utils.findRequiredViewAsType(source, R.id.tv_name_company, "field 'tv_name_company'", TextView.class);
    target.tv_time_company = Utils.findRequiredViewAsType(source, R.id.tv_time_company, "field 'tv_time_company'", TextView.class);
  }

  /**
   * Subclasses that override this must call through to it, as marked by CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    RankFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops holding the fragment even though the field
    // resets follow.
    this.target = null;

    target.tvRank = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.rvRank = null;
    target.rl_head_my = null;
    target.ic_error = null;
    target.tv_message = null;
    target.tv_net = null;
    target.iv_img = null;
    target.iv_img_net = null;
    target.rl_head_company = null;
    target.tv_rank_company = null;
    target.iv_head_company = null;
    target.tv_name_company = null;
    target.tv_time_company = null;
  }
}
