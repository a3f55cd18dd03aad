/*
 * Keeps one int, the show count, in a private shared-preferences file, with one setter and one
 * getter over it.
 */
package com.brasaria.girls_video_call.fakevideocall.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    private static final String PREF_NAME = "fakevideocall";
    private static final String SHOW_COUNT = "show_count";

    private final SharedPreferences preferences;

    public PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setShowCount(int count) {
        // apply() updates the in-memory value at once, so getShowCount sees it straight away,
        // while the disk write happens in the background.
        preferences.edit().putInt(SHOW_COUNT, count).apply();
    }

    /**
     * The count last set, 0 before the first.
     */
    public int getShowCount() {
        return preferences.getInt(SHOW_COUNT, 0);
    }
}
