/*
 * Connects the activity's view fields to views found by id under a root view, and routes clicks on
 * the back image to the activity's onClicks through a DebouncingOnClickListener. The one-argument
 * constructor searches the window's decor view. unbind() clears every field and the back image's
 * listener. It works only once per binding.
 */
package com.edu.lzdx.liangjianpro.ui.professionalschools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class ProfessionalSchoolSecondCategoryActivity_ViewBinding implements Unbinder {
  private ProfessionalSchoolSecondCategoryActivity target;

  private View view2131231126;

  @UiThread
  public ProfessionalSchoolSecondCategoryActivity_ViewBinding(
      ProfessionalSchoolSecondCategoryActivity target) {
    // The decor view is the search root, so the content view must already be set; otherwise the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessionalSchoolSecondCategoryActivity_ViewBinding(
      final ProfessionalSchoolSecondCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.categoryRey = Utils.findRequiredViewAsType(source, R.id.categoryRey, "field 'categoryRey'", RecyclerView.class);
    // The back image is found once and kept in view2131231126, which lets unbind detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClicks'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231126 = view;
    // The anonymous listener captures target, so the back view holds a reference to the activity
    // until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'categoryName'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_img_net = Utils.findRequiredViewAsType(source, R.id.iv_img_net, "field 'iv_img_net'", ImageView.class);
    // ic_error is bound as a plain View with no cast, so any view type under that id is accepted.
    target.ic_error = Utils.findRequiredView(source, R.id.ic_error, "field 'ic_error'");
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessionalSchoolSecondCategoryActivity target = this.target;
    // A null target marks an already cleared binding, so a second unbind throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryRey = null;
    target.iv_back = null;
    target.categoryName = null;
    target.iv_img = null;
    target.iv_img_net = null;
    target.ic_error = null;
    target.tv_message = null;
    target.tv_net = null;

    // Removing the listener drops the captured activity reference from the retained back view.
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
  }
}
