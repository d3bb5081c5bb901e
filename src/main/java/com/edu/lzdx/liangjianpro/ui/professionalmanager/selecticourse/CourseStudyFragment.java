/*
 * Inflates the course_study_fragment layout, binds its RecyclerView to the recyclerView field
 * through ButterKnife and returns the inflated view to the framework.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.selecticourse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.adapter.CourseFragmentAdapter;

/**
 * 当前选课学习学期
 */
public class CourseStudyFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    CourseFragmentAdapter courseFragmentAdapter;

    @Nullable

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.course_study_fragment, container, false);
        // Binds against the freshly inflated view, so course_study_fragment must contain
        // R.id.recyclerView or binding fails.
        ButterKnife.bind(this, view);
        return view;
    }
}
