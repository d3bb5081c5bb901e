package com.edu.lzdx.liangjianpro.ui.column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Before
    public void setUp() throws Exception {
        AppRun.start();
    }

    /** The list the knowledge-space tab's camp tile starts (a tile without a poster url). */
    @Test
    public void topicListOpensATopicAndItsCourses() {
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class));
        ListView lv = list.findViewById(R.id.topic_list_view);
        AppRun.await(() -> lv.getAdapter() != null);
        assertEquals(2, lv.getAdapter().getCount());
        assertTrue(AppRun.shows(list, "财务入门专题"));
        lv.performItemClick(null, 1, 1);
        Activity topic = AppRun.next(list);
        assertTrue(topic instanceof SpecialTopicDetailActivity);
        AppRun.await(() -> AppRun.shows(topic, "财务入门专题"));
        assertTrue(AppRun.shows(topic, "预算与表格两门课。"));
        RecyclerView rv = topic.findViewById(R.id.rv_view);
        assertEquals(2, rv.getAdapter().getItemCount());
        Rows.tap(rv, 1);
        Intent course = shadowOf(topic).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1004", course.getStringExtra("columnId"));
    }
}
