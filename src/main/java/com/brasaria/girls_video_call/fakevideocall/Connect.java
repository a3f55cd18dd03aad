package com.brasaria.girls_video_call.fakevideocall;

public class Connect {

    /**
     * Placement ids for the prank side, filled by SplashActivity's config fetch.
     */
    public static String NATIVE_1 = "";
    public static String NATIVE_2 = "";
    public static String NATIVE_BANNER_1 = "";
    public static String NATIVE_BANNER_2 = "";

}
