/*
 * Shows a screen with two choices, each gated by an interstitial ad held in a static field of
 * SplashActivity, and fills two ad slots as their loads finish. onCreate starts the native banner
 * load, then the native ad load, then wires cvLive to HomeActivity and cvPrank to ListingActivity.
 * When the interstitial is ready it is shown, and navigation waits for dismissal, which also
 * starts loading the next one. Otherwise a reload starts and navigation happens at once. A loaded
 * native ad is bound into an inflated layout by inflateAd2, and both ads are destroyed with the
 * screen.
 */
package com.brasaria.girls_video_call;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.brasaria.girls_video_call.fakevideocall.ListingActivity;
import com.brasaria.girls_video_call.ui.activity.HomeActivity;
import com.brasaria.girls_video_call.ui.activity.SplashActivity;
import com.brasaria.girls_video_call.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelectActivity extends AppCompatActivity {
    /**
     * Root of the inflated native ad layout; set by inflateAd2 and used there to find the ad's
     * child views.
     */
    private LinearLayout adView;
    /**
     * Created in loadNativbannerads, which runs before the native ad is created, so onDestroy can
     * rely on both being set.
     */
    public NativeBannerAd mNativeBannerAd;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select);
        // The banner request starts first; both loads run side by side, and each listener fills
        // its own container independently.
        loadNativbannerads();
        this.nativeAd = new NativeAd(this, Utils.NATIVE_1);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            public void onError(Ad ad, AdError adError) {
                Log.e("NativeBanner", "Failed to load");
            }

            public void onAdLoaded(Ad ad) {
                Log.e("NativeBanner", "Load Ads");
                // Binds only if the callback is for the ad this screen still holds.
                if (SelectActivity.this.nativeAd != null && SelectActivity.this.nativeAd == ad) {
                    SelectActivity.this.inflateAd2(SelectActivity.this.nativeAd);
                }
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }

            public void onMediaDownloaded(Ad ad) {
            }
        };
        this.nativeAd.setAdListener(nativeAdListener);
        this.nativeAd.loadAd();
        findViewById(R.id.cvLive).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The interstitial is shared through SplashActivity, so the same instance may
                // already have been shown or loaded from another screen.
                if (SplashActivity.interstitialAd4.isAdLoaded()) {
                    SplashActivity.interstitialAd4.show();
                } else {
                    // Not ready: a new load starts for a later tap, and the user moves on without
                    // an ad.
                    SplashActivity.interstitialAd4.loadAd();
                    SelectActivity.this.startActivity(new Intent(SelectActivity.this, HomeActivity.class));
                }
                // The listener replaces any earlier one on the shared ad, so dismissal navigates
                // from this screen.
                SplashActivity.interstitialAd4.setAdListener(new InterstitialAdListener() {
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    public void onAdClicked(Ad ad) {
                    }

                    public void onLoggingImpression(Ad ad) {
                    }

                    // After a shown ad is closed, the next one starts loading before navigation,
                    // so a later tap can find it ready.
                    public void onInterstitialDismissed(Ad ad) {
                        SplashActivity.interstitialAd4.loadAd();
                        SelectActivity.this.startActivity(new Intent(SelectActivity.this, HomeActivity.class));
                    }

                    public void onError(Ad ad, AdError adError) {
                    }

                    public void onAdLoaded(Ad ad) {
                    }
                });
            }
        });
        findViewById(R.id.cvPrank).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Same flow as cvLive, using the second shared interstitial and opening
                // ListingActivity instead.
                if (SplashActivity.interstitialAd2.isAdLoaded()) {
                    SplashActivity.interstitialAd2.show();
                } else {
                    SplashActivity.interstitialAd2.loadAd();
                    SelectActivity.this.startActivity(new Intent(SelectActivity.this, ListingActivity.class));
                }
                SplashActivity.interstitialAd2.setAdListener(new InterstitialAdListener() {
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    public void onAdClicked(Ad ad) {
                    }

                    public void onLoggingImpression(Ad ad) {
                    }

                    public void onInterstitialDismissed(Ad ad) {
                        SplashActivity.interstitialAd2.loadAd();
                        SelectActivity.this.startActivity(new Intent(SelectActivity.this, ListingActivity.class));
                    }

                    public void onError(Ad ad, AdError adError) {
                    }

                    public void onAdLoaded(Ad ad) {
                    }
                });
            }
        });
    }

    protected void onDestroy() {
        // Both ads are released with the screen, so they keep none of its views.
        this.nativeAd.destroy();
        this.mNativeBannerAd.destroy();
        super.onDestroy();
    }

    /**
     * Fills the inflated layout with the ad's text and assets and registers its views for clicks
     * and impressions.
     */
    private void inflateAd2(NativeAd loadedAd) {
        // Drops any views the ad was bound to before, so it tracks only the layout built below.
        loadedAd.unregisterView();
        this.nativeAdLayout = findViewById(R.id.native_ad_container);
        // Inflated with the container as parent for layout params but not attached, then added
        // explicitly on the next line.
        this.adView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_ad_layout_2, this.nativeAdLayout, false);
        this.nativeAdLayout.addView(this.adView);
        // Looked up only after adView is added, so the search from the activity also covers the
        // inflated layout.
        LinearLayout linearLayout = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, loadedAd, this.nativeAdLayout);
        // Cleared first so the options view is never stacked if this method runs again.
        linearLayout.removeAllViews();
        linearLayout.addView(adOptionsView, 0);
        AdIconView adIconView = this.adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = this.adView.findViewById(R.id.native_ad_title);
        MediaView mediaView = this.adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = this.adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = this.adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = this.adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = this.adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(loadedAd.getAdvertiserName());
        nativeAdBody.setText(loadedAd.getAdBodyText());
        nativeAdSocialContext.setText(loadedAd.getAdSocialContext());
        // INVISIBLE hides the button but keeps its space in the layout.
        nativeAdCallToAction.setVisibility(loadedAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(loadedAd.getAdCallToAction());
        sponsoredLabel.setText(loadedAd.getSponsoredTranslation());
        // Only the title and the button react to taps; media and icon are passed separately for
        // rendering.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        loadedAd.registerViewForInteraction(this.adView, mediaView, adIconView, clickableViews);
    }

    /**
     * Requests a native banner and, once it loads, renders it with a built-in template into the
     * admob container.
     */
    private void loadNativbannerads() {
        this.mNativeBannerAd = new NativeBannerAd(this, Utils.NATIVE_BANNER_1);
        NativeAdListener bannerListener = new NativeAdListener() {
            public void onMediaDownloaded(Ad ad) {
                Log.e("Whats", "Native ad finished downloading all assets.");
            }

            public void onError(Ad ad, AdError adError) {
                Log.e("Whats", "Native ad failed to load: " + adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                // Sets dark title, description and button colours with white button text for the
                // rendered template.
                NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes().setTitleTextColor(Color.parseColor("#252525")).setDescriptionTextColor(Color.parseColor("#323232")).setButtonColor(Color.parseColor("#252525")).setButtonTextColor(Color.WHITE);
                NativeBannerAdView.Type type = NativeBannerAdView.Type.HEIGHT_100;
                // The ad library builds the whole view from the loaded banner, so no layout file
                // is needed here.
                View render = NativeBannerAdView.render(SelectActivity.this, SelectActivity.this.mNativeBannerAd, type, viewAttributes);
                ((RelativeLayout) SelectActivity.this.findViewById(R.id.admob)).addView(render);
                Log.d("Whats", "Native ad is loaded and ready to be displayed!");
            }

            public void onAdClicked(Ad ad) {
                Log.d("Whats", "Native ad clicked!");
            }

            public void onLoggingImpression(Ad ad) {
                Log.d("Whats", "Native ad impression logged!");
            }
        };
        this.mNativeBannerAd.setAdListener(bannerListener);
        this.mNativeBannerAd.loadAd();
    }
}
