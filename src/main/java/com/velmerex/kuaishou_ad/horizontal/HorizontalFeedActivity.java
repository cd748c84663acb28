/*
 * Screen for the horizontal feed page. It reads a position id from the "posId" extra, loads a
 * horizontal feed page, attaches video and external-view listeners, and then shows the page's
 * fragment. It does not extend the feed base class, so it keeps its own play-start and
 * play-completed sets and rebuilds the activity result on each video event. On destroy it reports
 * the totals once to KuaishouAdPlugin's pending result and then clears it. Back presses go to the
 * feed page first.
 */
package com.velmerex.kuaishou_ad.horizontal;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmerex.kuaishou_ad.KuaishouAdPlugin;
import com.velmerex.kuaishou_ad.R;
import com.velmerex.kuaishou_ad.base.BaseActivity;
import com.velmerex.kuaishou_ad.utils.ScreenUtil;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsHorizontalFeedPage;
import com.kwad.sdk.api.KsScene;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HorizontalFeedActivity extends BaseActivity {

    private final static String TAG = "HorizontalFeed";

    /**
     * Loaded in initContentPage; null before that and after onDestroy.
     */
    private KsHorizontalFeedPage mKsHorizontalFeedPage;

    /**
     * Distinct items whose video completed; repeat events for an equal item leave the count
     * unchanged.
     */
    Set<KsContentPage.ContentItem> playCompletedSet = new HashSet<>();
    /**
     * Distinct items whose video started, counted the same way.
     */
    Set<KsContentPage.ContentItem> playStartSet = new HashSet<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_content_feed_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initContentPage loads the page and attaches its listeners, so showContentPage must run
        // after it.
        initContentPage();
        showContentPage();
    }

    @Override
    public void onBackPressed() {
        // A true return means the page consumed the press, and the activity stays open.
        if (mKsHorizontalFeedPage != null && mKsHorizontalFeedPage.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    private void initContentPage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById(R.id.ll_status_bar).setPadding(0, ScreenUtil.getStateHeight(this), 0, 0);
        }
        //自定义样式
        findViewById(R.id.webBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (getIntent().getStringExtra("title") != null) {
            TextView title = findViewById(R.id.WebTitleTxt);
            title.setText(getIntent().getStringExtra("title"));
        }
        findViewById(R.id.ksad_switch_theme_mode_button).setVisibility(View.GONE);

        // Unlike the base feed class, this reads the "posId" key rather than KEY_POS_ID; a missing
        // or non-numeric value makes Long.parseLong throw NumberFormatException.
        KsScene scene = new KsScene.Builder(Long.parseLong(getIntent().getStringExtra("posId"))).build();

        mKsHorizontalFeedPage = KsAdSDK.getLoadManager().loadHorizontalFeedPage(scene);

        // Listeners are attached right after loading, before onCreate shows the fragment.
        initListener();
    }

    private void showContentPage() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, mKsHorizontalFeedPage.getFragment())
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mKsHorizontalFeedPage != null) {
            mKsHorizontalFeedPage = null;
        }
        // Only answers when a pending result exists and nulls it afterwards, so the counts reach
        // it once; two items started and one finished give {PlayStart: "2", PlayCompleted: "1"}.
        if (KuaishouAdPlugin.result != null) {
            Logger.wtf("PlayStartNum: " + playStartSet.size() + "\nPlayCompletedNum: " + playCompletedSet.size());
            Map map = new HashMap<>();
            map.put("PlayStart", String.valueOf(playStartSet.size()));
            map.put("PlayCompleted", String.valueOf(playCompletedSet.size()));
            KuaishouAdPlugin.result.success(map);
            KuaishouAdPlugin.result = null;
        }
    }


    private void initListener() {
        //VideoListener 监听视频组件的回调
        mKsHorizontalFeedPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                Logger.wtf("onVideoPlayStart视频播放开始:" + contentItem);
                Log.d("ContentPage", "视频PlayStart: " + contentItem);
                setFloatingVideoStatus("PlayStart", contentItem);
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                Logger.wtf("onVideoPlayPaused视频播放暂停:" + contentItem);
                Log.d("ContentPage", "视频PlayPaused: " + contentItem);
                setFloatingVideoStatus("PlayPaused", contentItem);
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                Logger.wtf("onVideoPlayResume视频恢复播放:" + contentItem);
                Log.d("ContentPage", "视频PlayResume: " + contentItem);
                setFloatingVideoStatus("PlayResume", contentItem);
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                Logger.wtf("onVideoPlayCompleted视频播放完成:" + contentItem);
                Log.d("ContentPage", "视频PlayCompleted: " + contentItem);
                setFloatingVideoStatus("PlayCompleted", contentItem);
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int position) {
                Logger.wtf("onVideoPlayError视频播放出错:" + contentItem);
                Log.d("ContentPage", "视频PlayError: " + contentItem);
                setFloatingVideoStatus("PlayError", contentItem);
            }
        });
        //ExternalViewControlListener 添加/删除自定义view的回调
        mKsHorizontalFeedPage.setExternalViewControlListener(new KsContentPage.ExternalViewControlListener() {
            @Override
            public void addView(ViewGroup playTubeRoot) {
                Log.d(TAG, "addView");
            }

            @Override
            public void removeView(ViewGroup playTubeRoot) {
                Log.d(TAG, "removeView");
            }
        });
    }



    private synchronized void setFloatingVideoStatus(String videoStatus, KsContentPage.ContentItem contentItem) {
        // Only PlayStart and PlayCompleted grow a set; the other events just republish the current
        // totals.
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
        // Rebuilt on every event so that the result under code 81912 always carries the latest
        // totals as strings, however the activity finishes.
        Intent intent = new Intent();
        intent.putExtra("PlayStart", String.valueOf(playStartSet.size()));
        intent.putExtra("PlayCompleted", String.valueOf(playCompletedSet.size()));
        setResult(81912, intent);
    }

}
