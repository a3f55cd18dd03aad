/*
 * Tests HomeActivity's start button on both paths. With an unloaded interstitial it opens
 * SelectGenderActivity at once. With ads loaded by a splash launch it waits until idle() runs the
 * ad's close, which posts RCode.StartAct to HomeActivity.handler.
 */
package com.brasaria.girls_video_call.ui.activity;

import static com.brasaria.girls_video_call.AppHarness.idle;
import static com.brasaria.girls_video_call.AppHarness.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brasaria.girls_video_call.AppHarness;
import com.brasaria.girls_video_call.R;
import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startWithoutLoadedAdOpensSelectGenderAtOnce() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The field is only read on the click, so setting it after setup is enough; unloaded, it
        // sends the button down the else branch.
        SplashActivity.interstitialAd = new InterstitialAd(home, "interstitial-1");

        home.findViewById(R.id.start).performClick();

        assertEquals(SelectGenderActivity.class.getName(), nextStarted(home));
    }

    @Test
    public void startWithLoadedAdOpensSelectGenderWhenItCloses() throws Exception {
        AppHarness.launchWithLoadedAds();
        // The screen is built after the launch so that its onCreate handler is the live one when
        // the ad closes.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        home.findViewById(R.id.start).performClick();
        assertNull(nextStarted(home));
        idle();

        assertEquals(SelectGenderActivity.class.getName(), nextStarted(home));
    }
}
