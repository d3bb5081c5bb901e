/*
 * Connects the welfare activity's fields to views found by id, and routes back-button clicks to
 * its onClick. The one-argument constructor uses the window's decor view as the root to search.
 * unbind nulls every field, detaches the click listener, and throws if it is called a second time.
 */
package com.edu.lzdx.liangjianpro.ui.main;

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

public class NewPersonWelfareActivity_ViewBinding implements Unbinder {
  private NewPersonWelfareActivity target;

  /**
   * Keeps the back-button view so that unbind can remove its listener.
   */
  private View view2131231126;

  @UiThread
  public NewPersonWelfareActivity_ViewBinding(NewPersonWelfareActivity target) {
    // The decor view contains the whole content view, so every bound id can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPersonWelfareActivity_ViewBinding(final NewPersonWelfareActivity target,
      View source) {
    this.target = target;

    View view;
    // Found and cast in two steps, because the uncast view is also kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231126 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.title_second = Utils.findRequiredViewAsType(source, R.id.title_second, "field 'title_second'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.ic_error = Utils.findRequiredView(source, R.id.ic_error, "field 'ic_error'");
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_img_net = Utils.findRequiredViewAsType(source, R.id.iv_img_net, "field 'iv_img_net'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPersonWelfareActivity target = this.target;
    // A released binding cannot be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.recycler = null;
    target.tv_title = null;
    target.title_second = null;
    target.introduce = null;
    target.ic_error = null;
    target.tv_message = null;
    target.tv_net = null;
    target.iv_img = null;
    target.iv_img_net = null;

    // Detaching the listener drops the button's reference to the activity through target.
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
  }
}
