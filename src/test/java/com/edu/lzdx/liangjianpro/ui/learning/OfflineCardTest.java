/*
 * Opens the offline learning card 501 and checks its sign-in count and activity names against the
 * server's offlineSigns table. A row inserted there shows up only on a card opened afterwards,
 * which then counts one more sign-in.
 */
package com.edu.lzdx.liangjianpro.ui.learning;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.ui.learning.offline.card.OfflineLearningCardActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An offline learning card: the user's sign-ins at the card's activities. */
@RunWith(RobolectricTestRunner.class)
public class OfflineCardTest {

    @Before
    public void setUp() throws Exception {
        AppRun.start();
        AppRun.login("zhangsan");
    }

    static Activity card() {
        // Waits for the card title, retrying the wait up to three times after the first failure
        // before rethrowing the AssertionError.
        Activity card = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), OfflineLearningCardActivity.class).putExtra("id", "501"));
        for (int i = 0; ; i++) {
            try {
                AppRun.await(() -> AppRun.shows(card, "读书会-线下学习卡"));
                return card;
            } catch (AssertionError e) {
                if (i == 3) throw e;
            }
        }
    }

    @Test
    public void theCardShowsTheSignInsAndGrowsWithANewOne() {
        Activity card = card();
        assertTrue(AppRun.shows(card, "1/3"));
        assertTrue(AppRun.shows(card, "读书会第一期"));
        // Signed in at the second meeting meanwhile.
        JsonObject sign = new JsonObject();
        sign.addProperty("userId", 1);
        sign.addProperty("cardId", 501);
        sign.addProperty("activityId", 5012);
        sign.addProperty("signTime", 1765100000000L);
        // The insert changes only the server and the card already open is not refreshed, so a
        // second card is opened; on it 1/3 becomes 2/3 and the second meeting's name appears.
        AppRun.server.state.insert("offlineSigns", sign);
        Activity again = card();
        AppRun.await(() -> AppRun.shows(again, "2/3"));
        assertTrue(AppRun.shows(again, "读书会第二期"));
    }
}
