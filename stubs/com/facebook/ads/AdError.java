/*
 * Stand-in for the Audience Network ad service, which is not rebuilt here: written from the
 * app's calls, it shows plain placeholder ads and needs no network.
 */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
