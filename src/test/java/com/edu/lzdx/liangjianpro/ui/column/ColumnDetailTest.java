/*
 * Opens ColumnDetailActivity directly for course 1002 while signed in as zhangsan, then checks the
 * title, learner count, teacher, chapters and comments the server supplies. The first test inserts
 * one comment row before opening the screen. That single row accounts for the "（1）" count, the
 * one-rating line and the first comment. The test then collects the course, tries to comment and
 * follows the teacher row. The second test deletes the course's chapters first to show the page
 * still opens.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** The old course screen: only old screens start it, so the host does. */
@RunWith(RobolectricTestRunner.class)
public class ColumnDetailTest {
    /**
     * Returned by AppRun.start; the tests add comments and delete chapters through its state.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
        AppRun.login("zhangsan");
    }

    @Test
    public void opensACourseWithItsChaptersAndCommentsAndCollectsIt() {
        // A comment row in the shape the server keeps. productId 1002 ties it to the opened
        // course, and its score of 4 is the single rating behind "共1人评分".
        JsonObject c = new JsonObject();
        c.addProperty("authorUserId", 2);
        c.addProperty("productId", 1002);
        c.addProperty("username", "李四");
        c.addProperty("faceImg", "");
        c.addProperty("commentContent", "预算表讲得清楚");
        c.addProperty("createTime", 1700000000000L);
        c.addProperty("starNum", 0);
        c.addProperty("score", 4);
        c.add("replyList", new JsonArray());
        server.state.insert("comments", c);

        Activity a = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ColumnDetailActivity.class).putExtra("columnId", "1002"));
        // Waits for both the title and the comment list's adapter, because the title alone does
        // not mean the comments have been set.
        AppRun.await(() -> AppRun.shows(a, "从零开始做预算") && ((RecyclerView) a.findViewById(R.id.rv_comment)).getAdapter() != null);
        assertTrue(AppRun.shows(a, "860人学习"));
        assertTrue(AppRun.shows(a, "陈老师"));
        assertTrue(AppRun.shows(a, "共1人评分"));
        RecyclerView index = a.findViewById(R.id.rv_index);
        assertEquals(2, index.getAdapter().getItemCount());
        assertTrue(Rows.text(index, 0).contains("第一节 预算是什么"));
        // The count label wraps the number in full-width brackets, so one inserted comment gives
        // "（1）".
        assertEquals("（1）", ((android.widget.TextView) a.findViewById(R.id.tv_comment_list_num)).getText().toString());
        assertTrue(Rows.text(a.findViewById(R.id.rv_comment), 0).contains("预算表讲得清楚"));

        a.findViewById(R.id.iv_zan).performClick();
        AppRun.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // One tap adds exactly one collections row for course 1002.
        assertEquals(1, server.state.where("collections", "productId", 1002).size());
        // commenting waits for the course
        a.findViewById(R.id.rl_to_comment).performClick();
        // Commenting is refused with a toast that is already shown when the click returns, so no
        // await is needed.
        assertEquals("企业开通后才可评论", ShadowToast.getTextOfLatestToast());
        // the teacher row opens the teacher's page, which the teacher endpoints find
        a.findViewById(R.id.rl_teacher).performClick();
        // AppRun.next takes the screen the teacher row started. That screen's text comes from the
        // teacher endpoints.
        Activity teacher = AppRun.next(a);
        AppRun.await(() -> AppRun.shows(teacher, "财务学堂"));
    }

    @Test
    public void aCourseWithoutChaptersYetOpens() {
        // Removes every chapter row of course 1002, so the page loads with an empty chapter list.
        for (JsonObject chapter : server.state.where("chapters", "productId", 1002)) server.state.delete("chapters", chapter);
        Activity a = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ColumnDetailActivity.class).putExtra("columnId", "1002"));
        AppRun.await(() -> AppRun.shows(a, "从零开始做预算"));
        assertTrue(AppRun.shows(a, "陈老师"));
    }
}
