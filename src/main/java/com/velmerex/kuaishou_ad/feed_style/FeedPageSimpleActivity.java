/*
 * Concrete feed screen that is started for a result with a position id and an optional title. It
 * loads the feed page for that id, attaches the base class listeners and puts the page's fragment
 * into the container. The order in onCreate matters: initContentPageListener needs the loaded
 * page, and the fragment is shown last. On destroy it hands the play-start and play-completed
 * counts to KuaishouAdPlugin's pending result once and then clears that result.
 */
package com.velmerex.kuaishou_ad.feed_style;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velmerex.kuaishou_ad.KuaishouAdPlugin;
import com.velmerex.kuaishou_ad.R;
import com.velmerex.kuaishou_ad.utils.DemoThemeModeManager;
import com.velmerex.kuaishou_ad.utils.ScreenUtil;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class FeedPageSimpleActivity extends BaseFeedPageActivity {

    private static final String TAG = "TestFeedPageSimpleActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_content_feed_page;
    }

    /**
     * posId is passed as a string because the base class parses it with Long.parseLong; request
     * code 21918 lets the caller match the returned result.
     */
    public static void startActivity(Activity activity, String posId, String title) {
        Intent intent = new Intent(activity, FeedPageSimpleActivity.class);
        intent.putExtra(KEY_POS_ID, posId);
        intent.putExtra("title",title);
        activity.startActivityForResult(intent, 21918);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.ksad_switch_theme_mode_button).setVisibility(View.GONE);

        initContentPage();
        initContentPageListener();
        showContentPage();
    }


    private void initContentPage() {
        // From KitKat the layout can draw under a translucent status bar, so the bar area is
        // padded by its height.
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
        // Without a title extra, the layout's own title text stays in place.
        if (getIntent().getStringExtra("title") != null) {
            TextView title = findViewById(R.id.WebTitleTxt);
            title.setText(getIntent().getStringExtra("title"));
        }
        KsScene scene = new KsScene.Builder(posId)
                .build();

        mKsFeedPage = KsAdSDK.getLoadManager().loadFeedPage(scene);
    }

    private void showContentPage() {
        // commitAllowingStateLoss lets the transaction commit even after state was saved, at the
        // cost of the fragment state possibly being lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, mKsFeedPage.getFragment())
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mKsFeedPage != null) {
            mKsFeedPage = null;
        }
        // Reports only when a pending result exists, and nulls it after success so it is answered
        // once; the counts are distinct items sent as strings, e.g. {PlayStart: "2",
        // PlayCompleted: "1"}.
        if (KuaishouAdPlugin.result != null) {
            Logger.wtf("PlayStartNum: " + playStartSet.size() + "\nPlayCompletedNum: " + playCompletedSet.size());
            Map map = new HashMap<>();
            map.put("PlayStart", String.valueOf(playStartSet.size()));
            map.put("PlayCompleted", String.valueOf(playCompletedSet.size()));
            KuaishouAdPlugin.result.success(map);
            KuaishouAdPlugin.result = null;
        }
    }

    public void switchThemeMode(View view) {
        DemoThemeModeManager.switchThemeMode(this);
    }
}
