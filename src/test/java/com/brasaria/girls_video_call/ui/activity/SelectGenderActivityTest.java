/*
 * Robolectric tests for the name-and-avatar screen before a live call. open() builds the screen
 * either after a splash launch with loaded interstitials or with an unloaded interstitialAd2;
 * start() types a name and presses letsgo. They cover a blank name and the ServerActivity start
 * with and without a loaded ad. They also cover the avatar ring swap and the ads dialog reached by
 * repeated avatar taps. The last checks that the menu's prank listener, left on a shared ad, does
 * not fire when a tap's ad closes.
 */
package com.brasaria.girls_video_call.ui.activity;

import static com.brasaria.girls_video_call.AppHarness.idle;
import static com.brasaria.girls_video_call.AppHarness.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.brasaria.girls_video_call.AppHarness;
import com.brasaria.girls_video_call.R;
import com.brasaria.girls_video_call.SelectActivity;
import com.brasaria.girls_video_call.fakevideocall.ListingActivity;
import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SelectGenderActivityTest {

    /**
     * The launch runs first so the interstitials are already loaded when the screen is created.
     */
    private SelectGenderActivity open(boolean adLoaded) throws Exception {
        if (adLoaded) {
            AppHarness.launchWithLoadedAds();
        }
        SelectGenderActivity screen = Robolectric.buildActivity(SelectGenderActivity.class).setup().get();
        if (!adLoaded) {
            // Only the case without an ad swaps in an unloaded interstitialAd2, so a loaded one
            // left by an earlier test cannot send the buttons down the ad path.
            SplashActivity.interstitialAd2 = new InterstitialAd(screen, "interstitial-2");
        }
        return screen;
    }

    private void start(SelectGenderActivity screen, String name) {
        ((EditText) screen.findViewById(R.id.avtarname)).setText(name);
        screen.findViewById(R.id.letsgo).performClick();
    }

    @Test
    public void blankNameOpensNothing() throws Exception {
        SelectGenderActivity screen = open(false);

        // A name of only spaces must count as none: the toast appears and nothing starts.
        start(screen, "   ");

        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(screen));
    }

    @Test
    public void nameOpensServerAtOnceWithoutLoadedAd() throws Exception {
        SelectGenderActivity screen = open(false);

        start(screen, "Sam");

        assertEquals(ServerActivity.class.getName(), nextStarted(screen));
    }

    @Test
    public void nameOpensServerWhenLoadedAdCloses() throws Exception {
        SelectGenderActivity screen = open(true);

        start(screen, "Sam");
        // With the ad loaded, the click only shows it; ServerActivity starts when idle() runs its
        // close.
        assertNull(nextStarted(screen));
        idle();

        assertEquals(ServerActivity.class.getName(), nextStarted(screen));
    }

    @Test
    public void avatarTapsSwapTheRings() throws Exception {
        SelectGenderActivity screen = open(false);
        ImageView male = screen.findViewById(R.id.image_male);
        ImageView female = screen.findViewById(R.id.image_female);

        female.performClick();
        // getCreatedFromResId tells which drawable each image was last set from: the tapped avatar
        // gets ring_selected and the other gets ring.
        assertEquals(R.drawable.ring_selected, shadowOf(female.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ring, shadowOf(male.getDrawable()).getCreatedFromResId());

        male.performClick();
        assertEquals(R.drawable.ring_selected, shadowOf(male.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ring, shadowOf(female.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapsWithLoadedAdShowAdsDialogThenTheAd() throws Exception {
        SelectGenderActivity screen = open(true);
        ImageView male = screen.findViewById(R.id.image_male);

        // Opening the screen counted one on the shared counter, so the fourth tap is its fifth step.
        for (int tap = 0; tap < 3; tap++) {
            male.performClick();
        }
        // After three taps the shared counter stands at four, so no dialog has appeared yet.
        assertNull(ShadowDialog.getLatestDialog());
        male.performClick();
        Dialog showAds = ShadowDialog.getLatestDialog();
        assertTrue(showAds.isShowing());

        // idleFor moves the looper clock two seconds ahead so the dialog's delayed close can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(showAds.isShowing());
    }

    @Test
    public void tapsWithoutLoadedAdOpenServerOnlyWithName() throws Exception {
        SelectGenderActivity screen = open(false);
        ImageView male = screen.findViewById(R.id.image_male);

        for (int tap = 0; tap < 4; tap++) {
            male.performClick();
        }
        // With an empty name, no tap opens ServerActivity, whatever the count reaches.
        assertNull(nextStarted(screen));

        ((EditText) screen.findViewById(R.id.avtarname)).setText("Sam");
        // With a name set and no ad loaded, five more taps must reach a step that opens
        // ServerActivity directly.
        for (int tap = 0; tap < 5; tap++) {
            male.performClick();
        }
        assertEquals(ServerActivity.class.getName(), nextStarted(screen));
    }

    @Test
    public void tapAdClosesWithoutTheMenusPrankListener() throws Exception {
        SelectGenderActivity screen = open(true);
        // Clicking the menu's prank card leaves its listener on the shared interstitial; idle()
        // runs that ad's close, which opens ListingActivity.
        SelectActivity menu = Robolectric.buildActivity(SelectActivity.class).setup().get();
        menu.findViewById(R.id.cvPrank).performClick();
        idle();
        assertEquals(ListingActivity.class.getName(), nextStarted(menu));

        for (int tap = 0; tap < 4; tap++) {
            screen.findViewById(R.id.image_male).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // When the ad shown by the taps closes, neither the menu's old listener nor this screen
        // may start anything.
        assertNull(nextStarted(menu));
        assertNull(nextStarted(screen));
    }
}
