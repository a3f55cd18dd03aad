/*
 * Tests ServerActivity against the server replacement. Two devices with different Android ids are
 * sent to the same room, which the call screen then shows as its contact name. With the server
 * stopped, the screen toasts, finishes and starts nothing.
 */
package com.brasaria.girls_video_call.ui.activity;

import static com.brasaria.girls_video_call.AppHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.brasaria.girls_video_call.AppHarness;
import com.brasaria.girls_video_call.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServerActivityTest {

    /**
     * Sets the Android id the screen reads in onCreate, then waits for the finish, which comes on
     * success and on failure alike.
     */
    private ServerActivity connectAs(String androidId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, androidId);
        ServerActivity screen = Robolectric.buildActivity(ServerActivity.class).setup().get();
        idleUntil(screen::isFinishing);
        return screen;
    }

    @Test
    public void twoCallersMeetInOneRoomShownOnTheCallScreen() throws Exception {
        HttpServer server = AppHarness.startServer();
        Intent first = shadowOf(connectAs("caller-a")).getNextStartedActivity();
        // Both requests reach the same running server, so the second caller is answered from the
        // state the first one left.
        Intent second = shadowOf(connectAs("caller-b")).getNextStartedActivity();
        server.stop(0);

        String room = first.getStringExtra("org.appspot.apprtc.ROOMID");
        assertNotNull(room);
        assertEquals(room, second.getStringExtra("org.appspot.apprtc.ROOMID"));
        assertEquals(CallActivity.class.getName(), second.getComponent().getClassName());
        CallActivity call = Robolectric.buildActivity(CallActivity.class, second).setup().get();
        assertEquals(room, ((TextView) call.findViewById(R.id.Video_contactname_call)).getText().toString());
    }

    @Test
    public void withoutServerToastsAndFinishes() throws Exception {
        HttpServer server = AppHarness.startServer();
        // Stopping the server at once leaves nothing listening on the port, so the request fails
        // and the screen ends in failed().
        server.stop(0);

        ServerActivity screen = connectAs("caller-a");

        assertTrue(screen.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
