/*
 * Connects the audio course activity's view fields to the views in its layout, and later
 * disconnects them. A constructor looks up each view id under a root view and stores the view,
 * cast to the field's declared type, straight into the activity's fields. unbind then clears the
 * activity reference and every one of those fields. The activity must create the binding after its
 * content view is in place, and it may call unbind only once.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.audio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.view.RatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the activity being bound. It also serves as the bound flag: it is non-null from
 * construction until the first unbind.
 */
public class AudioActivity_ViewBinding implements Unbinder {
    private AudioActivity target;

    /**
     * Convenience constructor for an activity. It uses the window's decor view as the root, so any
     * bound id anywhere in the window's view hierarchy can be found.
     */
    @UiThread
    public AudioActivity_ViewBinding(AudioActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up each field's view under source in turn. findRequiredViewAsType throws an exception
     * that quotes the field description when an id is absent or its view is not of the requested
     * class. So one missing or retyped view in the layout stops the whole activity from binding.
     * The fields are written directly, so they must be reachable from this package.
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
        target.playIv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'playIv'", CheckBox.class);
        target.tvAudioCurrentPosition = Utils.findRequiredViewAsType(source, R.id.tv_audio_current_position, "field 'tvAudioCurrentPosition'", TextView.class);
        target.audioSeekbar = Utils.findRequiredViewAsType(source, R.id.audio_seekbar, "field 'audioSeekbar'", SeekBar.class);
        target.tvAudioTotalPosition = Utils.findRequiredViewAsType(source, R.id.tv_audio_total_position, "field 'tvAudioTotalPosition'", TextView.class);
        // The requested class must match the widget declared in the layout, not the field's
        // prefix. This field is a RelativeLayout, as are ll_share, ll_info and cv_open_comment,
        // while btn_open_other and btn_try are TextView.
        target.llAudioTime = Utils.findRequiredViewAsType(source, R.id.ll_audio_time, "field 'llAudioTime'", RelativeLayout.class);
        target.llAudioDes = Utils.findRequiredViewAsType(source, R.id.ll_audio_des, "field 'llAudioDes'", LinearLayout.class);
        target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
        target.ll_zan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'll_zan'", LinearLayout.class);
        target.tvColumnName = Utils.findRequiredViewAsType(source, R.id.tv_column_name, "field 'tvColumnName'", TextView.class);
        target.tvStudyNum = Utils.findRequiredViewAsType(source, R.id.tv_study_num, "field 'tvStudyNum'", TextView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        target.tvTeacherDes = Utils.findRequiredViewAsType(source, R.id.tv_teacher_des, "field 'tvTeacherDes'", TextView.class);
        target.rlTeacher = Utils.findRequiredViewAsType(source, R.id.rl_teacher, "field 'rlTeacher'", RelativeLayout.class);
        target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
        // rlIndex is filled from the ll_main id as a LinearLayout, and rlRb below is filled from
        // ll_comment_dialog. Renaming those ids, or changing their widget types in the layout,
        // breaks these two fields rather than fields with matching names.
        target.rlIndex = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'rlIndex'", LinearLayout.class);
        target.wvIntroduction = Utils.findRequiredViewAsType(source, R.id.wv_introduction, "field 'wvIntroduction'", WebView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tv_comment_num_detail = Utils.findRequiredViewAsType(source, R.id.tv_comment_num_detail, "field 'tv_comment_num_detail'", TextView.class);
        target.tvCommentListNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_list_num, "field 'tvCommentListNum'", TextView.class);
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.rlRb = Utils.findRequiredViewAsType(source, R.id.ll_comment_dialog, "field 'rlRb'", RelativeLayout.class);
        // This RatingBar is the app's own view class from its view package, not the platform
        // widget, so the layout must declare that custom class.
        target.rbCommentDetail = Utils.findRequiredViewAsType(source, R.id.rb_comment_detail, "field 'rbCommentDetail'", RatingBar.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        target.tvIndexMessage = Utils.findRequiredViewAsType(source, R.id.tv_index_message, "field 'tvIndexMessage'", TextView.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.ll_more_div = Utils.findRequiredViewAsType(source, R.id.ll_more_div, "field 'll_more_div'", LinearLayout.class);
        target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", RelativeLayout.class);
        target.cv_open_other = Utils.findRequiredViewAsType(source, R.id.cv_open_other, "field 'cv_open_other'", CardView.class);
        target.btn_open_other = Utils.findRequiredViewAsType(source, R.id.btn_open_other, "field 'btn_open_other'", TextView.class);
        target.rl_try = Utils.findRequiredViewAsType(source, R.id.rl_try, "field 'rl_try'", RelativeLayout.class);
        target.tv_try = Utils.findRequiredViewAsType(source, R.id.tv_try, "field 'tv_try'", TextView.class);
        target.btn_try = Utils.findRequiredViewAsType(source, R.id.btn_try, "field 'btn_try'", TextView.class);
        target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", RelativeLayout.class);
        target.rl_buy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rl_buy'", RelativeLayout.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_price_del = Utils.findRequiredViewAsType(source, R.id.tv_price_del, "field 'tv_price_del'", TextView.class);
        target.rl_btn_div = Utils.findRequiredViewAsType(source, R.id.rl_btn_div, "field 'rl_btn_div'", RelativeLayout.class);
        // Bound with findRequiredView, which does no class check. ic_error is therefore a plain
        // View and may be any widget or layout root carrying this id.
        target.ic_error = Utils.findRequiredView(source, R.id.ic_error, "field 'ic_error'");
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.iv_img_net = Utils.findRequiredViewAsType(source, R.id.iv_img_net, "field 'iv_img_net'", ImageView.class);
        // SmartRefreshLayout comes from the refresh library, so the layout's srl_view element must
        // be that class or a subclass of it.
        target.srl_view = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srl_view'", SmartRefreshLayout.class);
        target.tv_title_name_info = Utils.findRequiredViewAsType(source, R.id.tv_title_name_info, "field 'tv_title_name_info'", TextView.class);
        target.text_info = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'text_info'", TextView.class);
        target.nsv_view = Utils.findRequiredViewAsType(source, R.id.nsv_view, "field 'nsv_view'", NestedScrollView.class);
        target.iv_more_detail = Utils.findRequiredViewAsType(source, R.id.iv_more_detail, "field 'iv_more_detail'", ImageView.class);
        target.cv_open_comment = Utils.findRequiredViewAsType(source, R.id.cv_open_comment, "field 'cv_open_comment'", RelativeLayout.class);
        target.tv_share_tag = Utils.findRequiredViewAsType(source, R.id.tv_share_tag, "field 'tv_share_tag'", TextView.class);
    }

    /**
     * Because of CallSuper, a subclass that overrides unbind must still call this implementation
     * so that these fields are cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Copies the target to a local and clears the field before nulling any views. A second
        // unbind then sees null and throws instead of doing nothing, and the binding itself stops
        // referencing the activity.
        AudioActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its view tree so those views can
        // be collected. Any code that reads these fields afterwards gets null.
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
        target.ll_zan = null;
        target.tvColumnName = null;
        target.tvStudyNum = null;
        target.tvCommentNum = null;
        target.ivTeacher = null;
        target.tvTeacherName = null;
        target.tvTeacherDes = null;
        target.rlTeacher = null;
        target.rvIndex = null;
        target.rlIndex = null;
        target.wvIntroduction = null;
        target.tvScore = null;
        target.tv_comment_num_detail = null;
        target.tvCommentListNum = null;
        target.rvComment = null;
        target.scrollView = null;
        target.rlRb = null;
        target.rbCommentDetail = null;
        target.llComment = null;
        target.tvIndexMessage = null;
        target.iv_right = null;
        target.ll_more_div = null;
        target.ll_share = null;
        target.cv_open_other = null;
        target.btn_open_other = null;
        target.rl_try = null;
        target.tv_try = null;
        target.btn_try = null;
        target.ll_info = null;
        target.rl_buy = null;
        target.tv_price = null;
        target.tv_price_del = null;
        target.rl_btn_div = null;
        target.ic_error = null;
        target.tv_message = null;
        target.tv_net = null;
        target.iv_img = null;
        target.iv_img_net = null;
        target.srl_view = null;
        target.tv_title_name_info = null;
        target.text_info = null;
        target.nsv_view = null;
        target.iv_more_detail = null;
        target.cv_open_comment = null;
        target.tv_share_tag = null;
    }
}
