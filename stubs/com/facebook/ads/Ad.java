/*
 * Stand-in for the Audience Network ad service, which is not rebuilt here: written from the
 * app's calls, it shows plain placeholder ads and needs no network.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * An ad with a placement id. loadAd() answers later on the main looper: onAdLoaded for a
 * non-empty placement id, onError for an empty one.
 */
public abstract class Ad {
    final String placementId;
    AdListener listener;
    boolean loaded;

    Ad(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean filled = placementId != null && !placementId.isEmpty();
            loaded |= filled;
            if (listener != null && filled) {
                listener.onAdLoaded(this);
            } else if (listener != null) {
                listener.onError(this, new AdError("No placement id"));
            }
        });
    }

    /** A destroyed ad calls back no more. */
    public void destroy() {
        listener = null;
        loaded = false;
    }
}
