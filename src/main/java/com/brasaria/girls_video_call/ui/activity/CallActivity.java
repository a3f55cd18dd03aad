package com.brasaria.girls_video_call.ui.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brasaria.girls_video_call.R;
import com.brasaria.girls_video_call.ui.fragments.VideoCallFragment;

import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

/**
 * Call screen: the remote video, a small local video and VideoCallFragment's controls over them.
 * The intent's extras become the fragment's arguments.
 */
public class CallActivity extends AppCompatActivity implements VideoCallFragment.OnCallEvents {

    private SurfaceViewRenderer remoteVideoView;
    private SurfaceViewRenderer localVideoView;
    private boolean micEnabled = true;
    private boolean frontCamera = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);

        remoteVideoView = findViewById(R.id.remote_video_view);
        localVideoView = findViewById(R.id.local_video_view);
        // The fragment starts in FILL, and the front camera's view is mirrored.
        remoteVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        localVideoView.setMirror(frontCamera);

        VideoCallFragment videoCallFragment = new VideoCallFragment();
        videoCallFragment.setArguments(getIntent().getExtras());
        getFragmentManager().beginTransaction().add(R.id.call_fragment_container, videoCallFragment).commit();
    }

    @Override
    public void onCallHangUp() {
        finish();
    }

    @Override
    public void onCameraSwitch() {
        frontCamera = !frontCamera;
        localVideoView.setMirror(frontCamera);
    }

    @Override
    public void onVideoScalingSwitch(RendererCommon.ScalingType scalingType) {
        remoteVideoView.setScalingType(scalingType);
    }

    /**
     * Not called: the fragment keeps the capture format controls hidden.
     */
    @Override
    public void onCaptureFormatChange(int width, int height, int framerate) {
    }

    @Override
    public boolean onToggleMic() {
        micEnabled = !micEnabled;
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setMicrophoneMute(!micEnabled);
        return micEnabled;
    }
}
