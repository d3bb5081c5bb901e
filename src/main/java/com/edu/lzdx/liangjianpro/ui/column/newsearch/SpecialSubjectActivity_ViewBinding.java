/*
 * Binds SpecialSubjectActivity's fields to its layout with ButterKnife and routes taps on iv_back
 * and buy_linear through a debouncing listener to onClicks. The two clickable views are also kept
 * here so unbind can detach their listeners. unbind clears every bound field and throws if called
 * a second time.
 */
package com.edu.lzdx.liangjianpro.ui.column.newsearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class SpecialSubjectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the binding as released.
   */
  private SpecialSubjectActivity target;

  /**
   * ivBackClickView and buyLinearClickView keep the views that received listeners so unbind can
   * remove them.
   */
  private View ivBackClickView;

  private View buyLinearClickView;

  @UiThread
  public SpecialSubjectActivity_ViewBinding(SpecialSubjectActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialSubjectActivity_ViewBinding(final SpecialSubjectActivity target, View source) {
    this.target = target;

    View view;
    target.courseRecycler = Utils.findRequiredViewAsType(source, R.id.courseRecycler, "field 'courseRecycler'", RecyclerView.class);
    // iv_back is looked up once as a View so the same instance can be cast into the field and also
    // get the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClicks'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClickView = view;
    // Debouncing suppresses rapid repeat taps; onClicks then tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.detailImag = Utils.findRequiredViewAsType(source, R.id.detailImag, "field 'detailImag'", ImageView.class);
    target.detailText = Utils.findRequiredViewAsType(source, R.id.detailText, "field 'detailText'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_linear, "field 'buy_linear' and method 'onClicks'");
    target.buy_linear = Utils.castView(view, R.id.buy_linear, "field 'buy_linear'", RelativeLayout.class);
    buyLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.orignPrice = Utils.findRequiredViewAsType(source, R.id.orignPrice, "field 'orignPrice'", TextView.class);
    target.countPrice = Utils.findRequiredViewAsType(source, R.id.countPrice, "field 'countPrice'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_img_net = Utils.findRequiredViewAsType(source, R.id.iv_img_net, "field 'iv_img_net'", ImageView.class);
    // Bound without a cast, so any view type under this id is accepted.
    target.ic_error = Utils.findRequiredView(source, R.id.ic_error, "field 'ic_error'");
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
    target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is captured locally and the field nulled first, so a second unbind finds null and
    // throws.
    SpecialSubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; reading them after unbind
    // gives null.
    target.courseRecycler = null;
    target.iv_back = null;
    target.detailImag = null;
    target.detailText = null;
    target.tv_title = null;
    target.buy_linear = null;
    target.orignPrice = null;
    target.countPrice = null;
    target.iv_img = null;
    target.iv_img_net = null;
    target.ic_error = null;
    target.tv_message = null;
    target.tv_net = null;
    target.titles = null;

    // Detaching the listeners drops the reference to target that each anonymous listener holds.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    buyLinearClickView.setOnClickListener(null);
    buyLinearClickView = null;
  }
}
