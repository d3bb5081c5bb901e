/*
 * Binds the views of a LiveListActivity layout into the activity's fields, and releases them when
 * unbind is called. The one-argument constructor searches the activity's whole window through its
 * decor view. The two-argument constructor searches whatever root view it is given. Each lookup by
 * resource id must succeed, or construction stops with an exception that names the field being
 * filled. unbind can run only once per binding: it nulls the stored activity first, then every
 * view field that the constructor set.
 */
package com.edu.lzdx.liangjianpro.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.view.NestedListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ButterKnife's Unbinder, so whoever created the binding keeps it and calls unbind when
 * the views are no longer needed.
 */
public class LiveListActivity_ViewBinding implements Unbinder {
	/**
	 * Activity whose fields were filled. It becomes null after unbind, and that null is how unbind
	 * detects a second call.
	 */
	private LiveListActivity target;

	@UiThread
	public LiveListActivity_ViewBinding(LiveListActivity target) {
		// The decor view is the root of the whole window, so this only works after the activity's
		// content view has been set. Before that, the first required lookup fails.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LiveListActivity_ViewBinding(LiveListActivity target, View source) {
		// Kept so that unbind can reach the same activity later and clear the fields set below.
		this.target = target;

		// Each lookup finds the view by id under source and checks it against the given class. The
		// quoted text is only the description used in the error if the id is absent or the type is
		// wrong.
		target.backIv = (ImageView) Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
		target.rl_head = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
		target.srl_view = (SmartRefreshLayout) Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srl_view'", SmartRefreshLayout.class);
		target.liveListView = (NestedListView) Utils.findRequiredViewAsType(source, R.id.live_list_view, "field 'liveListView'", NestedListView.class);
		target.nsv_view = (NestedScrollView) Utils.findRequiredViewAsType(source, R.id.nsv_view, "field 'nsv_view'", NestedScrollView.class);
		target.iv_list_bg = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_list_bg, "field 'iv_list_bg'", ImageView.class);
		target.rl_title = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
		target.ll_tab = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
		// The three tab_sort groups and the three list_tab groups below share the same pattern of
		// container, label and state image, indexed 0 to 2. Adding a fourth means a new lookup
		// here and a matching null in unbind.
		target.rl_tab_sort_0 = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_tab_sort_0, "field 'rl_tab_sort_0'", RelativeLayout.class);
		target.tv_tab_sort_0 = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_tab_sort_0, "field 'tv_tab_sort_0'", TextView.class);
		target.iv_tab_state_0 = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_tab_state_0, "field 'iv_tab_state_0'", ImageView.class);
		target.rl_tab_sort_1 = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_tab_sort_1, "field 'rl_tab_sort_1'", RelativeLayout.class);
		target.tv_tab_sort_1 = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_tab_sort_1, "field 'tv_tab_sort_1'", TextView.class);
		target.iv_tab_state_1 = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_tab_state_1, "field 'iv_tab_state_1'", ImageView.class);
		target.rl_tab_sort_2 = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_tab_sort_2, "field 'rl_tab_sort_2'", RelativeLayout.class);
		target.tv_tab_sort_2 = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_tab_sort_2, "field 'tv_tab_sort_2'", TextView.class);
		target.iv_tab_state_2 = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_tab_state_2, "field 'iv_tab_state_2'", ImageView.class);
		target.rl_list_tab_0 = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_list_tab_0, "field 'rl_list_tab_0'", RelativeLayout.class);
		target.tv_sort_0 = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_sort_0, "field 'tv_sort_0'", TextView.class);
		target.iv_state_0 = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_state_0, "field 'iv_state_0'", ImageView.class);
		target.rl_list_tab_1 = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_list_tab_1, "field 'rl_list_tab_1'", RelativeLayout.class);
		target.tv_sort_1 = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_sort_1, "field 'tv_sort_1'", TextView.class);
		target.iv_state_1 = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_state_1, "field 'iv_state_1'", ImageView.class);
		target.rl_list_tab_2 = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_list_tab_2, "field 'rl_list_tab_2'", RelativeLayout.class);
		target.tv_sort_2 = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_sort_2, "field 'tv_sort_2'", TextView.class);
		target.iv_state_2 = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_state_2, "field 'iv_state_2'", ImageView.class);
		target.tv_0 = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv_0'", TextView.class);
		target.tv_message_0 = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_message_0, "field 'tv_message_0'", TextView.class);
		target.tv_1 = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
		target.tv_message_1 = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_message_1, "field 'tv_message_1'", TextView.class);
		target.tv_2 = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
		target.tv_message_2 = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_message_2, "field 'tv_message_2'", TextView.class);
		// Bound as a plain View with no type check, so any view class in the layout with this id
		// is accepted.
		target.ic_error = Utils.findRequiredView(source, R.id.ic_error, "field 'ic_error'");
		target.tv_message = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
		target.tv_net = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
		target.iv_img = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
		target.iv_img_net = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_img_net, "field 'iv_img_net'", ImageView.class);
	}

	/**
	 * Subclasses that override unbind must call this version, or the fields below stay set.
	 */
	@Override
	@CallSuper
	public void unbind() {
		// The field is read into a local and cleared before any view is released. A repeated call
		// therefore sees null and throws instead of clearing twice.
		LiveListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Dropping every reference lets the activity stop holding the old view hierarchy. Each
		// field bound in the constructor needs its own line here.
		target.backIv = null;
		target.rl_head = null;
		target.srl_view = null;
		target.liveListView = null;
		target.nsv_view = null;
		target.iv_list_bg = null;
		target.rl_title = null;
		target.ll_tab = null;
		target.rl_tab_sort_0 = null;
		target.tv_tab_sort_0 = null;
		target.iv_tab_state_0 = null;
		target.rl_tab_sort_1 = null;
		target.tv_tab_sort_1 = null;
		target.iv_tab_state_1 = null;
		target.rl_tab_sort_2 = null;
		target.tv_tab_sort_2 = null;
		target.iv_tab_state_2 = null;
		target.rl_list_tab_0 = null;
		target.tv_sort_0 = null;
		target.iv_state_0 = null;
		target.rl_list_tab_1 = null;
		target.tv_sort_1 = null;
		target.iv_state_1 = null;
		target.rl_list_tab_2 = null;
		target.tv_sort_2 = null;
		target.iv_state_2 = null;
		target.tv_0 = null;
		target.tv_message_0 = null;
		target.tv_1 = null;
		target.tv_message_1 = null;
		target.tv_2 = null;
		target.tv_message_2 = null;
		target.ic_error = null;
		target.tv_message = null;
		target.tv_net = null;
		target.iv_img = null;
		target.iv_img_net = null;
	}
}
