/*
 * Binds the views of AudioActivity's layout to that activity's fields and later clears them. The
 * two-argument constructor looks up each id under a root view and stores the typed result straight
 * into a field of the target. The one-argument form passes the activity window's decor view as
 * that root, so the content view must already be set. unbind then drops the stored target and
 * nulls each of the same fields, and a second call throws IllegalStateException.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AudioActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private AudioActivity target;

  /**
   * Searches the whole decor view, so views are only found once setContentView has run on the
   * activity.
   */
  @UiThread
  public AudioActivity_ViewBinding(AudioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required: if the id is absent under source, or the view found is not of
   * the given class, ButterKnife throws IllegalStateException and its message uses the quoted
   * field text. A failure stops the constructor partway, leaving fields above the failing line
   * assigned and those below untouched.
   */
  @UiThread
  public AudioActivity_ViewBinding(AudioActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.audioIv = Utils.findRequiredViewAsType(source, R.id.audio_iv, "field 'audioIv'", ImageView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.contentBgIv = Utils.findRequiredViewAsType(source, R.id.content_bg_iv, "field 'contentBgIv'", ImageView.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.ivOverlay = Utils.findRequiredViewAsType(source, R.id.iv_overlay, "field 'ivOverlay'", ImageView.class);
    // playIv is looked up as a CheckBox, not an ImageView, so the view with id play_iv must be a
    // CheckBox or a subclass or the bind fails.
    target.playIv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'playIv'", CheckBox.class);
    target.tvAudioCurrentPosition = Utils.findRequiredViewAsType(source, R.id.tv_audio_current_position, "field 'tvAudioCurrentPosition'", TextView.class);
    target.audioSeekbar = Utils.findRequiredViewAsType(source, R.id.audio_seekbar, "field 'audioSeekbar'", SeekBar.class);
    target.tvAudioTotalPosition = Utils.findRequiredViewAsType(source, R.id.tv_audio_total_position, "field 'tvAudioTotalPosition'", TextView.class);
    // llAudioTime is typed as RelativeLayout whatever its prefix suggests; the type check uses the
    // class given here, not the field name.
    target.llAudioTime = Utils.findRequiredViewAsType(source, R.id.ll_audio_time, "field 'llAudioTime'", RelativeLayout.class);
    target.llAudioDes = Utils.findRequiredViewAsType(source, R.id.ll_audio_des, "field 'llAudioDes'", LinearLayout.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.tvColumnName = Utils.findRequiredViewAsType(source, R.id.tv_column_name, "field 'tvColumnName'", TextView.class);
    target.tvStudyNum = Utils.findRequiredViewAsType(source, R.id.tv_study_num, "field 'tvStudyNum'", TextView.class);
    target.tvWatchNum = Utils.findRequiredViewAsType(source, R.id.tv_watch_num, "field 'tvWatchNum'", TextView.class);
    target.rbColumn = Utils.findRequiredViewAsType(source, R.id.rb_column, "field 'rbColumn'", RatingBar.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // ivTeacher must be a CircleImageView in the layout to pass the type check.
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherDes = Utils.findRequiredViewAsType(source, R.id.tv_teacher_des, "field 'tvTeacherDes'", TextView.class);
    target.ivTeacherDetail = Utils.findRequiredViewAsType(source, R.id.iv_teacher_detail, "field 'ivTeacherDetail'", ImageView.class);
    target.rlTeacher = Utils.findRequiredViewAsType(source, R.id.rl_teacher, "field 'rlTeacher'", RelativeLayout.class);
    target.toolbarTab = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'toolbarTab'", TabLayout.class);
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    target.rlIndex = Utils.findRequiredViewAsType(source, R.id.rl_index, "field 'rlIndex'", RelativeLayout.class);
    // After unbind the activity keeps no field reference to this WebView, but nothing here
    // destroys the view itself.
    target.wvIntroduction = Utils.findRequiredViewAsType(source, R.id.wv_introduction, "field 'wvIntroduction'", WebView.class);
    target.rlIntroduction = Utils.findRequiredViewAsType(source, R.id.rl_introduction, "field 'rlIntroduction'", RelativeLayout.class);
    target.rbDetail = Utils.findRequiredViewAsType(source, R.id.rb_detail, "field 'rbDetail'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tvScoreNum'", TextView.class);
    target.tvCommentListNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_list_num, "field 'tvCommentListNum'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // The view must be the support NestedScrollView, not a plain ScrollView, to pass the type
    // check.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.rlToComment = Utils.findRequiredViewAsType(source, R.id.rl_to_comment, "field 'rlToComment'", RelativeLayout.class);
  }

  /**
   * Marked CallSuper, so an override must call this method. The target is captured in a local and
   * the field nulled before the bound fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    AudioActivity target = this.target;
    // After the first call target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor set, in the same order; a field added to the
    // constructor needs a matching line here, or the activity keeps holding that view.
    target.ivBack = null;
    target.audioIv = null;
    target.rlToolbar = null;
    target.contentBgIv = null;
    target.tvContentTitle = null;
    target.ivOverlay = null;
    target.playIv = null;
    target.tvAudioCurrentPosition = null;
    target.audioSeekbar = null;
    target.tvAudioTotalPosition = null;
    target.llAudioTime = null;
    target.llAudioDes = null;
    target.ivZan = null;
    target.tvColumnName = null;
    target.tvStudyNum = null;
    target.tvWatchNum = null;
    target.rbColumn = null;
    target.tvCommentNum = null;
    target.ivTeacher = null;
    target.tvTeacherName = null;
    target.tvTeacherDes = null;
    target.ivTeacherDetail = null;
    target.rlTeacher = null;
    target.toolbarTab = null;
    target.rvIndex = null;
    target.rlIndex = null;
    target.wvIntroduction = null;
    target.rlIntroduction = null;
    target.rbDetail = null;
    target.tvScore = null;
    target.tvScoreNum = null;
    target.tvCommentListNum = null;
    target.rvComment = null;
    target.rlComment = null;
    target.rlBottom = null;
    target.scrollView = null;
    target.rlToComment = null;
  }
}
