package com.edu.lzdx.liangjianpro.ui.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.examination.exam.ExamActivity;
import com.edu.lzdx.liangjianpro.ui.test.success.TestSuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The exam screen, which nothing starts: a course's test taken and scored by the server. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    @Before
    public void setUp() throws Exception {
        AppRun.start();
        AppRun.login("zhangsan");
    }

    static boolean tapOption(View v, String option) {
        if (v instanceof TextView && v.getId() == R.id.tv_option && ((TextView) v).getText().toString().endsWith(". " + option)) {
            ((View) v.getParent()).performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tapOption(((ViewGroup) v).getChildAt(i), option)) return true;
        }
        return false;
    }

    static View question(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) if (f.getView() != null) return f.getView();
        return null;
    }

    @Test
    public void aCourseExamIsTakenAndPassed() {
        Activity exam = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class).putExtra("taskId", 1).putExtra("productId", 1001));
        for (int i = 0; ; i++) {
            try {
                AppRun.await(() -> question(exam) != null && AppRun.shows(exam, "沟通的第一步是什么"));
                break;
            } catch (AssertionError e) {
                if (i == 3) throw e;
            }
        }
        assertTrue(tapOption(question(exam), "倾听"));
        AppRun.await(() -> exam.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
        exam.findViewById(R.id.btn_submit).performClick();
        Activity success = AppRun.next(exam);
        assertTrue(success instanceof TestSuccessActivity);
        assertTrue(AppRun.shows(success, "100"));
        assertEquals(302, AppRun.server.state.table("paperRecords").get(0).get("paperId").getAsInt());
    }
}
