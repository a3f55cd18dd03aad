package com.brasaria.girls_video_call;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start, not a test: launches SplashActivity under Robolectric against the server
 * at -Dserver and prints the screen it lands on with that screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        AppHarness.pointAt(System.getProperty("server", "http://127.0.0.1:8080"));
        Class<? extends Activity> landed = Class.forName(AppHarness.launch()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(landed).setup().get();
        AppHarness.idle();

        System.out.println("Landed on " + landed.getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
