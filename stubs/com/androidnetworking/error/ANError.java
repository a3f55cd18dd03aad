/*
 * Stand-in for Fast Android Networking, which no registry here serves: a real GET on a
 * background thread, answered on the main looper.
 */
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(Throwable cause) {
        super(cause);
    }
}
