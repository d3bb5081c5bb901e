/*
 * Connects the three views that RecommendListActivity uses, the back icon, the list view and the
 * pull-to-refresh frame, to its fields by resource id, and clears those fields again in unbind.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.edu.lzdx.liangjianpro.R;

public class RecommendListActivity_ViewBinding implements Unbinder {
    private RecommendListActivity target;

    @UiThread
    public RecommendListActivity_ViewBinding(RecommendListActivity target) {
        // With no root view given, lookups start from the activity window's decor view, so every
        // id in the content layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendListActivity_ViewBinding(RecommendListActivity target, View source) {
        this.target = target;

        // If a view with this id is missing or has a different type, the lookup throws at once, so
        // a layout change is caught when the screen opens rather than at first use.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.backIv, "field 'backIv'", ImageView.class);
        target.columnListView = Utils.findRequiredViewAsType(source, R.id.columnListView, "field 'columnListView'", ListView.class);
        target.testListViewFrame = Utils.findRequiredViewAsType(source, R.id.test_list_view_frame, "field 'testListViewFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendListActivity target = this.target;
        // A second unbind call throws instead of silently nulling fields a second time, because
        // target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.columnListView = null;
        target.testListViewFrame = null;
    }
}
