/*
 * Flips a persisted day/night flag and passes the new value to the SDK.
 */
package com.velmerex.kuaishou_ad.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.kwad.sdk.api.KsAdSDK;

/**
 * Keeps the theme mode (day or night) and hands it to the SDK.
 */
public class DemoThemeModeManager {

    public static final int THEME_MODE_DAY = 0;
    public static final int THEME_MODE_NIGHT = 1;
    private static final String KEY_THEME_MODE = "theme_mode";

    public static void switchThemeMode(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("theme", Context.MODE_PRIVATE);
        // No stored value counts as day, so the first call gives night (1) and the next gives day
        // (0); any stored value other than day also flips to day.
        int mode = preferences.getInt(KEY_THEME_MODE, THEME_MODE_DAY) == THEME_MODE_DAY ? THEME_MODE_NIGHT : THEME_MODE_DAY;
        // apply updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putInt(KEY_THEME_MODE, mode).apply();
        KsAdSDK.setThemeMode(mode);
    }
}
