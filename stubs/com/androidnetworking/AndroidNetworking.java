/*
 * Stand-in for Fast Android Networking, which no registry here serves: a real GET on a
 * background thread, answered on the main looper.
 */
package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AndroidNetworking {
    public static Request get(String url) {
        return new Request(url);
    }

    public static class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        public Request build() {
            return this;
        }

        /** A 2xx body goes to onResponse; any other status or a failed connection to onError. */
        public void getAsString(StringRequestListener listener) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    int code = connection.getResponseCode();
                    if (code / 100 != 2) {
                        throw new IOException("HTTP " + code + " from " + url);
                    }
                    try (InputStream in = connection.getInputStream()) {
                        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                        mainHandler.post(() -> listener.onResponse(body));
                    }
                } catch (IOException e) {
                    mainHandler.post(() -> listener.onError(new ANError(e)));
                }
            }).start();
        }
    }
}
