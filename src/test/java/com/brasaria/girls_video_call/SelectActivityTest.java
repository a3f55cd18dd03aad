/*
 * Robolectric tests for the main menu. Its native ad and banner fill from the placement ids in
 * Utils. Its live and prank cards open HomeActivity and ListingActivity, at once when no
 * interstitial is loaded, and only after idle() runs the ad's answer when one is.
 */
package com.brasaria.girls_video_call;

import static com.brasaria.girls_video_call.AppHarness.idle;
import static com.brasaria.girls_video_call.AppHarness.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaria.girls_video_call.fakevideocall.ListingActivity;
import com.brasaria.girls_video_call.ui.activity.HomeActivity;
import com.brasaria.girls_video_call.ui.activity.SplashActivity;
import com.brasaria.girls_video_call.utils.Utils;
import com.facebook.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {
    private SelectActivity menu;

    @Before
    public void openMenu() {
        // Set before the menu is built; showsNativeAdAndBanner expects the ad title to read back
        // as native-1.
        Utils.NATIVE_1 = "native-1";
        Utils.NATIVE_BANNER_1 = "native-banner-1";
        menu = Robolectric.buildActivity(SelectActivity.class).setup().get();
        // Fresh, unloaded interstitials replace whatever earlier tests left in SplashActivity's
        // static fields, so the click tests start on the path without an ad.
        SplashActivity.interstitialAd2 = new InterstitialAd(menu, "interstitial-2");
        SplashActivity.interstitialAd4 = new InterstitialAd(menu, "interstitial-4");
    }

    @Test
    public void showsNativeAdAndBanner() {
        // The native ad's answer is queued on the main looper, so it has to run before the title
        // is read.
        idle();

        TextView title = menu.findViewById(R.id.native_ad_title);
        assertEquals("native-1", title.getText().toString());
        // Exactly one child, the banner, is expected in the admob container.
        assertEquals(1, ((ViewGroup) menu.findViewById(R.id.admob)).getChildCount());
    }

    @Test
    public void cardsOpenTheirScreensAtOnceWithoutLoadedAd() {
        menu.findViewById(R.id.cvLive).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(menu));

        menu.findViewById(R.id.cvPrank).performClick();
        assertEquals(ListingActivity.class.getName(), nextStarted(menu));
    }

    @Test
    public void cardsOpenTheirScreensAfterLoadedAdCloses() throws Exception {
        // A full splash launch against the server replacement overwrites the unloaded
        // interstitials from openMenu with loaded ones.
        AppHarness.launchWithLoadedAds();

        menu.findViewById(R.id.cvLive).performClick();
        // With an ad loaded, the click only shows it and starts nothing; the screen opens once
        // idle() runs the ad's close.
        assertNull(nextStarted(menu));
        idle();
        assertEquals(HomeActivity.class.getName(), nextStarted(menu));

        menu.findViewById(R.id.cvPrank).performClick();
        assertNull(nextStarted(menu));
        idle();
        assertEquals(ListingActivity.class.getName(), nextStarted(menu));
    }
}
