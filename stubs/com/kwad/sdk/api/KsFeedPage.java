// Stand-in for the ad SDK (an ad service, not served): the feed page the app shows.
package com.kwad.sdk.api;

public interface KsFeedPage extends KsHorizontalFeedPage {
    void setPageListener(KsContentPage.PageListener listener);

    void setShareListener(KsContentPage.KsShareListener listener);
}
