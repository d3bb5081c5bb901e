/*
 * Connects RankActivity's annotated fields to views under a root view and sends clicks on the back
 * icon, the three period rows and the company row to the activity's onClick. The clickable views
 * are also kept in the view2131... fields so unbind can remove their listeners. unbind then nulls
 * every bound activity field and can succeed only once per binding.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class RankActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as already cleared.
   */
  private RankActivity target;

  /**
   * The five view2131... fields are kept only so unbind can detach the listeners that the
   * constructor sets.
   */
  private View view2131230814;

  private View view2131231303;

  private View view2131231270;

  private View view2131231240;

  private View view2131231350;

  @UiThread
  public RankActivity_ViewBinding(RankActivity target) {
    // The decor view is the root, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    // Throws if back_iv is missing under source. The string names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131230814 = view;
    // The anonymous listener captures target, so the view holds the activity until unbind detaches
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the one onClick, which switches on the view's id.
        target.onClick(p0);
      }
    });
    target.rbWeek = Utils.findRequiredViewAsType(source, R.id.rb_week, "field 'rbWeek'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_week, "field 'llWeek' and method 'onClick'");
    target.llWeek = Utils.castView(view, R.id.ll_week, "field 'llWeek'", LinearLayout.class);
    view2131231303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'rbMonth'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_month, "field 'llMonth' and method 'onClick'");
    target.llMonth = Utils.castView(view, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
    view2131231270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    view2131231240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sortVp = Utils.findRequiredViewAsType(source, R.id.sort_vp, "field 'sortVp'", ViewPager.class);
    // myCompany is both assigned and made clickable, so it has to exist in the layout even when
    // the activity later hides it.
    view = Utils.findRequiredView(source, R.id.myCompany, "field 'myCompany' and method 'onClick'");
    target.myCompany = Utils.castView(view, R.id.myCompany, "field 'myCompany'", RelativeLayout.class);
    view2131231350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The spinners and text views get a typed lookup and no listener.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.companyText = Utils.findRequiredViewAsType(source, R.id.companyText, "field 'companyText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.spinnerTitle = Utils.findRequiredViewAsType(source, R.id.spinner_title, "field 'spinnerTitle'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes a second unbind call fail at the check above.
    this.target = null;

    target.backIv = null;
    target.rbWeek = null;
    target.llWeek = null;
    target.rbMonth = null;
    target.llMonth = null;
    target.rbAll = null;
    target.llAll = null;
    target.sortVp = null;
    target.myCompany = null;
    target.spinner = null;
    target.companyText = null;
    target.title = null;
    target.spinnerTitle = null;

    // Removing the listeners ends the views' hold on the captured activity.
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131231303.setOnClickListener(null);
    view2131231303 = null;
    view2131231270.setOnClickListener(null);
    view2131231270 = null;
    view2131231240.setOnClickListener(null);
    view2131231240 = null;
    view2131231350.setOnClickListener(null);
    view2131231350 = null;
  }
}
