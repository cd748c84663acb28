/*
 * Share page reached through launch: the placement id and a KsShareData travel as Intent extras,
 * onCreate shows them, and the button hands the share text to the system chooser.
 */
package com.velmerex.kuaishou_ad.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.velmerex.kuaishou_ad.R;
import com.velmerex.kuaishou_ad.base.BaseActivity;

/**
 * The app's share page: shows the placement id and the share data, and its share button sends the
 * data as text to the system chooser.
 */
public class TestMediaShareActivity extends BaseActivity {

    private static final String KEY_POS_ID = "posId";
    private static final String KEY_SHARE_DATA = "shareData";

    public static void launch(Context context, long posId, KsShareData shareData) {
        Intent intent = new Intent(context, TestMediaShareActivity.class);
        // posId is put as a long, so it must be read back with getLongExtra.
        intent.putExtra(KEY_POS_ID, posId);
        intent.putExtra(KEY_SHARE_DATA, shareData);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_media_share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // launch must have supplied the data, since both the text view and the click handler read
        // it; a missing posId shows as 0.
        final KsShareData shareData = (KsShareData) getIntent().getSerializableExtra(KEY_SHARE_DATA);
        ((TextView) findViewById(R.id.share_pos_id)).setText("posId: " + getIntent().getLongExtra(KEY_POS_ID, 0));
        ((TextView) findViewById(R.id.share_data)).setText(shareData.shareData);
        findViewById(R.id.share_button).setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, shareData.shareData);
            // The chooser, given no title here, wraps send in its EXTRA_INTENT.
            startActivity(Intent.createChooser(send, null));
        });
    }
}
