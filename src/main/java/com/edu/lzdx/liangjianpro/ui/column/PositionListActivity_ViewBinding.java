/*
 * Finds the activity's views in a root view by id and assigns them to the activity's fields. Utils
 * fails the bind if a required id is missing or has the wrong type. The confirm and resetting
 * views are also wired to the activity's onClick through debounced listeners. The binder keeps the
 * target and those two views so that unbind can clear the fields and detach both listeners. unbind
 * may succeed only once; a second call throws IllegalStateException.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.view.FlowViewGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PositionListActivity_ViewBinding implements Unbinder {
    private PositionListActivity target;
    /**
     * Kept here, apart from the activity's field, so unbind can still reach the view to remove its
     * listener after the target's fields are nulled.
     */
    private View confirmView;

    private View resettingView;

    @UiThread
    public PositionListActivity_ViewBinding(PositionListActivity target) {
        // Searches from the window's decor view, so the ids are only found once the activity's
        // layout is in the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PositionListActivity_ViewBinding(final PositionListActivity target, View source) {
        this.target = target;
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.positionListView = Utils.findRequiredViewAsType(source, R.id.position_list_view, "field 'positionListView'", ListView.class);
        target.testListViewFrame = Utils.findRequiredViewAsType(source, R.id.test_list_view_frame, "field 'testListViewFrame'", SmartRefreshLayout.class);
        target.llSort =Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
        target.llPosition =Utils.findRequiredViewAsType(source, R.id.ll_position, "field 'llPosition'", LinearLayout.class);
        target.llLevel =Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
        target.titleTv =Utils.findRequiredViewAsType(source,R.id.title_tv,"field 'titleTv'", TextView.class);
        // Bound as a plain View, so no type check is made for this id.
        target.ic_error =Utils.findRequiredView(source,R.id.ic_error,"field 'ic_error'");
        target.tv_message =Utils.findRequiredViewAsType(source,R.id.tv_message,"field 'tv_message'", TextView.class);
        target.tv_net =Utils.findRequiredViewAsType(source,R.id.tv_net,"field 'tv_net'", TextView.class);
        target.iv_img =Utils.findRequiredViewAsType(source,R.id.iv_img,"field 'iv_img'", ImageView.class);
        target.iv_img_net =Utils.findRequiredViewAsType(source,R.id.iv_img_net,"field 'iv_img_net'", ImageView.class);
        target.categoryRel = Utils.findRequiredViewAsType(source, R.id.categoryRel, "field 'categoryRel'", RelativeLayout.class);
        target.categoryImag = Utils.findRequiredViewAsType(source, R.id.categoryImag, "field 'categoryImag'", ImageView.class);
        target.gridView3 =Utils.findRequiredViewAsType(source,R.id.gridView3,"field 'gridView3'", FlowViewGroup.class);
        target.gridView2 =Utils.findRequiredViewAsType(source,R.id.gridView2,"field 'gridView2'", FlowViewGroup.class);
        target.gridView1 =Utils.findRequiredViewAsType(source,R.id.gridView1,"field 'gridView1'", FlowViewGroup.class);
        View view;
        // The description names both the field and the method, so a missing-id error reports both
        // uses of the view.
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        // castView checks that the view found above is a TextView, while the untyped reference is
        // kept in confirmView for unbinding.
        target.confirm =Utils.castView(view,R.id.confirm,"field 'confirm'", TextView.class);
        confirmView = view;
        // The debouncing listener drops rapid repeated taps instead of calling onClick again for
        // each one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both buttons call the same onClick, which must tell them apart by the clicked
                // view.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.resetting, "field 'resetting' and method 'onClick'");
        target.resetting =Utils.castView(view,R.id.resetting,"field 'resetting'", TextView.class);
        resettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The field balckBac is bound to the id backBac; each name stays as written, since the
        // field and the resource are referenced separately.
        target.balckBac = Utils.findRequiredViewAsType(source, R.id.backBac, "field 'balckBac'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PositionListActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here and not with a
        // NullPointerException on the listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else so that any later call hits the check above.
        this.target = null;
        target.backIv = null;
        target.positionListView = null;
        target.testListViewFrame = null;
        target.llSort = null;
        target.llPosition =null;
        target.llLevel =null;
        target.titleTv =null;
        target.ic_error =null;
        target.tv_message =null;
        target.tv_net =null;
        target.iv_img =null;
        target.iv_img_net =null;
        target.categoryRel = null;
        target.categoryImag = null;
        target.gridView3 =null;
        target.gridView2 =null;
        target.gridView1 =null;
        target.confirm = null;
        target.resetting = null;
        target.balckBac = null;
        // The anonymous listeners capture the activity, so removing them drops the views'
        // reference back to it.
        confirmView.setOnClickListener(null);
        confirmView = null;
        resettingView.setOnClickListener(null);
        resettingView = null;

    }
}
