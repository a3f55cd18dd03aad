/*
 * Holds ad placement ids and two app link and icon pairs as static, non-final strings, so other
 * code can read them and overwrite them at runtime.
 */
package com.brasaria.girls_video_call.utils;

public class Utils {


    /**
     * The app link and icon pairs start empty until something assigns them.
     */
    public static String APP_URL_1 = "";
    public static String APP_ICON_1 = "";
    public static String APP_URL_2 = "";
    public static String APP_ICON_2 = "";

    public static String INTERSTITIAL_1 = "YOUR_INTERSTITIAL_PLACEMENT_ID_1";
    public static String INTERSTITIAL_2 = "YOUR_INTERSTITIAL_PLACEMENT_ID_2";
    public static String INTERSTITIAL_3 = "YOUR_INTERSTITIAL_PLACEMENT_ID_3";
    public static String INTERSTITIAL_4 = "YOUR_INTERSTITIAL_PLACEMENT_ID_4";
    public static String NATIVE_BANNER_1 = "YOUR_NATIVE_BANNER_PLACEMENT_ID_1";
    public static String NATIVE_BANNER_2 = "YOUR_NATIVE_BANNER_PLACEMENT_ID_2";

    public static String NATIVE_1 = "YOUR_NATIVE_PLACEMENT_ID_1";
    public static String NATIVE_2 = "YOUR_NATIVE_PLACEMENT_ID_2";

}
