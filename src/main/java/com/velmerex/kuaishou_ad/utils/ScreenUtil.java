/*
 * Looks up the system status bar height for screens that pad their title bar under the translucent
 * bar.
 */
package com.velmerex.kuaishou_ad.utils;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {

    /**
     * The status bar's height in px, 0 when the system has none.
     */
    public static int getStateHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the system defines no such dimen, hence the fallback.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
