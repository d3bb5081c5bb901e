/*
 * Binds LivePlayerEndActivity's seven text views to its fields and sends clicks on the complete
 * view to its onClick method. text1 through text5 and playerName are only looked up and
 * type-checked. complete is also kept in a field so unbind can remove its listener. unbind clears
 * every field and the listener, and throws if it is called a second time.
 */
package com.edu.lzdx.liangjianpro.liveplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class LivePlayerEndActivity_ViewBinding implements Unbinder {
  private LivePlayerEndActivity target;

  private View view2131230932;

  @UiThread
  public LivePlayerEndActivity_ViewBinding(LivePlayerEndActivity target) {
    // The decor view is the lookup root, so setContentView must run first, as it does in onCreate
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlayerEndActivity_ViewBinding(final LivePlayerEndActivity target, View source) {
    this.target = target;

    View view;
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
    // The layout id playerName fills the field spelled palyerName; renaming either side means the
    // other must change with it.
    target.palyerName = Utils.findRequiredViewAsType(source, R.id.playerName, "field 'palyerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onClick'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", TextView.class);
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayerEndActivity target = this.target;
    // target is nulled first, so a repeat call finds null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.palyerName = null;
    target.complete = null;

    view2131230932.setOnClickListener(null);
    view2131230932 = null;
  }
}
