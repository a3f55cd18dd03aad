package com.brasaria.girls_video_call.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.brasaria.girls_video_call.R;
import com.brasaria.girls_video_call.utils.RCode;

/**
 * Live call start screen. Start shows interstitialAd when it is loaded, and its dismissal sends
 * RCode.StartAct to handler; otherwise SelectGenderActivity opens at once.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Static so SplashActivity's ad listener can post RCode.StartAct here. It is reassigned on
     * every onCreate and cleared in onDestroy.
     */
    public static Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        InitHandler();
        findViewById(R.id.start).setOnClickListener(view -> {
            if (SplashActivity.interstitialAd != null && SplashActivity.interstitialAd.isAdLoaded()) {
                SplashActivity.startbtn = true;
                SplashActivity.interstitialAd.show();
            } else {
                startActivity(new Intent(HomeActivity.this, SelectGenderActivity.class));
            }
        });
    }

    @Override
    public void onDestroy() {
        handler = null;
        super.onDestroy();
    }

    private void InitHandler() {

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == RCode.StartAct) {
                    startActivity(new Intent(HomeActivity.this, SelectGenderActivity.class));
                }
            }
        };
    }
}
