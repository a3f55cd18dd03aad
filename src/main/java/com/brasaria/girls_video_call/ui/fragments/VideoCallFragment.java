/*
 * Builds the on-screen controls for a WebRTC video call and passes button taps to the host
 * activity through OnCallEvents. onAttach casts the activity to that interface, onCreateView
 * inflates the layout, sizes the controls from screen width and wires the listeners, and onStart
 * fills in the contact name from the fragment arguments. Hanging up may first show an interstitial
 * ad held in SplashActivity's static fields; the static handler then lets other code post
 * RCode.Disconn to finish the hang-up. The report dialog's "reno" choice reuses the same hang-up
 * path.
 */
package com.brasaria.girls_video_call.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brasaria.girls_video_call.R;
import com.brasaria.girls_video_call.ui.activity.SplashActivity;
import com.brasaria.girls_video_call.utils.RCode;

import org.webrtc.RendererCommon;

public class VideoCallFragment extends Fragment {
    public ImageButton Video_ScalingButton;
    /**
     * Set in onAttach; every click listener and the handler call through it, so they depend on
     * onAttach having run first.
     */
    public OnCallEvents callEvents;
    public ImageView Video_disconnectButton;
    public ImageView Video_toggleMute_Button;
    /**
     * Holds the mode last sent to the activity; it is set to FILL during onCreateView and flipped
     * on each tap of the scaling button.
     */
    public RendererCommon.ScalingType scalingType;
    /**
     * Stays true when there are no arguments or the key is absent; once false, the camera switch
     * button is hidden.
     */
    private boolean videoCallEnabled = true;
    private ImageView Video_camera_SwitchButton;
    private TextView Video_contact_View;
    private SeekBar captureFormatSlider;
    private TextView captureFormatText;
    private View controlView;
    LinearLayout buttons_videocall_container, Videocall_background, Videocall_layout, Videomore_layout;
    ImageView Video_more;
    Dialog dialog;
    public static Handler handler;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        controlView = inflater.inflate(R.layout.fragment_call, container, false);

        InitHandler();
        Video_contact_View = controlView.findViewById(R.id.Video_contactname_call);
        Video_disconnectButton = controlView.findViewById(R.id.video_call_disconnect);
        Video_camera_SwitchButton = controlView.findViewById(R.id.video_call_switch_camera);
        Video_ScalingButton = controlView.findViewById(R.id.video_call_scaling_mode);
        Video_toggleMute_Button = controlView.findViewById(R.id.video_call_toggle_mic);
        captureFormatText = controlView.findViewById(R.id.capture_format_text_call);
        captureFormatSlider = controlView.findViewById(R.id.capture_format_slider_call);

        buttons_videocall_container = controlView.findViewById(R.id.buttons_videocall_container);
        Videocall_background = controlView.findViewById(R.id.Videocall_background);
        Videocall_layout = controlView.findViewById(R.id.Videocall_layout);
        Videomore_layout = controlView.findViewById(R.id.Videomore_lay);
        Video_more = controlView.findViewById(R.id.Video_more);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        // Sizes are scaled from a 1080x1920 reference layout
        int call_background_width = 651 * screenWidth / 1080;
        // The height is also scaled by screen width, not height, so the bar keeps its aspect
        // ratio. On a 720 px wide screen: 651*720/1080 = 434 and 140*720/1080 = 93. Multiplying
        // before dividing matters, because 651/1080 alone would be 0 in integer math.
        int call_background_height = 140 * screenWidth / 1080;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(call_background_width, call_background_height);
        Videocall_background.setLayoutParams(layoutParams);

        int call_background_button_width = 130 * screenWidth / 1080;
        // One square LayoutParams object is shared by both buttons; for example, 130*720/1080 = 86
        // px on a 720 px wide screen.
        LinearLayout.LayoutParams layoutParams_ch = new LinearLayout.LayoutParams(call_background_button_width, call_background_button_width);
        Video_camera_SwitchButton.setLayoutParams(layoutParams_ch);
        Video_toggleMute_Button.setLayoutParams(layoutParams_ch);

        int call_button_margin = 52 * screenWidth / 1080;
        RelativeLayout.LayoutParams layoutParams_videocall = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams_videocall.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams_videocall.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Only the bottom margin is set, which lifts the controls off the bottom edge by 52/1080
        // of the screen width.
        layoutParams_videocall.setMargins(0, 0, 0, call_button_margin);

        Videocall_layout.setLayoutParams(layoutParams_videocall);

        //********************disconnect button width**********//
        int call_disconnect_button_width = 159 * screenWidth / 1080;
        LinearLayout.LayoutParams layoutParams_disconnect = new LinearLayout.LayoutParams(call_disconnect_button_width, call_disconnect_button_width);
        Video_disconnectButton.setLayoutParams(layoutParams_disconnect);

        //---------------report video-----------------//
        int report_bustart = 60 * screenWidth / 1080, report_buttop = 60 * screenHeight / 1920;
        RelativeLayout.LayoutParams layoutParams_more = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams_more.addRule(RelativeLayout.ALIGN_PARENT_END);
        // setMargins takes left, top, right, bottom, so only top and right are non-zero here.
        layoutParams_more.setMargins(0, report_buttop, report_bustart, 0);
        Videomore_layout.setLayoutParams(layoutParams_more);

