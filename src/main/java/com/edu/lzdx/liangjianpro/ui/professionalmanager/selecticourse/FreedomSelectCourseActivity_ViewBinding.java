/*
 * Connects FreedomSelectCourseActivity's annotated fields and its onClicks handler to views. The
 * two-argument constructor looks up each id in source and casts the view to the field's type. It
 * assigns the fields and gives iv_back, nextText and selectLinear a debouncing listener that
 * forwards to onClicks. Those three views are also kept here so that unbind can detach their
 * listeners. unbind clears every field and throws IllegalStateException if it runs a second time.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.selecticourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class FreedomSelectCourseActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    private FreedomSelectCourseActivity target;

    /**
     * Kept only so that unbind can remove the click listeners it installed.
     */
    private View ivBackView;
    private View nextTextView;
    private View selectLinearView;

    @UiThread
    public FreedomSelectCourseActivity_ViewBinding(FreedomSelectCourseActivity target) {
        // The decor view spans the whole window, so any id in the activity's content layout can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreedomSelectCourseActivity_ViewBinding(final FreedomSelectCourseActivity target, View source) {
        this.target = target;

        View view;
        // Fails if the id is absent; the message names both the field and the onClicks method that
        // depend on it.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClicks'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        // Debouncing drops rapid repeat taps, so a quick double tap on nextText cannot start
        // SelectCourseActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        // recycler takes no clicks, so it is found and cast in one step without keeping the view.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'onClicks'");
        target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", TextView.class);
        nextTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.selectLinear, "field 'selectLinear' and method 'onClicks'");
        target.selectLinear = Utils.castView(view, R.id.selectLinear, "field 'selectLinear'", LinearLayout.class);
        selectLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        target.selectFlag = Utils.findRequiredViewAsType(source, R.id.selectFlag, "field 'selectFlag'", ImageView.class);
        target.textNum = Utils.findRequiredViewAsType(source, R.id.textNum, "field 'textNum'", TextView.class);
        target.totalCourse = Utils.findRequiredViewAsType(source, R.id.totalCourse, "field 'totalCourse'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreedomSelectCourseActivity target = this.target;
        // Guards against a second unbind, after which target and the kept views would already be
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.recycler = null;
        target.nextText = null;
        target.selectLinear = null;
        target.selectFlag = null;
        target.textNum = null;
        target.totalCourse = null;

        // Detaching the listeners stops the views from keeping a reference to the activity after
        // unbind.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        nextTextView.setOnClickListener(null);
        nextTextView = null;
        selectLinearView.setOnClickListener(null);
        selectLinearView = null;
    }
}
