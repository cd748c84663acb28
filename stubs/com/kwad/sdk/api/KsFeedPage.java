// Stand-in for the ad SDK (an ad service, not served): the feed page the app shows.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public interface KsFeedPage {
    Fragment getFragment();

    boolean onBackPressed();

    void setPageListener(KsContentPage.PageListener listener);

    void setVideoListener(KsContentPage.VideoListener listener);

    void setShareListener(KsContentPage.KsShareListener listener);
}
