// Stand-in for the ad SDK (an ad service, not served): an item of a content page and the page's listeners.
package com.kwad.sdk.api;

import android.view.ViewGroup;

public interface KsContentPage {

    /** materialType: 1 content, 2 ad, 3 third-party ad. */
    class ContentItem {
        public final int position;
        public final int materialType;

        ContentItem(int position, int materialType) {
            this.position = position;
            this.materialType = materialType;
        }
    }

    interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int position);
    }

    interface KsShareListener {
        void onClickShareButton(String shareData);
    }

    interface ExternalViewControlListener {
        void addView(ViewGroup playTubeRoot);

        void removeView(ViewGroup playTubeRoot);
    }
}
