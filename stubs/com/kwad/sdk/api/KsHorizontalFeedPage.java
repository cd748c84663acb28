// Stand-in for the ad SDK (an ad service, not served): the horizontal feed page, and what all pages have.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public interface KsHorizontalFeedPage {
    Fragment getFragment();

    boolean onBackPressed();

    void setVideoListener(KsContentPage.VideoListener listener);

    void setExternalViewControlListener(KsContentPage.ExternalViewControlListener listener);
}
