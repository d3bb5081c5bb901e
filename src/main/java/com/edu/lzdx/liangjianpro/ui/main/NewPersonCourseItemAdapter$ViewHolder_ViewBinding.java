/*
 * Connects the views of one course-list row to the ViewHolder's fields, and later clears them. The
 * constructor looks up each id under the row's root view and casts it to the field's type. unbind
 * releases the same seven fields. Each instance can be unbound only once: a second call finds the
 * target already null and throws.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class NewPersonCourseItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the ViewHolder being filled until unbind sets it to null.
   */
  private NewPersonCourseItemAdapter.ViewHolder target;

  @UiThread
  public NewPersonCourseItemAdapter$ViewHolder_ViewBinding(
      NewPersonCourseItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field description goes into the error message.
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'roundedImageView'", RoundedImageView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    target.studyNum = Utils.findRequiredViewAsType(source, R.id.studyNum, "field 'studyNum'", TextView.class);
    target.noselect = Utils.findRequiredViewAsType(source, R.id.noselect, "field 'noselect'", RelativeLayout.class);
    target.alreadySelect = Utils.findRequiredViewAsType(source, R.id.alreadySelect, "field 'alreadySelect'", TextView.class);
    target.expiredSelect = Utils.findRequiredViewAsType(source, R.id.expiredSelect, "field 'expiredSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPersonCourseItemAdapter.ViewHolder target = this.target;
    // The null target marks a binding that was already released, so a repeated unbind fails loudly
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this guard trips on any later call.
    this.target = null;

    target.roundedImageView = null;
    target.tv_class_name = null;
    target.introduce = null;
    target.studyNum = null;
    target.noselect = null;
    target.alreadySelect = null;
    target.expiredSelect = null;
  }
}
