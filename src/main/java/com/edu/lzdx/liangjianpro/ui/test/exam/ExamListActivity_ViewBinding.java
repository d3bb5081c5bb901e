/*
 * Fills ExamListActivity's thirteen view fields from its layout. Clicks on the back image and the
 * four tab layouts are routed to the activity's onClick. Each clickable view is also kept in one
 * of five private View fields, so unbind can remove its listener after clearing the activity's
 * fields. The target field doubles as a flag showing whether unbinding has already happened.
 */
package com.edu.lzdx.liangjianpro.ui.test.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.lzdx.liangjianpro.R;

public class ExamListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. Null means the bindings are already cleared.
     */
    private ExamListActivity target;

    /**
     * These five fields hold back_iv, ll_all, ll_done, ll_expire and ll_to_do in field order, as
     * assigned in the constructor, so unbind can detach their listeners.
     */
    private View view2131230814;
    private View view2131231240;
    private View view2131231259;
    private View view2131231261;
    private View view2131231297;

    @UiThread
    public ExamListActivity_ViewBinding(ExamListActivity target) {
        // Uses the activity's decor view as the search root, so every id in the window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamListActivity_ViewBinding(final ExamListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error. castView then checks that the view has the expected type.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        view2131230814 = view;
        // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
        // runs. doClick then hands the clicked view to the activity's onClick, which switches on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click binding are found and type-checked in a single step.
        target.tvToExam = Utils.findRequiredViewAsType(source, R.id.tv_to_exam, "field 'tvToExam'", TextView.class);
        target.tvExam = Utils.findRequiredViewAsType(source, R.id.tv_exam, "field 'tvExam'", TextView.class);
        target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
        target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
        target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        view2131231240 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rbToDo = Utils.findRequiredViewAsType(source, R.id.rb_to_do, "field 'rbToDo'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.ll_to_do, "field 'llToDo' and method 'onClick'");
        target.llToDo = Utils.castView(view, R.id.ll_to_do, "field 'llToDo'", LinearLayout.class);
        view2131231297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rbDone = Utils.findRequiredViewAsType(source, R.id.rb_done, "field 'rbDone'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.ll_done, "field 'llDone' and method 'onClick'");
        target.llDone = Utils.castView(view, R.id.ll_done, "field 'llDone'", LinearLayout.class);
        view2131231259 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rbExpire = Utils.findRequiredViewAsType(source, R.id.rb_expire, "field 'rbExpire'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.ll_expire, "field 'llExpire' and method 'onClick'");
        target.llExpire = Utils.castView(view, R.id.ll_expire, "field 'llExpire'", LinearLayout.class);
        view2131231261 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.sortVp = Utils.findRequiredViewAsType(source, R.id.sort_vp, "field 'sortVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamListActivity target = this.target;
        // Checking and nulling target before anything else makes a repeated unbind throw instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to its views.
        target.backIv = null;
        target.tvToExam = null;
        target.tvExam = null;
        target.tvCredit = null;
        target.rbAll = null;
        target.llAll = null;
        target.rbToDo = null;
        target.llToDo = null;
        target.rbDone = null;
        target.llDone = null;
        target.rbExpire = null;
        target.llExpire = null;
        target.sortVp = null;

        // Removing each stored view's listener breaks the link from the view back to the activity
        // through the anonymous listener.
        view2131230814.setOnClickListener(null);
        view2131230814 = null;
        view2131231240.setOnClickListener(null);
        view2131231240 = null;
        view2131231297.setOnClickListener(null);
        view2131231297 = null;
        view2131231259.setOnClickListener(null);
        view2131231259 = null;
        view2131231261.setOnClickListener(null);
        view2131231261 = null;
    }
}
