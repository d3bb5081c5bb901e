/*
 * Starts two activities directly with Robolectric, not through the app's navigation, after
 * AppRun.start has reset shared state. One is a welcome screen that hands over to the live play
 * screen after a delay; the other is a Bluetooth scan screen that lists the devices it finds.
 */
package com.edu.lzdx.liangjianpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.edu.lzdx.liangjianpro.liveplay.LivePlayActivity;
import com.edu.lzdx.liangjianpro.ne.activity.NEWelcomeActivity;
import com.edu.lzdx.liangjianpro.ui.bluetooth.BluetoothActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.time.Duration;

/** Screens that nothing in the app starts: the host starts them directly. */
@RunWith(RobolectricTestRunner.class)
public class StrayScreensTest {

    @Before
    public void setUp() throws Exception {
        AppRun.start();
    }

    @Test
    public void liveSdkWelcomeWaitsTwoSecondsThenOpensTheLivePushScreen() {
        Activity welcome = Robolectric.buildActivity(NEWelcomeActivity.class).setup().get();
        // 1900 ms of looper time is just short of the two-second delay, so no screen has started
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // 200 ms more, 2100 ms in total, passes the delay; by then the welcome screen has started
        // LivePlayActivity and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void bluetoothScanListsTheDevicesItFinds() {
        BluetoothActivity activity = Robolectric.buildActivity(BluetoothActivity.class).setup().get();
        // Creating the screen is expected to have begun discovery on the default adapter.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());

        BluetoothDevice lock = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(lock).setName("BOLUTEK");
        // The ACTION_FOUND broadcast carries the named device; idle delivers it on the main looper
        // before the list is checked.
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, lock));
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.findViewById(R.id.rv_view);
        // One broadcast gives one row: the list shows the device's name, while deviceList keeps
        // the BluetoothDevice itself.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("BOLUTEK", list.getAdapter().getItem(0));
        assertEquals(lock, activity.deviceList.get(0));
    }
}
