/*
 * Connects NewCategorySearchActivity to its layout: the constructor looks up both list views into
 * the activity's fields and puts debounced click listeners on the back and search views, each
 * forwarding to OnCkick. unbind clears those fields and listeners, and it may be called once.
 */
package com.edu.lzdx.liangjianpro.ui.column.newsearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class NewCategorySearchActivity_ViewBinding implements Unbinder {
	private NewCategorySearchActivity target;

	/**
	 * The clicked views are kept so unbind can remove their listeners.
	 */
	private View view2131230814;
	private View view2131231624;

	@UiThread
	public NewCategorySearchActivity_ViewBinding(NewCategorySearchActivity target) {
		// Uses the window's decor view as the root for the view lookups.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public NewCategorySearchActivity_ViewBinding(final NewCategorySearchActivity target, View source) {
		this.target = target;

		View view;
		// The string names the field in the error raised when the view is missing.
		target.lv_menu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lv_menu'", ListView.class);
		target.lv_home = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'lv_home'", ListView.class);
		view = Utils.findRequiredView(source, R.id.backView, "method 'OnCkick'");
		view2131230814 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnCkick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.searchRel, "method 'OnCkick'");
		view2131231624 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnCkick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		NewCategorySearchActivity target = this.target;
		// target is nulled first, so a second unbind call is detected and rejected.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.lv_menu = null;
		target.lv_home = null;

		// Removing the listeners stops the views from holding a reference to the activity.
		view2131230814.setOnClickListener(null);
		view2131230814 = null;
		view2131231624.setOnClickListener(null);
		view2131231624 = null;
	}
}
