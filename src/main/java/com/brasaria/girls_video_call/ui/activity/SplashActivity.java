/*
 * Startup screen that counts launches, fetches the ads configuration and prepares four shared
 * interstitials before handing off to SelectActivity. With a connection it requests
 * UrlCollection.AdsConfigGet; on a successful response it copies placement ids and app links into
 * static fields of Utils and Connect, and on either response or error it creates and loads the
 * interstitials, opens SelectActivity and finishes. Without a connection a non-cancelable dialog
 * only lets the user close this screen. The interstitials and the three static flags are shared
 * with other screens: a screen sets a flag before showing an ad, and the ad's dismissal listener
 * here turns that flag into a message for the matching screen's handler.
 */
package com.brasaria.girls_video_call.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.brasaria.girls_video_call.R;
import com.brasaria.girls_video_call.SelectActivity;
import com.brasaria.girls_video_call.fakevideocall.Connect;
import com.brasaria.girls_video_call.fakevideocall.utils.PreferenceManager;
import com.brasaria.girls_video_call.ui.fragments.VideoCallFragment;
import com.brasaria.girls_video_call.utils.MakeConnection;
import com.brasaria.girls_video_call.utils.RCode;
import com.brasaria.girls_video_call.utils.UrlCollection;
import com.brasaria.girls_video_call.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {


    private final String TAG = "SplashScreen";

    /**
     * Static so other screens can show and reload them; each is replaced by a new instance only
     * when its placement id in Utils is non-null at the time getdata finishes.
     */
    public static InterstitialAd interstitialAd;
    public static InterstitialAd interstitialAd2;
    public static InterstitialAd interstitialAd3;
    public static InterstitialAd interstitialAd4;

    /**
     * interstitialAd2's own listener, kept so screens that show that ad from the flags below can
     * put it back after another screen replaced it.
     */
    public static InterstitialAdListener interstitialAdListener2;

    /**
     * Read and cleared only by interstitialAd's dismissal listener, which then sends
     * RCode.StartAct to HomeActivity.handler.
     */
    public static boolean startbtn = false;
    /**
     * Read by the dismissal listeners of interstitialAd2, 3 and 4. If both this and disconnectbtn
     * are true, only the Letstart message goes out and disconnectbtn stays set for the next
     * dismissal.
     */
    public static boolean lettostartbtn = false;
    /**
     * Consumed by the same three listeners, which send RCode.Disconn to VideoCallFragment.handler;
     * the flag is cleared even when that handler is null and the message is dropped.
     */
    public static boolean disconnectbtn = false;
    /**
     * Network dialog; VideoDialogNetwork dismisses any earlier one before building a new one.
     */
    private Dialog videoDialognw;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_scareen);

        AudienceNetworkAds.initialize(this);
        // Registers the given hash as an Audience Network test device before any ad below is
        // created.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        PreferenceManager preferenceManager = new PreferenceManager(getApplicationContext());
        // Raises the stored count by one on every run of onCreate, recreations included.
        preferenceManager.setShowCount(preferenceManager.getShowCount() + 1);

        if (MakeConnection.checkConnection(this)) {
            getdata();
        } else {
            VideoDialogNetwork();
        }

    }



    /**
     * Back presses and outside taps cannot close it; the only exit is the ok view, which closes
     * the dialog and finishes this activity, so on this path no ads are loaded and SelectActivity
     * is not opened.
     */
    private void VideoDialogNetwork() {
        if (videoDialognw != null && videoDialognw.isShowing()) {
            videoDialognw.dismiss();
            videoDialognw = null;
        }
        videoDialognw = new Dialog(SplashActivity.this, R.style.Transparent);
        videoDialognw.setContentView(R.layout.networkdilog);
        videoDialognw.setCancelable(false);

        TextView textView = videoDialognw.findViewById(R.id.ok);

        textView.setOnClickListener(view -> {
            videoDialognw.dismiss();
            SplashActivity.this.finish();
        });
        // Skips showing when the activity is already finishing, where the dialog would attach to a
        // window that is going away.
        if (isFinishing())
            return;
        videoDialognw.show();
    }

    /**
     * Both callbacks end the same way, so the app moves on whether or not the config arrives; only
     * the placement ids they leave behind differ.
     */
    void getdata() {
        AndroidNetworking.get(UrlCollection.AdsConfigGet)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("response", response);

                        // A false success keeps whatever ids the static fields already hold. A
                        // missing key throws JSONException midway: fields assigned before it keep
                        // the new values and later ones keep the old, e.g. without "interstitial1"
                        // the four native ids are updated but no interstitial ids are.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                JSONObject data = jsonObject.getJSONObject("data");

                                Utils.NATIVE_1 = data.getString("native1");
                                Utils.NATIVE_2 = data.getString("native2");
                                Utils.NATIVE_BANNER_1 = data.getString("native_banner1");
                                Utils.NATIVE_BANNER_2 = data.getString("native_banner2");

                                Utils.INTERSTITIAL_1 = data.getString("interstitial1");
                                Utils.INTERSTITIAL_2 = data.getString("interstitial2");
                                Utils.INTERSTITIAL_3 = data.getString("interstitial3");
                                Utils.INTERSTITIAL_4 = data.getString("interstitial4");

                                Connect.NATIVE_1 = data.getString("native3");
                                Connect.NATIVE_2 = data.getString("native4");
                                Connect.NATIVE_BANNER_1 = data.getString("native_banner3");
                                Connect.NATIVE_BANNER_2 = data.getString("native_banner4");

                                Utils.APP_ICON_1 = data.getString("app_icon1");
                                Utils.APP_URL_1 = data.getString("app_url1");
                                Utils.APP_ICON_2 = data.getString("app_icon2");
                                Utils.APP_URL_2 = data.getString("app_url2");

                                Log.e("ADS", Utils.NATIVE_1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The ads are created after the ids are stored, because each
                        // LoadAdsfacebook method reads its id from Utils.
                        LoadAdsfacebook();
                        LoadAdsfacebook2();
                        LoadAdsfacebook3();
                        LoadAdsfacebook4();

                        startActivity(new Intent(SplashActivity.this, SelectActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(ANError anError) {

                        // After a failed request the ids are whatever Utils already holds; a null
                        // id means that ad is not recreated.
                        LoadAdsfacebook();
                        LoadAdsfacebook2();
                        LoadAdsfacebook3();
                        LoadAdsfacebook4();

                        startActivity(new Intent(SplashActivity.this, SelectActivity.class));
                        finish();
                    }
                });
    }

    /**
     * Builds interstitialAd only when Utils.INTERSTITIAL_1 is non-null; either way LoadAd then
     * starts a load on whatever instance the static field holds, so an ad left from an earlier run
     * is reloaded even when no new id arrived.
     */
    private void LoadAdsfacebook() {

        if (Utils.INTERSTITIAL_1 != null) {
            interstitialAd = new InterstitialAd(this, Utils.INTERSTITIAL_1);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // The flag is cleared before sending so a later dismissal does not repeat the
                    // StartAct message; if HomeActivity.handler is null the message is dropped.
                    if (startbtn) {
                        Message message = new Message();
                        message.what = RCode.StartAct;
                        startbtn = false;
                        if (HomeActivity.handler != null) {
                            HomeActivity.handler.sendMessage(message);
                        }
                    }

                    // Reloads after every dismissal so the ad is ready for its next show.
                    LoadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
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
            };
            interstitialAd.setAdListener(interstitialAdListener);

            interstitialAd.loadAd();
        }

        LoadAd();
    }

    /**
     * Null-safe reload used after dismissals and at the end of LoadAdsfacebook.
     */
    public void LoadAd() {
        if (interstitialAd != null)
            interstitialAd.loadAd();
    }


    private void LoadAdsfacebook2() {

        if (Utils.INTERSTITIAL_2 != null) {
            interstitialAd2 = new InterstitialAd(this, Utils.INTERSTITIAL_2);

            // Kept in a static field, unlike the other three listeners, so
            // SelectGenderActivity.showads can restore it after that screen sets its own listener
            // on interstitialAd2.
            interstitialAdListener2 = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    // lettostartbtn takes priority: when set, RCode.Letstart goes to
                    // SelectGenderActivity.handler; only otherwise does a set disconnectbtn send
                    // RCode.Disconn to VideoCallFragment.handler.
                    if (lettostartbtn) {
                        Message message = new Message();
                        message.what = RCode.Letstart;
                        lettostartbtn = false;
                        if (SelectGenderActivity.handler != null) {
                            SelectGenderActivity.handler.sendMessage(message);
                        }
                    } else if (disconnectbtn) {
                        Message message = new Message();
                        message.what = RCode.Disconn;
                        disconnectbtn = false;
                        if (VideoCallFragment.handler != null) {
                            VideoCallFragment.handler.sendMessage(message);
                        }
                    }
                    // Reloads so the shared ad is loaded again before a screen next checks
                    // isAdLoaded.
                    LoadAd2();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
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
            };
            interstitialAd2.setAdListener(interstitialAdListener2);

            interstitialAd2.loadAd();
        }
        LoadAd2();
    }

    public void LoadAd2() {
        if (interstitialAd2 != null)
            interstitialAd2.loadAd();
    }

    /**
     * Same pattern as LoadAdsfacebook2 for Utils.INTERSTITIAL_3, with an anonymous listener that
     * is not stored, so nothing restores it once another listener replaces it.
     */
    private void LoadAdsfacebook3() {

        if (Utils.INTERSTITIAL_3 != null) {
            interstitialAd3 = new InterstitialAd(this, Utils.INTERSTITIAL_3);

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    // Same flag routing as interstitialAd2's listener; because the flags are
                    // shared, whichever of ads 2, 3 and 4 is dismissed first consumes the flag.
                    if (lettostartbtn) {
                        Message message = new Message();
                        message.what = RCode.Letstart;
                        lettostartbtn = false;
                        if (SelectGenderActivity.handler != null) {
                            SelectGenderActivity.handler.sendMessage(message);
                        }
                    } else if (disconnectbtn) {
                        Message message = new Message();
                        message.what = RCode.Disconn;
                        disconnectbtn = false;
                        if (VideoCallFragment.handler != null) {
                            VideoCallFragment.handler.sendMessage(message);
                        }
                    }

                    LoadAd3();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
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
            };
            interstitialAd3.setAdListener(interstitialAdListener);

            interstitialAd3.loadAd();
        }
        LoadAd3();
    }

    public void LoadAd3() {
        if (interstitialAd3 != null)
            interstitialAd3.loadAd();
    }


    /**
     * Same pattern for Utils.INTERSTITIAL_4; its listener also consumes lettostartbtn and
     * disconnectbtn.
     */
    private void LoadAdsfacebook4() {

        if (Utils.INTERSTITIAL_4 != null) {
            interstitialAd4 = new InterstitialAd(this, Utils.INTERSTITIAL_4);

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    if (lettostartbtn) {
                        Message message = new Message();
                        message.what = RCode.Letstart;
                        lettostartbtn = false;
                        if (SelectGenderActivity.handler != null) {
                            SelectGenderActivity.handler.sendMessage(message);
                        }
                    } else if (disconnectbtn) {
                        Message message = new Message();
                        message.what = RCode.Disconn;
                        disconnectbtn = false;
                        if (VideoCallFragment.handler != null) {
                            VideoCallFragment.handler.sendMessage(message);
                        }
                    }

                    // Reloads interstitialAd4 after each dismissal.
                    LoadAd4();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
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
            };
            interstitialAd4.setAdListener(interstitialAdListener);

            interstitialAd4.loadAd();
        }
        LoadAd4();
    }

    /**
     * Null-safe so it can follow LoadAdsfacebook4 even when no ad was ever built.
     */
    public void LoadAd4() {
        if (interstitialAd4 != null)
            interstitialAd4.loadAd();
    }
}
