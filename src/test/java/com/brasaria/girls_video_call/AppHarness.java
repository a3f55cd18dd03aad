package com.brasaria.girls_video_call;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brasaria.girls_video_call.ui.activity.SplashActivity;
import com.brasaria.girls_video_call.utils.UrlCollection;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.RoomServer;

/** Runs the app as a user would: against the server replacement, with the main looper turning. */
public class AppHarness {

    /** Starts the server replacement on a free port and points the app's endpoints at it. */
    public static HttpServer startServer() throws IOException {
        HttpServer server = RoomServer.start(0);
        pointAt("http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    public static void pointAt(String base) {
        UrlCollection.AdsConfigGet = base + "/cric/Randomcall_Ads_Super.php";
        UrlCollection.RoomIdGet = base + "/api/UpdateRoomDataToDb";
    }

    /**
     * Launches SplashActivity and waits until it hands on, with its interstitials loaded.
     * Returns the class name of the screen it opened.
     */
    public static String launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(splash::isFinishing);
        return nextStarted(splash);
    }

    /** Launches the app against a fresh server replacement, so that its interstitials are loaded. */
    public static void launchWithLoadedAds() throws IOException {
        HttpServer server = startServer();
        launch();
        server.stop(0);
    }

    /** Runs the main looper until done holds, giving background requests up to 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** Runs what is due on the main looper, such as the ads' answers. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the next activity that this one started, or null. */
    public static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
