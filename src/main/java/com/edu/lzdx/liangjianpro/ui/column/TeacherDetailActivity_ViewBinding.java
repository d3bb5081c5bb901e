/*
 * Binds the sixteen view fields of TeacherDetailActivity to views in its layout and clears them
 * again. The two-argument constructor finds each view by id under a root view, checks its type and
 * assigns it to its field. Unbind nulls the same fields and can run only once.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which treats null here as a sign of a repeated call.
   */
  private TeacherDetailActivity target;

  @UiThread
  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes findRequiredViewAsType throw, with the field name in
    // the message. The layout and these declarations must therefore change together.
    target.teacherIv = Utils.findRequiredViewAsType(source, R.id.teacher_iv, "field 'teacherIv'", CircleImageView.class);
    target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacherNameTv'", TextView.class);
    target.teacherCompanyTv = Utils.findRequiredViewAsType(source, R.id.teacher_company_tv, "field 'teacherCompanyTv'", TextView.class);
    target.teacherPositionTv = Utils.findRequiredViewAsType(source, R.id.teacher_position_tv, "field 'teacherPositionTv'", TextView.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", Button.class);
    target.fansNumTv = Utils.findRequiredViewAsType(source, R.id.fans_num_tv, "field 'fansNumTv'", TextView.class);
    target.llFan = Utils.findRequiredViewAsType(source, R.id.ll_fan, "field 'llFan'", LinearLayout.class);
    target.toolbarTab = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'toolbarTab'", TabLayout.class);
    // wv_introduction is cast to TextView, which matches the field type declared in the activity.
    target.wvIntroduction = Utils.findRequiredViewAsType(source, R.id.wv_introduction, "field 'wvIntroduction'", TextView.class);
    target.rlIntroduction = Utils.findRequiredViewAsType(source, R.id.rl_introduction, "field 'rlIntroduction'", RelativeLayout.class);
    target.rvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rvClass'", RecyclerView.class);
    target.rlClass = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'rlClass'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'myScrollView'", ScrollView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetailActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call trips the guard above.
    this.target = null;

    // Each field bound above is set to null here, so a binding added above also needs a line here.
    target.teacherIv = null;
    target.teacherNameTv = null;
    target.teacherCompanyTv = null;
    target.teacherPositionTv = null;
    target.followBtn = null;
    target.fansNumTv = null;
    target.llFan = null;
    target.toolbarTab = null;
    target.wvIntroduction = null;
    target.rlIntroduction = null;
    target.rvClass = null;
    target.rlClass = null;
    target.rlBottom = null;
    target.myScrollView = null;
    target.backIv = null;
    target.rlToolbar = null;
  }
}
