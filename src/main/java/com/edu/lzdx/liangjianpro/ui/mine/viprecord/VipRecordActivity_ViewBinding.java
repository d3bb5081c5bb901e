/*
 * Connects VipRecordActivity's fields and its click handler to views in a layout. The constructor
 * finds each required view in source, assigns it into the activity, and attaches a debouncing
 * listener to the back icon that forwards clicks to target.OnClick. unbind reverses every step and
 * may run only once.
 */
package com.edu.lzdx.liangjianpro.ui.mine.viprecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class VipRecordActivity_ViewBinding implements Unbinder {
	private VipRecordActivity target;

	private View ivBackView;

	@UiThread
	public VipRecordActivity_ViewBinding(VipRecordActivity target) {
		// With no explicit source, views are looked up under the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public VipRecordActivity_ViewBinding(final VipRecordActivity target, View source) {
		this.target = target;

		View view;
		// A missing view makes the lookup throw, and the description string names the field and
		// method in the error message.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'OnClick'");
		target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
		// The back view is kept so that unbind can detach its listener later.
		ivBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		target.recordRecycler = Utils.findRequiredViewAsType(source, R.id.recordRecycler, "field 'recordRecycler'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		VipRecordActivity target = this.target;
		// A second unbind call fails here, because the first call has already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iv_back = null;
		target.recordRecycler = null;

		ivBackView.setOnClickListener(null);
		ivBackView = null;
	}
}