        int more_but_width = 90 * screenWidth / 1080;
        LinearLayout.LayoutParams layoutParams_more_button = new LinearLayout.LayoutParams(more_but_width, more_but_width);
        Video_more.setLayoutParams(layoutParams_more_button);

        // This is the same proportion as the report offsets, but it is applied as the container's
        // bottom margin.
        int buttons_videocall_bottom = 60 * screenWidth / 1080;
        RelativeLayout.LayoutParams layoutParams_buttons = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams_buttons.setMargins(0, 0, 0, buttons_videocall_bottom);
        layoutParams_buttons.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams_buttons.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttons_videocall_container.setLayoutParams(layoutParams_buttons);

        Video_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Report_pop();
            }
        });

        // Add buttons click events.
        Video_disconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag stays true only while the interstitial is shown, and SplashActivity's
                // listener, put back first, turns its dismissal into Disconn; this listener hangs
                // up only when no loaded ad is available.
                SplashActivity.disconnectbtn = true;
                if (SplashActivity.interstitialAd2 != null && SplashActivity.interstitialAd2.isAdLoaded()) {
                    SplashActivity.interstitialAd2.setAdListener(SplashActivity.interstitialAdListener2);
                    SplashActivity.interstitialAd2.show();
                } else {
                    SplashActivity.disconnectbtn = false;
                    callEvents.onCallHangUp();
                }
            }
        });

        Video_camera_SwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callEvents.onCameraSwitch();
            }
        });

        Video_ScalingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap switches between FILL and FIT, sets the icon for the new state, and
                // reports the new type to the activity.
                if (scalingType == RendererCommon.ScalingType.SCALE_ASPECT_FILL) {
                    Video_ScalingButton.setBackgroundResource(R.drawable.ic_action_full_screen);
                    scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
                } else {
                    Video_ScalingButton.setBackgroundResource(R.drawable.ic_action_return_from_full_screen);
                    scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
                }
                callEvents.onVideoScalingSwitch(scalingType);
            }
        });
        // This is set after the listener is attached but before any tap, so the first tap switches
        // to FIT.
        scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;

        Video_toggleMute_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onToggleMic returns whether the mic is now enabled; a muted mic dims the button
                // to 30% opacity.
                boolean enabled = callEvents.onToggleMic();
                Video_toggleMute_Button.setAlpha(enabled ? 1.0f : 0.3f);
            }
        });

        return controlView;
    }

    private void InitHandler() {

        // The static field is replaced on every onCreateView and cleared in onDestroyView, so it
        // points at the latest fragment's handler. Only RCode.Disconn is acted on; other messages
        // are ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == RCode.Disconn) {
                    // Reaches the host activity through callEvents, so a message that arrives
                    // after the fragment detaches still goes to the last attached activity.
                    callEvents.onCallHangUp();
                }
            }
        };
    }

    @Override
    public void onDestroyView() {
        // Clearing the static field drops the last reference to this anonymous handler, which
        // holds this fragment, and means nothing can post to a handler whose view is gone.
        handler = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The arguments are re-read on every start, so the name and video flag follow whatever
        // bundle was set before the fragment was added.
        Bundle args = getArguments();
        if (args != null) {
            Video_contact_View.setText(args.getString("org.appspot.apprtc.ROOMID"));
            videoCallEnabled = args.getBoolean("org.appspot.apprtc.VIDEO_CALL", true);
        }
        // The button is only ever hidden here, never shown again, so a view that starts hidden
        // stays hidden.
        if (!videoCallEnabled) {
            Video_camera_SwitchButton.setVisibility(View.INVISIBLE);
        }
        // The capture-format text and slider are always hidden, whatever the arguments say.
        captureFormatText.setVisibility(View.GONE);
        captureFormatSlider.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement OnCallEvents.
        callEvents = (OnCallEvents) activity;
    }

    public void Report_pop() {
        // A new Dialog is built on each call and replaces the field, so each listener dismisses
        // the dialog that was current when it ran.
        dialog = new Dialog(getActivity(), R.style.Transparent);
        dialog.setContentView(R.layout.more_dialog_layout);


        ImageView reyes = dialog.findViewById(R.id.reyes);

        ImageView reno = dialog.findViewById(R.id.reno);
        reno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // performClick runs the disconnect listener right away, so confirming here follows
                // the same ad-then-hang-up logic as the hang-up button.
                Video_disconnectButton.performClick();
            }
        });
        reyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the dialog; the call goes on.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Call control interface for container activity.
     */
    public interface OnCallEvents {
        /**
         * Implemented by the host activity and called from the fragment's listeners and handler;
         * onToggleMic's return value must be the mic's new enabled state, because it sets the
         * button's opacity.
         */
        void onCallHangUp();

        void onCameraSwitch();

        void onVideoScalingSwitch(RendererCommon.ScalingType scalingType);

        void onCaptureFormatChange(int width, int height, int framerate);

        boolean onToggleMic();
    }
}
