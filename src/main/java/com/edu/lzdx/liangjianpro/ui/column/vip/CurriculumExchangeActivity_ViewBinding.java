/*
 * Connects the activity's annotated fields to the views in its layout, and sends taps on the back
 * icon, buy bar and select icon to the activity's onClick. The constructor looks up every view and
 * then attaches the click listeners. unbind reverses this by nulling the fields, removing the
 * listeners and dropping the target, and it can run only once.
 */
package com.edu.lzdx.liangjianpro.ui.column.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CurriculumExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind, which sets it to null. A null target means the bindings were already
   * cleared.
   */
  private CurriculumExchangeActivity target;

  /**
   * Kept only so that unbind can detach the click listener. The same reason applies to the other
   * two view fields.
   */
  private View ivBackView;

  private View buyLinearView;

  private View imagSelectView;

  @UiThread
  public CurriculumExchangeActivity_ViewBinding(CurriculumExchangeActivity target) {
    // Looks views up under the window's decor view, so this must run after setContentView, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurriculumExchangeActivity_ViewBinding(final CurriculumExchangeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Clicks go through the debouncing listener, which drops repeated clicks that arrive before
    // its reset runs, and then reach the activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_linear, "field 'buy_linear' and method 'onClick'");
    target.buy_linear = Utils.castView(view, R.id.buy_linear, "field 'buy_linear'", LinearLayout.class);
    buyLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Finds the view and casts it to the given type. A missing view or a wrong type raises an
    // error that names the field.
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.label2 = Utils.findRequiredViewAsType(source, R.id.label2, "field 'label2'", TextView.class);
    target.couponNum = Utils.findRequiredViewAsType(source, R.id.couponNum, "field 'couponNum'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.imagSelect, "field 'imagSelect' and method 'onClick'");
    target.imagSelect = Utils.castView(view, R.id.imagSelect, "field 'imagSelect'", ImageView.class);
    imagSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.exchangeText = Utils.findRequiredViewAsType(source, R.id.exchangeText, "field 'exchangeText'", TextView.class);
    target.buyFlagText = Utils.findRequiredViewAsType(source, R.id.buyFlagText, "field 'buyFlagText'", TextView.class);
    target.label3 = Utils.findRequiredViewAsType(source, R.id.label3, "field 'label3'", TextView.class);
    target.couponBac = Utils.findRequiredViewAsType(source, R.id.couponBac, "field 'couponBac'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurriculumExchangeActivity target = this.target;
    // A second call to unbind fails here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.buy_linear = null;
    target.tv_class_name = null;
    target.subtitle = null;
    target.label = null;
    target.label2 = null;
    target.couponNum = null;
    target.iv_bg = null;
    target.imagSelect = null;
    target.exchangeText = null;
    target.buyFlagText = null;
    target.label3 = null;
    target.couponBac = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    buyLinearView.setOnClickListener(null);
    buyLinearView = null;
    imagSelectView.setOnClickListener(null);
    imagSelectView = null;
  }
}
