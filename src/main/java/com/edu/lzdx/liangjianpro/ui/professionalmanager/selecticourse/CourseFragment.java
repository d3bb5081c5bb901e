/*
 * Displays one category of an already confirmed course selection as a vertical list. The caller
 * hands in a Bundle: its "CourseList" holds a SelectAllCourseBean, and its "type" picks the
 * category. setArguments copies the required (1), optional (2) or freedom (3) list into mlist.
 * onCreateView then inflates the layout, binds the RecyclerView and builds a SelectCourseAdapter
 * over mlist with a no-op click callback. The adapter is built from mlist, so arguments must be
 * set before the view is created. getList works only after that, once the adapter exists.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.selecticourse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.SelectAllCourseBean;
import com.edu.lzdx.liangjianpro.bean.SelectCourseBean;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.adapter.SelectCourseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选课成功之后展示的课程Fragment
 */
public class CourseFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView; //列表

    SelectCourseAdapter courseFragmentAdapter; //选课页面的列表Adapter
    SelectAllCourseBean selectAllCourseBean; //选课成功之后的所有课程课程信息，包含必修，选修，自由
    List<SelectCourseBean.DataBean> mlist = new ArrayList<>(); //选课时所有课程数据
    /**
     * Passed to the adapter only so that it has a callback to call; item taps trigger nothing in
     * this fragment.
     */
    SelectCourseAdapter.IsClick isClick = new SelectCourseAdapter.IsClick() {
        @Override
        public void isClick() {
        }
    }; //接口对象
    /**
     * Expected to be 1, 2 or 3; any other value skips the switch and leaves mlist as it was.
     */
    private int type; //标识必修，选修，自由课程

    public CourseFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.confirm_course_fragment_layout, container, false);
        // Must follow inflate, because it looks up R.id.recyclerView inside the returned view;
        // initUI relies on the bound field.
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }


    private void initUI() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        courseFragmentAdapter = new SelectCourseAdapter(getContext(), mlist, isClick, true);
        recyclerView.setAdapter(courseFragmentAdapter);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // A null Bundle throws NullPointerException here. A missing "CourseList" throws in
        // whichever of cases 1–3 is taken.
        selectAllCourseBean = (SelectAllCourseBean) args.getSerializable("CourseList");
        type = args.getInt("type");
        switch (type) {
            case 1:
                // Clearing first means a second setArguments call replaces the list instead of
                // appending to it.
                mlist.clear();
                mlist.addAll(selectAllCourseBean.getRequireCourseList());
                break;
            case 2:
                mlist.clear();
                mlist.addAll(selectAllCourseBean.getOptionalCourseList());
                break;
            case 3:
                mlist.clear();
                mlist.addAll(selectAllCourseBean.getFreedomCourseList());
                break;
        }
    }

    /**
     * Reads the adapter's list rather than mlist. courseFragmentAdapter is null until onCreateView
     * has run, so an earlier call throws NullPointerException.
     */
    public List<SelectCourseBean.DataBean> getList() {
        return courseFragmentAdapter.getList();
    }

}
