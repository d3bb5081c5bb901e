/*
 * Binds every view field of a LiveActivity to its layout view by id, and later clears them all.
 * The one-argument constructor searches the activity's window decor view, so it must run after the
 * content view is set. Each typed lookup goes through ButterKnife's findRequiredViewAsType, which
 * throws, naming the field, when the id is missing or the view has the wrong class. unbind is
 * called once, when the activity is done with its views, and nulls every field the constructor
 * set, so the activity no longer holds those views.
 */
package com.edu.lzdx.liangjianpro.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.player.widget.PlayerEntityView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind, which is how a second
   * unbind is detected.
   */
  private LiveActivity target;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // The decor view is the root of the whole window, so the search covers the toolbar, video area
    // and chat panel alike.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    // Video area, plus the live detail texts for title, start time and watch count.
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
    target.liveStartTime = Utils.findRequiredViewAsType(source, R.id.live_start_time, "field 'liveStartTime'", TextView.class);
    target.liveWatchNum = Utils.findRequiredViewAsType(source, R.id.live_watch_num, "field 'liveWatchNum'", TextView.class);
    target.rlLiveDetail = Utils.findRequiredViewAsType(source, R.id.rl_live_detail, "field 'rlLiveDetail'", RelativeLayout.class);
    // Chat input row; rl_chat must be a LinearLayout in the layout, or the typed lookup throws.
    target.etChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'etChat'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.rlChat = Utils.findRequiredViewAsType(source, R.id.rl_chat, "field 'rlChat'", LinearLayout.class);
    target.rlChatRoom = Utils.findRequiredViewAsType(source, R.id.rl_chatRoom, "field 'rlChatRoom'", RelativeLayout.class);
    // Teacher avatar and name header; the avatar must be a CircleImageView.
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
    // Swipe-to-refresh container and the RecyclerView holding the chat messages.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.lvChat = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lvChat'", RecyclerView.class);
    // The layout view at videoView must be a PlayerEntityView for the class check to pass.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", PlayerEntityView.class);
    target.playIv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'playIv'", ImageView.class);
    target.playRl = Utils.findRequiredViewAsType(source, R.id.play_rl, "field 'playRl'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'shareIv'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // Day, hour, minute and second text views, bound alongside beforeRl.
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'dayTv'", TextView.class);
    target.hourTv = Utils.findRequiredViewAsType(source, R.id.hour_tv, "field 'hourTv'", TextView.class);
    target.minTv = Utils.findRequiredViewAsType(source, R.id.min_tv, "field 'minTv'", TextView.class);
    target.secsTv = Utils.findRequiredViewAsType(source, R.id.secs_tv, "field 'secsTv'", TextView.class);
    target.beforeRl = Utils.findRequiredViewAsType(source, R.id.before_rl, "field 'beforeRl'", RelativeLayout.class);
    // ic_error is fetched with findRequiredView, which only checks that the view exists and
    // applies no type check.
    target.ic_error = Utils.findRequiredView(source, R.id.ic_error, "field 'ic_error'");
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_img_net = Utils.findRequiredViewAsType(source, R.id.iv_img_net, "field 'iv_img_net'", ImageView.class);
    target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", TextView.class);
    // cv_open_other must be a CardView, while btn_open_other only needs to be a TextView or a
    // subclass of it.
    target.cv_open_other = Utils.findRequiredViewAsType(source, R.id.cv_open_other, "field 'cv_open_other'", CardView.class);
    target.btn_open_other = Utils.findRequiredViewAsType(source, R.id.btn_open_other, "field 'btn_open_other'", TextView.class);
    // Purchase bar and its two price texts.
    target.rl_buy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rl_buy'", RelativeLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price_del = Utils.findRequiredViewAsType(source, R.id.tv_price_del, "field 'tv_price_del'", TextView.class);
    target.tv_share_tag = Utils.findRequiredViewAsType(source, R.id.tv_share_tag, "field 'tv_share_tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // A second call fails fast instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the activity first, which also marks the binding as
    // used.
    this.target = null;

    // Every field assigned in the constructor is nulled here; a view added to one list must be
    // added to the other.
    target.rlVideo = null;
    target.tvLiveName = null;
    target.liveStartTime = null;
    target.liveWatchNum = null;
    target.rlLiveDetail = null;
    target.etChat = null;
    target.btnSend = null;
    target.rlChat = null;
    target.rlChatRoom = null;
    target.ivTeacher = null;
    target.tvTeacherName = null;
    target.llTeacher = null;
    target.refreshLayout = null;
    target.lvChat = null;
    target.videoView = null;
    target.playIv = null;
    target.playRl = null;
    target.ivBack = null;
    target.rlToolbar = null;
    target.shareIv = null;
    target.ivBg = null;
    target.dayTv = null;
    target.hourTv = null;
    target.minTv = null;
    target.secsTv = null;
    target.beforeRl = null;
    target.ic_error = null;
    target.tv_message = null;
    target.tv_net = null;
    target.iv_img = null;
    target.iv_img_net = null;
    target.tv_play = null;
    target.cv_open_other = null;
    target.btn_open_other = null;
    target.rl_buy = null;
    target.tv_price = null;
    target.tv_price_del = null;
    target.tv_share_tag = null;
  }
}
