/*
 * Connects the fields of ColumnDetailActivity to the views in its layout and later releases them.
 * A constructor looks up each view by resource id inside a root view, checks its type and stores
 * it in the matching activity field. Unbind then sets every one of those fields back to null. The
 * binding must run after the activity has its content view, because the lookups start from the
 * window's decor view. Unbind may be called only once per binding object.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.player.widget.PlayerEntityView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ColumnDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is held until unbind, so that unbind knows what to
   * clear and can detect a second call.
   */
  private ColumnDetailActivity target;

  @UiThread
  public ColumnDetailActivity_ViewBinding(ColumnDetailActivity target) {
    // Uses the window's decor view as the root, so every id below is searched in the whole window
    // content. setContentView must already have run, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumnDetailActivity_ViewBinding(ColumnDetailActivity target, View source) {
    // Stored first so that unbind can reach the same activity later.
    this.target = target;

    // Every lookup is required. ButterKnife's findRequiredViewAsType throws when the id is not
    // found under source or when the view cannot be cast to the given class, and it puts the
    // quoted field name into the error message.
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    // The player is a custom PlayerEntityView, so the layout must declare that class or a subclass
    // of it at player_entity_ui.
    target.playerEntityUi = Utils.findRequiredViewAsType(source, R.id.player_entity_ui, "field 'playerEntityUi'", PlayerEntityView.class);
    target.tvColumnName = Utils.findRequiredViewAsType(source, R.id.tv_column_name, "field 'tvColumnName'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.tvStudyNum = Utils.findRequiredViewAsType(source, R.id.tv_study_num, "field 'tvStudyNum'", TextView.class);
    target.tvWatchNum = Utils.findRequiredViewAsType(source, R.id.tv_watch_num, "field 'tvWatchNum'", TextView.class);
    target.rbColumn = Utils.findRequiredViewAsType(source, R.id.rb_column, "field 'rbColumn'", RatingBar.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherDes = Utils.findRequiredViewAsType(source, R.id.tv_teacher_des, "field 'tvTeacherDes'", TextView.class);
    target.toolbarTab = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'toolbarTab'", TabLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    target.rlIndex = Utils.findRequiredViewAsType(source, R.id.rl_index, "field 'rlIndex'", RelativeLayout.class);
    // The introduction is bound as a WebView here, while the teacher screen's binding treats its
    // view with the same id name as a TextView.
    target.wvIntroduction = Utils.findRequiredViewAsType(source, R.id.wv_introduction, "field 'wvIntroduction'", WebView.class);
    target.rlIntroduction = Utils.findRequiredViewAsType(source, R.id.rl_introduction, "field 'rlIntroduction'", RelativeLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlTeacher = Utils.findRequiredViewAsType(source, R.id.rl_teacher, "field 'rlTeacher'", RelativeLayout.class);
    target.rbDetail = Utils.findRequiredViewAsType(source, R.id.rb_detail, "field 'rbDetail'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tvScoreNum'", TextView.class);
    target.tvCommentListNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_list_num, "field 'tvCommentListNum'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivTeacherDetail = Utils.findRequiredViewAsType(source, R.id.iv_teacher_detail, "field 'ivTeacherDetail'", ImageView.class);
    // Twenty-eight fields are bound in total, and each one has a matching null assignment in
    // unbind.
    target.rlToComment = Utils.findRequiredViewAsType(source, R.id.rl_to_comment, "field 'rlToComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must keep to one call per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // The assignments are independent of each other, so their order does not matter. Only
    // completeness matters: a field added to the constructor also needs a line here.
    target.rlToolbar = null;
    target.playerEntityUi = null;
    target.tvColumnName = null;
    target.ivZan = null;
    target.tvStudyNum = null;
    target.tvWatchNum = null;
    target.rbColumn = null;
    target.tvCommentNum = null;
    target.ivTeacher = null;
    target.tvTeacherName = null;
    target.tvTeacherDes = null;
    target.toolbarTab = null;
    target.scrollView = null;
    target.rvIndex = null;
    target.rlIndex = null;
    target.wvIntroduction = null;
    target.rlIntroduction = null;
    target.rlComment = null;
    target.rlBottom = null;
    target.rlTeacher = null;
    target.rbDetail = null;
    target.tvScore = null;
    target.tvScoreNum = null;
    target.tvCommentListNum = null;
    target.rvComment = null;
    target.ivBack = null;
    target.ivTeacherDetail = null;
    target.rlToComment = null;
  }
}
