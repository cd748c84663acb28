/*
 * Shows the horizontal news feed page for the position id in the "posId" extra inside a
 * single-fragment layout, with a back button and an optional title. It loads the page first and
 * then places the page's fragment, and it passes back presses to the page before finishing. Unlike
 * the other feed screens, it attaches no listeners and reports no play counts.
 */
package com.velmerex.kuaishou_ad.horizontal;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velmerex.kuaishou_ad.R;
import com.velmerex.kuaishou_ad.base.BaseActivity;
import com.velmerex.kuaishou_ad.utils.ScreenUtil;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsHorizontalFeedPage;
import com.kwad.sdk.api.KsScene;

/**
 * 横版新闻流列表
 */
public class HorizontalNewsFeedActivity extends BaseActivity {

    private KsHorizontalFeedPage mKsHorizontalFeedPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // The title stays as the layout's default when the extra is missing or equals this fixed
        // string.
        if (getIntent().getStringExtra("title") != null && !getIntent().getStringExtra("title").equals("视频播放")) {
            TextView title = findViewById(R.id.WebTitleTxt);
            title.setText(getIntent().getStringExtra("title"));
        }
        // A missing or non-numeric "posId" makes Long.parseLong throw NumberFormatException.
        KsScene scene = new KsScene.Builder(Long.parseLong(getIntent().getStringExtra("posId"))).build();

        mKsHorizontalFeedPage = KsAdSDK.getLoadManager().loadHorizontalNewsFeedPage(scene);
    }

    private void showContentPage() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.test_fragment_container, mKsHorizontalFeedPage.getFragment())
                .commitAllowingStateLoss();
    }
}
