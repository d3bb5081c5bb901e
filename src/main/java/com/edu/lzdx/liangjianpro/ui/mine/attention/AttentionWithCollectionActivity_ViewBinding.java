/*
 * Wires the activity's annotated fields to views found by id and routes clicks on the back image
 * and the two radio buttons to its onClick. The one-argument constructor searches the window's
 * decor view. unbind reverses the work by clearing the fields and detaching the listeners, and it
 * may run only once per binder.
 */
package com.edu.lzdx.liangjianpro.ui.mine.attention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class AttentionWithCollectionActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can null its fields; setting it to null there marks this binder as spent.
     */
    private AttentionWithCollectionActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners even after the
     * activity's fields are cleared.
     */
    private View view2131230814;
    private View view2131230803;
    private View view2131230913;

    @UiThread
    public AttentionWithCollectionActivity_ViewBinding(AttentionWithCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AttentionWithCollectionActivity_ViewBinding(final AttentionWithCollectionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at once with the quoted description if the layout lacks this id,
        // rather than leaving a null field to break later.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
        target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
        view2131230814 = view;
        // Debouncing drops a second click that lands before the first has been handled, so a
        // double tap does not finish or switch twice; the listener forwards the clicked view so
        // onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.my_attention = Utils.findRequiredViewAsType(source, R.id.my_attention, "field 'my_attention'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.attention, "field 'attention' and method 'onClick'");
        target.attention = Utils.castView(view, R.id.attention, "field 'attention'", RadioButton.class);
        view2131230803 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.my_collection = Utils.findRequiredViewAsType(source, R.id.my_collection, "field 'my_collection'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.collection, "field 'collection' and method 'onClick'");
        target.collection = Utils.castView(view, R.id.collection, "field 'collection'", RadioButton.class);
        view2131230913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttentionWithCollectionActivity target = this.target;
        // A second unbind call throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_iv = null;
        target.my_attention = null;
        target.attention = null;
        target.my_collection = null;
        target.collection = null;
        target.viewPager = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the activity reachable.
        view2131230814.setOnClickListener(null);
        view2131230814 = null;
        view2131230803.setOnClickListener(null);
        view2131230803 = null;
        view2131230913.setOnClickListener(null);
        view2131230913 = null;
    }
}
