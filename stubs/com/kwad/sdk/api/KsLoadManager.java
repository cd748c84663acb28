// Stand-in for the ad SDK (an ad service, not served): every load gives the same small page.
package com.kwad.sdk.api;

public class KsLoadManager {

    public KsFeedPage loadFeedPage(KsScene scene) {
        return new ContentPageStub(scene.posId);
    }

    public KsHorizontalFeedPage loadHorizontalFeedPage(KsScene scene) {
        return new ContentPageStub(scene.posId);
    }

    public KsHorizontalFeedPage loadHorizontalNewsFeedPage(KsScene scene) {
        return new ContentPageStub(scene.posId);
    }
}
