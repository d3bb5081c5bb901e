/*
 * Shows the course study screen by inflating activity_course_study; the activity holds no state
 * and handles no input.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.selecticourse;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.edu.lzdx.liangjianpro.R;

/**
 * 课程学习
 */
public class CourseStudyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_study);
    }
}
