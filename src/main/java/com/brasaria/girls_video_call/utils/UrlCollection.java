package com.brasaria.girls_video_call.utils;

public class UrlCollection {

    /**
     * Static and non-final, so any code can swap this endpoint at runtime.
     */
    public static String RoomIdGet = "http://videochat.example/api/UpdateRoomDataToDb";

}
