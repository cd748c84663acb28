// Stand-in for the ad SDK's content page (an ad service, not served): a Fragment with one row per item.
// Tapping a row makes it current (the former one pauses and leaves; enter, resume, play start), tapping the
// current row again completes its video, long-pressing a row shares it, back leaves the current item.
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ContentPageStub extends Fragment implements KsFeedPage {
    private static final int[] MATERIAL_TYPES = {1, 2, 3, 0};

    private final long posId;
    private final KsContentPage.ContentItem[] items = new KsContentPage.ContentItem[MATERIAL_TYPES.length];
    private KsContentPage.ContentItem current;
    private KsContentPage.PageListener pageListener;
    private KsContentPage.VideoListener videoListener;
    private KsContentPage.KsShareListener shareListener;
    private KsContentPage.ExternalViewControlListener viewListener;
    private LinearLayout root;

    public ContentPageStub(long posId) {
        this.posId = posId;
        for (int i = 0; i < items.length; i++) {
            items[i] = new KsContentPage.ContentItem(i, MATERIAL_TYPES[i]);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        for (KsContentPage.ContentItem item : items) {
            TextView row = new TextView(inflater.getContext());
            row.setText("item " + item.position + ", materialType " + item.materialType);
            row.setPadding(32, 32, 32, 32);
            row.setOnClickListener(v -> tap(item));
            row.setOnLongClickListener(v -> {
                if (shareListener != null) {
                    shareListener.onClickShareButton("posId=" + posId + "&item=" + item.position);
                }
                return true;
            });
            root.addView(row);
        }
        KsAdSDK.shownPage = this;
        applyTheme();
        if (viewListener != null) {
            viewListener.addView(root);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewListener != null) {
            viewListener.removeView(root);
        }
        if (KsAdSDK.shownPage == this) {
            KsAdSDK.shownPage = null;
        }
    }

    void applyTheme() {
        boolean night = KsAdSDK.themeMode != 0;
        root.setBackgroundColor(night ? Color.BLACK : Color.WHITE);
        for (int i = 0; i < root.getChildCount(); i++) {
            ((TextView) root.getChildAt(i)).setTextColor(night ? Color.WHITE : Color.BLACK);
        }
    }

    void reportPlayer(boolean resumed) {
        if (current != null && videoListener != null) {
            if (resumed) {
                videoListener.onVideoPlayResume(current);
            } else {
                videoListener.onVideoPlayPaused(current);
            }
        }
    }

    private void tap(KsContentPage.ContentItem item) {
        if (item == current) {
            if (videoListener != null) {
                videoListener.onVideoPlayCompleted(item);
            }
            return;
        }
        onBackPressed();
        current = item;
        if (pageListener != null) {
            pageListener.onPageEnter(item);
            pageListener.onPageResume(item);
        }
        if (videoListener != null) {
            videoListener.onVideoPlayStart(item);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (current == null) {
            return false;
        }
        if (pageListener != null) {
            pageListener.onPagePause(current);
            pageListener.onPageLeave(current);
        }
        current = null;
        return true;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void setPageListener(KsContentPage.PageListener listener) {
        pageListener = listener;
    }

    @Override
    public void setVideoListener(KsContentPage.VideoListener listener) {
        videoListener = listener;
    }

    @Override
    public void setShareListener(KsContentPage.KsShareListener listener) {
        shareListener = listener;
    }

    @Override
    public void setExternalViewControlListener(KsContentPage.ExternalViewControlListener listener) {
        viewListener = listener;
    }
}
