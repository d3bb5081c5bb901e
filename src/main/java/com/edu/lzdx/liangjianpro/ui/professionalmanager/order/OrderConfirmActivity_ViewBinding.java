/*
 * Connects OrderConfirmActivity's view fields to the views in its layout and routes clicks on the
 * buy, back and address views to onClicks. The constructor looks up every view, failing if one is
 * absent, and attaches debounced listeners. unbind reverses this by nulling each field and
 * detaching the three listeners, and it may be called only once.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private OrderConfirmActivity target;

  /**
   * The three fields below keep the clickable views so unbind can remove their listeners.
   */
  private View view2131231126;

  private View view2131230857;

  private View view2131230778;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the description string in the error
    // message.
    view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onClicks'");
    target.buy = Utils.castView(view, R.id.buy, "field 'buy'", TextView.class);
    view2131230857 = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one is
    // handled, so a fast double tap on buy opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClicks'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addressRel, "field 'addressRel' and method 'onClicks'");
    target.addressRel = Utils.castView(view, R.id.addressRel, "field 'addressRel'", RelativeLayout.class);
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The remaining fields are bound by type only and get no listeners.
    target.textIntelligence = Utils.findRequiredViewAsType(source, R.id.textIntelligence, "field 'textIntelligence'", TextView.class);
    target.courseShow = Utils.findRequiredViewAsType(source, R.id.courseShow, "field 'courseShow'", TextView.class);
    target.term_of_validity = Utils.findRequiredViewAsType(source, R.id.term_of_validity, "field 'term_of_validity'", TextView.class);
    target.courseNum = Utils.findRequiredViewAsType(source, R.id.courseNum, "field 'courseNum'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field 'priceText'", TextView.class);
    target.introduceText = Utils.findRequiredViewAsType(source, R.id.introduceText, "field 'introduceText'", TextView.class);
    target.personText = Utils.findRequiredViewAsType(source, R.id.personText, "field 'personText'", TextView.class);
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.detailAddress, "field 'detailAddress'", TextView.class);
    target.provinceText = Utils.findRequiredViewAsType(source, R.id.provinceText, "field 'provinceText'", TextView.class);
    target.linearAddress = Utils.findRequiredViewAsType(source, R.id.linearAddress, "field 'linearAddress'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buy = null;
    target.iv_back = null;
    target.addressRel = null;
    target.textIntelligence = null;
    target.courseShow = null;
    target.term_of_validity = null;
    target.courseNum = null;
    target.price = null;
    target.priceText = null;
    target.introduceText = null;
    target.personText = null;
    target.detailAddress = null;
    target.provinceText = null;
    target.linearAddress = null;
    target.titleText = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
  }
}
