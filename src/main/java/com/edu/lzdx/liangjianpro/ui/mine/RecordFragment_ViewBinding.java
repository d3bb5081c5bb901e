/*
 * Looks up RecordFragment's two circular bars and two text views by id in the fragment's inflated
 * view and assigns them to its fields; unbind nulls them again. No click listeners are bound here,
 * so unbinding only clears fields.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.view.RecordBlackCirclePgBar;
import com.edu.lzdx.liangjianpro.view.RecordBlueCirclePgBar;

public class RecordFragment_ViewBinding implements Unbinder {
    private RecordFragment target;

    @UiThread
    public RecordFragment_ViewBinding(RecordFragment target, View source) {
        this.target = target;

        target.timeProgress = Utils.findRequiredViewAsType(source, R.id.time_progress, "field 'timeProgress'", RecordBlackCirclePgBar.class);
        target.percentProgress = Utils.findRequiredViewAsType(source, R.id.percent_progress, "field 'percentProgress'", RecordBlueCirclePgBar.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordFragment target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeProgress = null;
        target.percentProgress = null;
        target.tvTime = null;
        target.tvPercent = null;
    }
}
