package com.brasaria.girls_video_call.utils;

public class UrlCollection {

    /**
     * Static and non-final, so any code can swap these endpoints at runtime.
     */
    public static String RoomIdGet = "http://videochat.example/api/UpdateRoomDataToDb";
    public static String AdsConfigGet = "https://config.example/cric/Randomcall_Ads_Super.php";

}
