/*
 * Defines four distinct integer codes, static but not final, so reassignable.
 */
package com.brasaria.girls_video_call.utils;

public class RCode {

    public static int SplashAct = 1111;
    public static int StartAct = 1112;
    public static int Letstart = 1113;
    public static int Disconn = 1114;



}
