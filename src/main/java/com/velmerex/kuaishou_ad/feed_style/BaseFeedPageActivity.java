/*
 * Base for screens that host an ad SDK feed page. onCreate reads the position id from the
 * launching intent and wires the debug views. A subclass then loads mKsFeedPage and calls
 * initContentPageListener to attach the page, video and share listeners. Page callbacks refresh
 * the floating debug labels. Video callbacks add content items to two sets, and the sizes of those
 * sets are written back as the activity result after each event. Back presses go to the feed page
 * first, and the activity closes only if the page does not consume them.
 */
package com.velmerex.kuaishou_ad.feed_style;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.velmerex.kuaishou_ad.R;
import com.velmerex.kuaishou_ad.base.BaseActivity;
import com.velmerex.kuaishou_ad.share.KsShareData;
import com.velmerex.kuaishou_ad.share.TestMediaShareActivity;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsFeedPage;
import com.orhanobut.logger.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * 首页列表样式的父类
 */

public abstract class BaseFeedPageActivity extends BaseActivity {

    /**
     * Intent extra that holds the position id as a decimal string; initTestView parses it with
     * Long.parseLong, so a missing or non-numeric value throws NumberFormatException.
     */
    public final static String KEY_POS_ID = "KEY_POS_ID";

    /**
     * Set by the subclass after loading; it must be non-null before initContentPageListener runs,
     * while onBackPressed tolerates null.
     */
    protected KsFeedPage mKsFeedPage;

    private TextView mItemType;
    private TextView mItemPosition;

    private TextView mItemPageStatus;
    private TextView mItemVideoStatus;

    /**
     * Position id parsed in initTestView; the share listener also passes it to the share screen.
     */
    long posId;
    /**
     * Items whose video reached completion; being a set, repeat callbacks for an equal item count
     * once, so the size is a count of distinct items.
     */
    Set<KsContentPage.ContentItem> playCompletedSet = new HashSet<>();
    /**
     * Items whose video started, counted as distinct items in the same way as playCompletedSet.
     */
    Set<KsContentPage.ContentItem> playStartSet = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parses posId and caches the label views before any subclass code in onCreate runs, so
        // listeners attached later find them set.
        initTestView();
    }

    @Override
    public void onBackPressed() {
        // When the feed page returns true it has consumed the press and the activity stays open;
        // otherwise normal back handling applies.
        if (mKsFeedPage != null && mKsFeedPage.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    private void initTestView() {
        posId = Long.parseLong(getIntent().getStringExtra(KEY_POS_ID));
        findViewById(R.id.ksad_test_content_layout).setVisibility(View.GONE);
        findViewById(R.id.test_pause_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on the SDK's current player through the static KsAdSDK call rather than
                // through mKsFeedPage.
                KsAdSDK.pauseCurrentPlayer();
            }
        });
        findViewById(R.id.test_resume_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KsAdSDK.resumeCurrentPlayer();
            }
        });
        // These four labels are written by setFloatingPageStatus and stay null until this point.
        mItemType = findViewById(R.id.item_type);
        mItemPosition = findViewById(R.id.item_position);
        mItemPageStatus = findViewById(R.id.item_page_status);
        mItemVideoStatus = findViewById(R.id.item_video_status);
    }


    /**
     * Call only after mKsFeedPage is loaded, since each setter is invoked on it directly and a
     * null page throws NullPointerException.
     */
    protected void initContentPageListener() {
        //PageListener:监听内容页面的变化
        mKsFeedPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "页面Enter:" + contentItem);
                setFloatingPageStatus(contentItem, "Enter");
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "页面Resume:" + contentItem);
                setFloatingPageStatus(contentItem, "Resume");
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "页面Pause" + contentItem);
                setFloatingPageStatus(contentItem, "Pause");
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "页面Leave: " + contentItem);
                setFloatingPageStatus(contentItem, "Leave");
            }
        });
        //VideoListener:监听视频组件的回调
        mKsFeedPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "视频PlayStart: " + contentItem);
                setFloatingVideoStatus("PlayStart", contentItem);
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "视频PlayPaused: " + contentItem);
                setFloatingVideoStatus("PlayPaused", contentItem);
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "视频PlayResume: " + contentItem);
                setFloatingVideoStatus("PlayResume", contentItem);
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "视频PlayCompleted: " + contentItem);
                Logger.wtf("视频PlayCompleted" + contentItem.toString());
                setFloatingVideoStatus("PlayCompleted", contentItem);
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int position) {
                Log.d("ContentPage", "视频PlayError: " + contentItem);
                setFloatingVideoStatus("PlayError", contentItem);
            }
        });

        //ShareListener:点击分享按钮时打开分享页面
        mKsFeedPage.setShareListener(new KsContentPage.KsShareListener() {
            @Override
            public void onClickShareButton(String shareData) {
                Log.d("ContentPage", "TestContentAllianceActivity onClickShareButton shareData: " + shareData);
                // Wraps the raw share string in KsShareData and opens the share screen for the
                // same position id.
                TestMediaShareActivity.launch(BaseFeedPageActivity.this, posId, new KsShareData(shareData));
            }
        });
    }


    /**
     * Only updates the on-screen debug labels; pageStatus is the page lifecycle event name.
     */
    private void setFloatingPageStatus(KsContentPage.ContentItem contentItem, String pageStatus) {
        // Example: an item at position 3 with materialType 2 shows "item position: 3" and "item
        // type: ad"; any materialType other than 1, 2 or 3 leaves "unknown".
        mItemPosition.setText("item position: " + contentItem.position);
        // materialType: 1 内容, 2 广告, 3 第三方广告
        String type = "unknown";
        if (contentItem.materialType == 1) {
            type = "content";
        } else if (contentItem.materialType == 2) {
            type = "ad";
        } else if (contentItem.materialType == 3) {
            type = "third ad";
        }
        mItemType.setText("item type: " + type);
        mItemPageStatus.setText("item page: " + pageStatus);
    }

    /**
     * Synchronized so that the set update and the size snapshot written to the result happen
     * together under the activity's lock.
     */
    private synchronized void setFloatingVideoStatus(String videoStatus, KsContentPage.ContentItem contentItem) {
        // Only PlayStart and PlayCompleted change the counts; pause, resume and error events just
        // republish the current totals.
        switch (videoStatus) {
            case "PlayStart":
                playStartSet.add(contentItem);
                break;
            case "PlayCompleted":
                playCompletedSet.add(contentItem);
                Logger.wtf("添加：" + contentItem.toString());
                break;
            default:
                break;
        }
        // The result is rebuilt on every event, so it holds the latest totals whenever the
        // activity finishes. If items A and B start and A completes, PlayStart is "2" and
        // PlayCompleted is "1", sent as strings under result code 81912.
        Intent intent = new Intent();
        intent.putExtra("PlayStart", String.valueOf(playStartSet.size()));
        intent.putExtra("PlayCompleted", String.valueOf(playCompletedSet.size()));
        setResult(81912, intent);
    }
}
