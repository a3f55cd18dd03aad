/*
 * Stand-in for Fast Android Networking, which no registry here serves: a real GET on a
 * background thread, answered on the main looper.
 */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {
    void onResponse(String response);

    void onError(ANError anError);
}
