// Stand-in for the ad SDK (an ad service, not served): the player and theme calls act on the page on screen.
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    static ContentPageStub shownPage;
    static int themeMode;

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static void pauseCurrentPlayer() {
        if (shownPage != null) {
            shownPage.reportPlayer(false);
        }
    }

    public static void resumeCurrentPlayer() {
        if (shownPage != null) {
            shownPage.reportPlayer(true);
        }
    }

    /** 0 is day, any other mode night. */
    public static void setThemeMode(int mode) {
        themeMode = mode;
        if (shownPage != null) {
            shownPage.applyTheme();
        }
    }
}
