/*
 * Wires RecordActivity's views and clicks for ButterKnife: the constructor looks up each view by
 * id in the given root and assigns it to the activity's field, and unbind later clears them. The
 * four clickable views, back_iv and the year, month and week rows, get listeners that forward to
 * RecordActivity.onClick, which switches on the view id. Those four views are also kept in this
 * object's own fields, so unbind can still remove their listeners after the activity's fields are
 * nulled. unbind may run once; a second call throws.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class RecordActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private RecordActivity target;

    /**
     * Held separately from the activity's fields so that their click listeners can still be
     * removed in unbind.
     */
    private View viewBackIv;
    private View viewLlYear;
    private View viewLlMonth;
    private View viewLlWeek;

    @UiThread
    public RecordActivity_ViewBinding(RecordActivity target) {
        // Uses the window's decor view as the search root, so every id must be found somewhere in
        // the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordActivity_ViewBinding(final RecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        viewBackIv = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the first has been
        // handled, then calls doClick, which forwards to the activity's single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rbYear = Utils.findRequiredViewAsType(source, R.id.rb_year, "field 'rbYear'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.ll_year, "field 'llYear' and method 'onClick'");
        target.llYear = Utils.castView(view, R.id.ll_year, "field 'llYear'", LinearLayout.class);
        viewLlYear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'rbMonth'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.ll_month, "field 'llMonth' and method 'onClick'");
        target.llMonth = Utils.castView(view, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
        viewLlMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rbWeek = Utils.findRequiredViewAsType(source, R.id.rb_week, "field 'rbWeek'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.ll_week, "field 'llWeek' and method 'onClick'");
        target.llWeek = Utils.castView(view, R.id.ll_week, "field 'llWeek'", LinearLayout.class);
        viewLlWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sortVp = Utils.findRequiredViewAsType(source, R.id.sort_vp, "field 'sortVp'", ViewPager.class);
        target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
        // ic_error is only used as a View, so it is looked up without a cast.
        target.ic_error = Utils.findRequiredView(source, R.id.ic_error, "field 'ic_error'");
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.iv_img_net = Utils.findRequiredViewAsType(source, R.id.iv_img_net, "field 'iv_img_net'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordActivity target = this.target;
        // Guards against unbinding twice; target is cleared before the fields so that the object
        // counts as unbound from this point on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.rbYear = null;
        target.llYear = null;
        target.rbMonth = null;
        target.llMonth = null;
        target.rbWeek = null;
        target.llWeek = null;
        target.sortVp = null;
        target.rvIndex = null;
        target.ic_error = null;
        target.tv_message = null;
        target.tv_net = null;
        target.iv_img = null;
        target.iv_img_net = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer point back to it.
        viewBackIv.setOnClickListener(null);
        viewBackIv = null;
        viewLlYear.setOnClickListener(null);
        viewLlYear = null;
        viewLlMonth.setOnClickListener(null);
        viewLlMonth = null;
        viewLlWeek.setOnClickListener(null);
        viewLlWeek = null;
    }
}
