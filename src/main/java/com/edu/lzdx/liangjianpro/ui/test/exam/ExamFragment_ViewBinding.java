/*
 * Connects ExamFragment's rvExam field to the rv_exam view and clears it again on unbind.
 */
package com.edu.lzdx.liangjianpro.ui.test.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class ExamFragment_ViewBinding implements Unbinder {
    private ExamFragment target;

    @UiThread
    public ExamFragment_ViewBinding(ExamFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if rv_exam is missing or is not a RecyclerView.
        target.rvExam = Utils.findRequiredViewAsType(source, R.id.rv_exam, "field 'rvExam'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvExam = null;
    }
}
