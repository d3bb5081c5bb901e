/*
 * Connects each view field of VideoActivity to its view in a layout tree, and disconnects them
 * again. Either constructor looks up every id once through ButterKnife's Utils and casts it to the
 * field's declared type, so the activity's content view must already be set. unbind nulls the
 * stored target and then every field, and may run only once per binding. Each field assigned in
 * the constructor is cleared in unbind in the same order, so adding or removing a view means
 * changing both lists.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.player.widget.PlayerEntityView;
import com.edu.lzdx.liangjianpro.view.RatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; cleared at the start of unbind, which is how a second
   * unbind is detected.
   */
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the window;
    // calling this before setContentView makes the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    // The target is stored before any lookup, but if a lookup throws, the binding object never
    // reaches the caller, and the fields already assigned stay set on the activity.
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, throws an
    // IllegalStateException whose message uses the quoted field description, and the binding stops
    // there.
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.tvColumnName = Utils.findRequiredViewAsType(source, R.id.tv_column_name, "field 'tvColumnName'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.ll_zan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'll_zan'", LinearLayout.class);
    target.tvStudyNum = Utils.findRequiredViewAsType(source, R.id.tv_study_num, "field 'tvStudyNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // Teacher avatar, name and description, later cleared in the same order in unbind.
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherDes = Utils.findRequiredViewAsType(source, R.id.tv_teacher_des, "field 'tvTeacherDes'", TextView.class);
    target.tvIndexMessage = Utils.findRequiredViewAsType(source, R.id.tv_index_message, "field 'tvIndexMessage'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    // The field rlIndex is bound to the id ll_main and cast to LinearLayout, so renaming either
    // the field or the layout id means updating this line.
    target.rlIndex = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'rlIndex'", LinearLayout.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", RelativeLayout.class);
    // The field is cast to the framework WebView, so the layout must use that class or a subclass
    // of it.
    target.wvIntroduction = Utils.findRequiredViewAsType(source, R.id.wv_introduction, "field 'wvIntroduction'", WebView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.rlTeacher = Utils.findRequiredViewAsType(source, R.id.rl_teacher, "field 'rlTeacher'", RelativeLayout.class);
    // RatingBar here is the app's own class from its view package, not the framework widget, so
    // the layout must use that class for the cast to succeed.
    target.rbCommentDetail = Utils.findRequiredViewAsType(source, R.id.rb_comment_detail, "field 'rbCommentDetail'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tv_comment_num_detail = Utils.findRequiredViewAsType(source, R.id.tv_comment_num_detail, "field 'tv_comment_num_detail'", TextView.class);
    target.tvCommentListNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_list_num, "field 'tvCommentListNum'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.audioIv = Utils.findRequiredViewAsType(source, R.id.audio_iv, "field 'audioIv'", ImageView.class);
    // The field rlRb is bound to the id ll_comment_dialog as a RelativeLayout.
    target.rlRb = Utils.findRequiredViewAsType(source, R.id.ll_comment_dialog, "field 'rlRb'", RelativeLayout.class);
    // The video surface is the app's PlayerEntityView from its player widget package; a plain
    // VideoView in the layout would fail the cast.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", PlayerEntityView.class);
    target.playIv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'playIv'", ImageView.class);
    target.playRl = Utils.findRequiredViewAsType(source, R.id.play_rl, "field 'playRl'", RelativeLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.ll_more_div = Utils.findRequiredViewAsType(source, R.id.ll_more_div, "field 'll_more_div'", LinearLayout.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", RelativeLayout.class);
    target.rl_btn_div = Utils.findRequiredViewAsType(source, R.id.rl_btn_div, "field 'rl_btn_div'", RelativeLayout.class);
    // cv_open_other must be a CardView, while btn_open_other is cast to LinearLayout, so that
    // button is a container holding the TextView btn_open_other_text.
    target.cv_open_other = Utils.findRequiredViewAsType(source, R.id.cv_open_other, "field 'cv_open_other'", CardView.class);
    target.btn_open_other = Utils.findRequiredViewAsType(source, R.id.btn_open_other, "field 'btn_open_other'", LinearLayout.class);
    target.btn_open_other_text = Utils.findRequiredViewAsType(source, R.id.btn_open_other_text, "field 'btn_open_other_text'", TextView.class);
    target.tv_trans = Utils.findRequiredViewAsType(source, R.id.tv_trans, "field 'tv_trans'", TextView.class);
    target.ll_video_type_div = Utils.findRequiredViewAsType(source, R.id.ll_video_type_div, "field 'll_video_type_div'", LinearLayout.class);
    // Both tab bars are support-library TabLayouts; a framework or other tab widget under these
    // ids would fail the cast.
    target.tl_view = Utils.findRequiredViewAsType(source, R.id.tl_view, "field 'tl_view'", TabLayout.class);
    target.tl_video_type_view = Utils.findRequiredViewAsType(source, R.id.tl_video_type_view, "field 'tl_video_type_view'", TabLayout.class);
    // Trial and purchase views; rl_buy is cast to LinearLayout, while rl_try and rl_trans are
    // RelativeLayouts.
    target.rl_try = Utils.findRequiredViewAsType(source, R.id.rl_try, "field 'rl_try'", RelativeLayout.class);
    target.rl_trans = Utils.findRequiredViewAsType(source, R.id.rl_trans, "field 'rl_trans'", RelativeLayout.class);
    target.tv_try = Utils.findRequiredViewAsType(source, R.id.tv_try, "field 'tv_try'", TextView.class);
    target.btn_try = Utils.findRequiredViewAsType(source, R.id.btn_try, "field 'btn_try'", TextView.class);
    target.rl_buy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rl_buy'", LinearLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price_del = Utils.findRequiredViewAsType(source, R.id.tv_price_del, "field 'tv_price_del'", TextView.class);
    // Looked up without a cast, so the field has the plain View type and any view class with this
    // id is accepted.
    target.ic_error = Utils.findRequiredView(source, R.id.ic_error, "field 'ic_error'");
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_img_net = Utils.findRequiredViewAsType(source, R.id.iv_img_net, "field 'iv_img_net'", ImageView.class);
    target.tv_title_name_info = Utils.findRequiredViewAsType(source, R.id.tv_title_name_info, "field 'tv_title_name_info'", TextView.class);
    target.text_info = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'text_info'", TextView.class);
    target.nsv_view = Utils.findRequiredViewAsType(source, R.id.nsv_view, "field 'nsv_view'", NestedScrollView.class);
    target.iv_more_detail = Utils.findRequiredViewAsType(source, R.id.iv_more_detail, "field 'iv_more_detail'", ImageView.class);
    // cv_open_comment is cast to RelativeLayout, unlike cv_open_other above, which is a CardView.
    target.cv_open_comment = Utils.findRequiredViewAsType(source, R.id.cv_open_comment, "field 'cv_open_comment'", RelativeLayout.class);
    target.tv_share_tag = Utils.findRequiredViewAsType(source, R.id.tv_share_tag, "field 'tv_share_tag'", TextView.class);
    target.tv_vip_tag = Utils.findRequiredViewAsType(source, R.id.tv_vip_tag, "field 'tv_vip_tag'", TextView.class);
    // The pull-to-refresh container is SmartRefreshLayout from the smartrefresh library.
    target.srl_view = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srl_view'", SmartRefreshLayout.class);
    target.tv_share_wx = Utils.findRequiredViewAsType(source, R.id.tv_share_wx, "field 'tv_share_wx'", TextView.class);
    target.tv_share_wx_p = Utils.findRequiredViewAsType(source, R.id.tv_share_wx_p, "field 'tv_share_wx_p'", TextView.class);
    target.btn_buy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btn_buy'", TextView.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.buy_activation = Utils.findRequiredViewAsType(source, R.id.buy_activation, "field 'buy_activation'", TextView.class);
    target.aplayRel = Utils.findRequiredViewAsType(source, R.id.aplayRel, "field 'aplayRel'", RelativeLayout.class);
    target.vip_buy_activation = Utils.findRequiredViewAsType(source, R.id.vip_buy_activation, "field 'vip_buy_activation'", TextView.class);
    target.ll_speed_div = Utils.findRequiredViewAsType(source, R.id.ll_speed_div, "field 'll_speed_div'", RelativeLayout.class);
    // Like ic_error, fetched as a plain View with no cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.study_start_text = Utils.findRequiredViewAsType(source, R.id.study_start_text, "field 'study_start_text'", TextView.class);
    target.study_start_rel = Utils.findRequiredViewAsType(source, R.id.study_start_rel, "field 'study_start_rel'", RelativeLayout.class);
  }

  /**
   * CallSuper means an override in a subclass must call this method so these fields still get
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds any of these views, and code that runs after unbind
    // sees null in every field listed here.
    target.rlToolbar = null;
    target.tvColumnName = null;
    target.ivZan = null;
    target.ll_zan = null;
    target.tvStudyNum = null;
    target.tvCommentNum = null;
    target.ivTeacher = null;
    target.tvTeacherName = null;
    target.tvTeacherDes = null;
    target.tvIndexMessage = null;
    target.scrollView = null;
    target.rvIndex = null;
    target.rlIndex = null;
    target.ll_info = null;
    target.wvIntroduction = null;
    target.llComment = null;
    target.rlTeacher = null;
    target.rbCommentDetail = null;
    target.tvScore = null;
    target.tv_comment_num_detail = null;
    target.tvCommentListNum = null;
    target.rvComment = null;
    target.ivBack = null;
    target.audioIv = null;
    target.rlRb = null;
    target.videoView = null;
    target.playIv = null;
    target.playRl = null;
    target.rlVideo = null;
    target.ll_more_div = null;
    target.ll_share = null;
    target.rl_btn_div = null;
    target.cv_open_other = null;
    target.btn_open_other = null;
    target.btn_open_other_text = null;
    target.tv_trans = null;
    target.ll_video_type_div = null;
    target.tl_view = null;
    target.tl_video_type_view = null;
    target.rl_try = null;
    target.rl_trans = null;
    target.tv_try = null;
    target.btn_try = null;
    target.rl_buy = null;
    target.tv_price = null;
    target.tv_price_del = null;
    target.ic_error = null;
    target.tv_message = null;
    target.tv_net = null;
    target.iv_img = null;
    target.iv_img_net = null;
    target.tv_title_name_info = null;
    target.text_info = null;
    target.nsv_view = null;
    target.iv_more_detail = null;
    target.cv_open_comment = null;
    target.tv_share_tag = null;
    target.tv_vip_tag = null;
    target.srl_view = null;
    target.tv_share_wx = null;
    target.tv_share_wx_p = null;
    target.btn_buy = null;
    target.ll_price = null;
    target.buy_activation = null;
    target.aplayRel = null;
    target.vip_buy_activation = null;
    target.ll_speed_div = null;
    target.view = null;
    target.study_start_text = null;
    target.study_start_rel = null;
  }
}
