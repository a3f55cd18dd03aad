/*
 * Tests SplashActivity's launch against a server replacement that is started and stopped around
 * each test. A good config reply fills the placement ids in Utils and Connect and loads
 * interstitialAd2 before the menu opens. A failing config request still creates interstitialAd4
 * and opens the menu. With no network, a dialog appears, and its ok button finishes the splash
 * without starting anything.
 */
package com.brasaria.girls_video_call.ui.activity;

import static com.brasaria.girls_video_call.AppHarness.launch;
import static com.brasaria.girls_video_call.AppHarness.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.brasaria.girls_video_call.AppHarness;
import com.brasaria.girls_video_call.R;
import com.brasaria.girls_video_call.SelectActivity;
import com.brasaria.girls_video_call.fakevideocall.Connect;
import com.brasaria.girls_video_call.fakevideocall.utils.PreferenceManager;
import com.brasaria.girls_video_call.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHarness.startServer();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void launchReadsConfigThenOpensMenu() {
        // launch() waits until the splash finishes and returns the class of the screen it started.
        String opened = launch();

        assertEquals("interstitial-2", Utils.INTERSTITIAL_2);
        assertEquals("interstitial-3", Utils.INTERSTITIAL_3);
        assertEquals("native-banner-4", Connect.NATIVE_BANNER_2);
        assertTrue(SplashActivity.interstitialAd2.isAdLoaded());
        assertEquals(SelectActivity.class.getName(), opened);
    }

    @Test
    public void failedConfigRequestStillOpensMenu() {
        // The /missing prefix keeps the port but breaks both endpoint paths, so the config request
        // fails.
        AppHarness.pointAt("http://127.0.0.1:" + server.getAddress().getPort() + "/missing");
        // Cleared first, so the non-null check below shows the failure path created it.
        SplashActivity.interstitialAd4 = null;

        String opened = launch();

        assertNotNull(SplashActivity.interstitialAd4);
        assertEquals(SelectActivity.class.getName(), opened);
    }

    @Test
    public void withoutConnectionNetworkDialogOkFinishes() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, the splash takes its no-connection path.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // This first launch only adds one to the stored show count; the second one is inspected,
        // which brings the count to 2.
        Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertNull(nextStarted(splash));
        // One count per launch, kept in preferences.
        assertEquals(2, new PreferenceManager(context).getShowCount());
    }
}
