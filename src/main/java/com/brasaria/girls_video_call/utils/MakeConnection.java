/*
 * One static helper that asks ConnectivityManager whether the active network is connected.
 */
package com.brasaria.girls_video_call.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MakeConnection {

    /**
     * True when the device has a connected network.
     */
    public static boolean checkConnection(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, so that case yields false
        // before isConnected is reached.
        return networkInfo != null && networkInfo.isConnected();
    }
}
