/*
 * Holds a room id and an android id, both starting empty, in one shared object that callers reach
 * through getInstance.
 */
package com.brasaria.girls_video_call.utils;

public class Gettersetter {
    public String Roomid = "";
    private String androidid = "";

    public static Gettersetter instance = null;
    public static Gettersetter getInstance() {
        // Created on the first call; later calls reuse it unless instance is reset.
        if (instance == null)
            instance = new Gettersetter();
        return instance;
    }

    public String getRoomid() {
        return Roomid;
    }

    public void setRoomid(String roomid) {
        Roomid = roomid;
    }

    public String getAndroidid() {
        return androidid;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }
}
