/*
 * Stand-in for the Audience Network ad service, which is not rebuilt here: written from the
 * app's calls, it shows plain placeholder ads and needs no network.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** The ad's choices label, a plain text here. */
public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAd ad, NativeAdLayout layout) {
        super(context);
        setText("AdChoices");
    }
}
