/*
 * Screen where the user taps a gender ring, types a name and presses a start button that leads to
 * ServerActivity, with a Facebook native ad filled in on the screen and interstitials shown along
 * the way. ServerActivity can be opened from three places: the start button when no interstitial
 * is loaded, a dismissal listener this screen puts on the shared SplashActivity.interstitialAd2,
 * or an RCode.Letstart message that SplashActivity's listeners post to the static handler. Gender
 * taps and resumes share one counter, countAds, which decides when showads puts up a short loading
 * dialog and then the interstitial. The gender choice only swaps ring drawables and is not stored
 * anywhere.
 */
package com.brasaria.girls_video_call.ui.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.brasaria.girls_video_call.R;
import com.brasaria.girls_video_call.utils.RCode;
import com.brasaria.girls_video_call.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelectGenderActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate just after the handler is built; the handler and click listeners read
     * it only when messages or taps arrive later, so it is set by then.
     */
    Context context;

    ImageView Avtar_boys;
    ImageView Avtar_Girls;
    ImageView Avtarboys_img;
    ImageView Avtargirls_img;
    EditText Avtar_name;
    ImageView Video_start_call;

    /**
     * Loading dialog built by ShowAdsDialog; replaced on each showads call and dismissed by the
     * delayed runnable or by onDestroy.
     */
    Dialog showAds;

    /**
     * Shared by onResume, which fires at 2, and AdsCount, which fires at 4; each resets it to 0
     * when it fires and otherwise adds one.
     */
    int countAds = 0;

    /*Native Ads*/
    private LinearLayout adView;
    private NativeAdLayout nativeAdLayout;
    private NativeAd nativeAd;

    /**
     * True only when some running process whose name equals this app's package name reports
     * foreground importance; a null process list counts as background. showads uses it so the
     * interstitial is not shown if the user left the app during the 2000 ms wait.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_set_gender);

        /*--Display-Native-Ads-For-FB--*/
        AudienceNetworkAds.initialize(this);

        // The placement id is read from Utils.NATIVE_2, which SplashActivity fills from the ads
        // config response; whatever value it holds at this moment is used.
        nativeAd = new NativeAd(this, Utils.NATIVE_2);

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("NativeBanner", "Failed to load");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.e("NativeBanner", "Load Ads");
                // Ignores callbacks for any ad other than the one in the field, and callbacks
                // after the field is cleared, so a stale load never inflates into the layout.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                inflateAd2(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        nativeAd.loadAd();
        /*--Display-Native-Ads-For-FB--*/

        InitHandler();
        context = SelectGenderActivity.this;
        DefineIds();
    }

    /*native-ads */
    private void inflateAd2(NativeAd nativeAd) {
        // Releases any views registered earlier with this ad before the new layout is registered
        // below.
        nativeAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(SelectGenderActivity.this);
        // Inflated with attachToRoot false and added by hand, so adView is the LinearLayout itself
        // rather than the container.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_2,
                nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(SelectGenderActivity.this, nativeAd,
                nativeAdLayout);
        // Clearing first keeps a single AdChoices view in the container even if this runs more
        // than once.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are handed to the SDK as clickable views
        // for this ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Registering the native ad view and a list of clickable views
        // so the SDK knows which views to listen user clicks
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }
    /*native-ads */


    private void DefineIds() {

        Avtarboys_img = findViewById(R.id.image_male);
        Avtargirls_img = findViewById(R.id.image_female);
        Avtar_name = findViewById(R.id.avtarname);
        Video_start_call = findViewById(R.id.letsgo);
        Avtar_boys = findViewById(R.id.boysimage);
        Avtar_Girls = findViewById(R.id.girlsimage);

        // The two rings act as a pair: selecting one resets the other to the plain ring drawable,
        // and each tap first counts toward an interstitial through AdsCount.
        Avtarboys_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsCount();
                Avtargirls_img.setImageResource(R.drawable.ring);
                Avtarboys_img.setImageResource(R.drawable.ring_selected);
            }
        });


        Avtargirls_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsCount();
                Avtarboys_img.setImageResource(R.drawable.ring);
                Avtargirls_img.setImageResource(R.drawable.ring_selected);
            }
        });

        Video_start_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only names count as empty because of trim(), so a name of two spaces
                // shows the toast and nothing else happens.
                if (TextUtils.isEmpty(Avtar_name.getText().toString().trim())) {
                    Toast.makeText(context, "Please Enter Name", Toast.LENGTH_SHORT).show();
                } else {
                    // With an ad ready the interstitial is shown and navigation waits for its
                    // dismissal; otherwise a fresh load is started and ServerActivity opens at
                    // once.
                    if (SplashActivity.interstitialAd2.isAdLoaded()) {
                        SplashActivity.interstitialAd2.show();
                    } else {
                        SplashActivity.interstitialAd2.loadAd();
                        Intent intent = new Intent(context, ServerActivity.class);
                        startActivity(intent);
                    }

                    // Replaces whatever listener the shared ad had, including
                    // SplashActivity.interstitialAdListener2, so this dismissal reloads the ad and
                    // opens ServerActivity; showads puts the Splash listener back before its own
                    // show.
                    SplashActivity.interstitialAd2.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            SplashActivity.interstitialAd2.loadAd();
                            Intent intent = new Intent(context, ServerActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                }
            }


        });

    }

    /**
     * Static so SplashActivity's ad listeners can post RCode.Letstart here. It is reassigned on
     * every onCreate and cleared in onDestroy.
     */
    public static Handler handler;

    /**
     * Each resume either adds one to countAds or, once it has reached 2, resets it and calls
     * showads. Starting from 0, the first resume makes 1, the second makes 2 and the third fires.
     */
    @Override
    public void onResume() {
        if (countAds >= 2) {
            countAds = 0;
            if (SplashActivity.interstitialAd2 != null) {
                showads();
            }
        } else {
            countAds++;
        }
        super.onResume();
    }

    /**
     * Same counter as onResume with a higher threshold: if the first resume left countAds at 1,
     * three gender taps raise it to 4 and the fourth tap resets it to 0 and calls showads.
     */
    public void AdsCount() {
        if (countAds >= 4) {
            countAds = 0;

            if (SplashActivity.interstitialAd2 != null) {
                showads();
            }
        } else {
            countAds++;
        }
    }

    /**
     * Shows the showads dialog, then the interstitial 2000 ms later under SplashActivity's
     * listener. When no ad is loaded it opens ServerActivity directly once a name is entered, so a
     * tap or a resume can navigate.
     */
    public void showads() {

        // When the shared ad exists and is loaded, the dialog shows now and the ad two seconds
        // later; a failure in either step is only printed.
        if (SplashActivity.interstitialAd2 != null && SplashActivity.interstitialAd2.isAdLoaded()) {

            try {
                ShowAdsDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }

            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (showAds != null && showAds.isShowing()) {
                            showAds.dismiss();
                        }

                        if (isAppOnForeground(SelectGenderActivity.this)) {
                            // SplashActivity's listener comes back first, so the dismissal runs
                            // no listener that another screen left on the shared ad.
                            SplashActivity.interstitialAd2.setAdListener(SplashActivity.interstitialAdListener2);
                            SplashActivity.interstitialAd2.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 2000L);
        } else if (!TextUtils.isEmpty(Avtar_name.getText().toString().trim())) {
            Intent intent = new Intent(context, ServerActivity.class);
            startActivity(intent);
        }
    }

    /**
     * A new Dialog is built on every call and stored in showAds; showing is skipped while the
     * activity is finishing, so showAds can hold a dialog that was never shown.
     */
    private void ShowAdsDialog() {
        showAds = new Dialog(SelectGenderActivity.this, R.style.Transparent);
        showAds.setContentView(R.layout.showads);
        showAds.setCancelable(true);
        if (!isFinishing()) {
            showAds.show();
        }

    }

    private void InitHandler() {

        // The no-argument Handler binds to the looper of the calling thread, the main thread when
        // called from onCreate. Only RCode.Letstart is acted on; any other what value is ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                if (msg.what == RCode.Letstart) {
                    Intent intent = new Intent(context, ServerActivity.class);
                    startActivity(intent);
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        if (showAds != null && showAds.isShowing()) {
            showAds.dismiss();
            showAds = null;
        }
        // Clearing the static handler makes SplashActivity's dismissal listeners skip the Letstart
        // message once this screen is gone.
        handler = null;
        // Releases the native ad created in onCreate.
        nativeAd.destroy();
        super.onDestroy();
    }
}
