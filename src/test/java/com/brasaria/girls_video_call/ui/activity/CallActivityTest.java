/*
 * Robolectric tests for the call screen, built with room-1 as its room id. They cover hang-up with
 * and without a loaded interstitial and a Disconn message on VideoCallFragment's handler. They
 * also cover the mic, scaling and camera buttons, checked on the AudioManager and the two video
 * views, and both answers in the report dialog.
 */
package com.brasaria.girls_video_call.ui.activity;

import static com.brasaria.girls_video_call.AppHarness.idle;
import static com.brasaria.girls_video_call.AppHarness.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.EditText;

import com.brasaria.girls_video_call.AppHarness;
import com.brasaria.girls_video_call.R;
import com.brasaria.girls_video_call.ui.fragments.VideoCallFragment;
import com.brasaria.girls_video_call.utils.RCode;
import com.facebook.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {
    private CallActivity call;

    @Before
    public void openCall() {
        // An unloaded interstitial in this static field keeps the hang-up on the path without an
        // ad unless a test loads ads itself.
        SplashActivity.interstitialAd2 = new InterstitialAd(RuntimeEnvironment.getApplication(), "interstitial-2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallActivity.class)
                .putExtra("org.appspot.apprtc.ROOMID", "room-1");
        call = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
    }

    @Test
    public void hangUpWithoutLoadedAdFinishes() {
        call.findViewById(R.id.video_call_disconnect).performClick();

        assertTrue(call.isFinishing());
        assertFalse(SplashActivity.disconnectbtn);
    }

    @Test
    public void disconnMessageHangsUp() {
        // The fragment's handler is static and the message is only queued, so idle() must run
        // before the finish can be seen.
        VideoCallFragment.handler.sendEmptyMessage(RCode.Disconn);
        idle();

        assertTrue(call.isFinishing());
    }

    @Test
    public void micButtonMutesAndDims() {
        View mic = call.findViewById(R.id.video_call_toggle_mic);
        AudioManager audioManager = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);

        mic.performClick();
        // Each click flips micEnabled through onToggleMic, and setMicrophoneMute gets its
        // negation. The first click goes from true to false, so the mic is muted and the button
        // dims to 0.3; the second restores both.
        assertEquals(0.3f, mic.getAlpha(), 0.001f);
        assertTrue(audioManager.isMicrophoneMute());

        mic.performClick();
        assertEquals(1.0f, mic.getAlpha(), 0.001f);
        assertFalse(audioManager.isMicrophoneMute());
    }

    @Test
    public void scalingAndCameraButtonsReachTheVideoViews() {
        SurfaceViewRenderer remote = call.findViewById(R.id.remote_video_view);
        SurfaceViewRenderer local = call.findViewById(R.id.local_video_view);
        View scaling = call.findViewById(R.id.video_call_scaling_mode);

        scaling.performClick();
        // The fragment starts in FILL, matching what onCreate set, so the first click gives FIT
        // and the second returns to FILL.
        assertEquals(RendererCommon.ScalingType.SCALE_ASPECT_FIT, remote.getScalingType());
        scaling.performClick();
        assertEquals(RendererCommon.ScalingType.SCALE_ASPECT_FILL, remote.getScalingType());

        // The front camera starts mirrored; onCameraSwitch flips frontCamera to false and clears
        // the mirror.
        assertTrue(local.isMirror());
        call.findViewById(R.id.video_call_switch_camera).performClick();
        assertFalse(local.isMirror());
    }

    @Test
    public void reportDialogYesClosesAndNoHangsUp() {
        call.findViewById(R.id.Video_more).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.reyes).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(call.isFinishing());

        // Each click on Video_more opens a new dialog, so the latest one is fetched again.
        call.findViewById(R.id.Video_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reno).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void hangUpWithLoadedAdFinishesWhenItCloses() throws Exception {
        // A splash launch loads the interstitials before the hang-up is tried.
        AppHarness.launchWithLoadedAds();
        // The call is reached through the start button, which leaves its listener on the ad.
        SelectGenderActivity start = Robolectric.buildActivity(SelectGenderActivity.class).setup().get();
        ((EditText) start.findViewById(R.id.avtarname)).setText("Sam");
        start.findViewById(R.id.letsgo).performClick();
        idle();
        assertEquals(ServerActivity.class.getName(), nextStarted(start));

        call.findViewById(R.id.video_call_disconnect).performClick();
        // With an ad loaded, the button shows it instead of finishing; the finish comes from the
        // ad's close, run by idle().
        assertFalse(call.isFinishing());
        idle();

        assertTrue(call.isFinishing());
        // This close must finish only the call; the start screen must not open ServerActivity a
        // second time.
        assertNull(nextStarted(start));
    }
}
