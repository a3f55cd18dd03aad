/*
 * Stand-in for the Audience Network ad service, which is not rebuilt here: written from the
 * app's calls, it shows plain placeholder ads and needs no network.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
