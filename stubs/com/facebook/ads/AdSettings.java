/*
 * Stand-in for the Audience Network ad service, which is not rebuilt here: written from the
 * app's calls, it shows plain placeholder ads and needs no network.
 */
package com.facebook.ads;

public class AdSettings {
    /** Placeholder ads are the same on every device, so test devices change nothing. */
    public static void addTestDevice(String deviceHash) {
    }
}
