/*
 * Looks up eight views by id in the activity's layout and stores them in its fields, then clears
 * those same fields on unbind. Each lookup is required, so the layout must keep all eight ids; a
 * missing one makes binding fail instead of leaving a field null.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.edu.lzdx.liangjianpro.R;

public class LatestClassListActivity_ViewBinding implements Unbinder {
    private LatestClassListActivity target;

    @UiThread
    public LatestClassListActivity_ViewBinding(LatestClassListActivity target) {
        // Searches from the window's decor view, so the views are found only after setContentView
        // has run; called earlier, the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LatestClassListActivity_ViewBinding(LatestClassListActivity target, View source) {
        this.target = target;

        target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        target.classListView = Utils.findRequiredViewAsType(source, R.id.class_list_view, "field 'classListView'", ListView.class);
        target.testListViewFrame = Utils.findRequiredViewAsType(source, R.id.test_list_view_frame, "field 'testListViewFrame'", PtrClassicFrameLayout.class);
        // Fetched without a type check, unlike the others, so any view class with this id is
        // accepted.
        target.ic_error = Utils.findRequiredView(source, R.id.ic_error, "field 'ic_error'");
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.iv_img_net = Utils.findRequiredViewAsType(source, R.id.iv_img_net, "field 'iv_img_net'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LatestClassListActivity target = this.target;
        // Clearing target before nulling the fields makes a second unbind call throw here rather
        // than repeat the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.classListView = null;
        target.testListViewFrame = null;
        target.ic_error = null;
        target.tv_message = null;
        target.tv_net = null;
        target.iv_img = null;
        target.iv_img_net = null;
    }
}
