/*
 * Robolectric tests that drive the plugin end to end. Each test attaches a fresh plugin to an
 * in-process messenger and a blank host activity and sends a call on the channel. The Intent the
 * host started is turned into the real screen, and the test then taps rows of the SDK page that
 * screen shows. Answers to the Flutter side's Result are collected in answers, so each test can
 * compare what Flutter would have received and how many times.
 */
package com.velmerex.kuaishou_ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmerex.kuaishou_ad.feed_style.FeedPageSimpleActivity;
import com.velmerex.kuaishou_ad.horizontal.HorizontalFeedActivity;
import com.velmerex.kuaishou_ad.horizontal.HorizontalNewsFeedActivity;
import com.velmerex.kuaishou_ad.share.TestMediaShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** Drives the screens as Flutter and a user would: a call on the channel, then taps on the SDK page's rows. */
@RunWith(RobolectricTestRunner.class)
public class KuaishouAdPluginTest {
    private final BinaryMessenger messenger = new BinaryMessenger();
    /**
     * Every success or notImplemented lands here in order; toString comparisons check both the
     * values and that nothing was answered twice.
     */
    private final List<Object> answers = new ArrayList<>();
    private Activity host;

    @Before
    public void attach() {
        // result is static and outlives a test's objects, so a Result parked by an earlier test is
        // cleared before the next plugin attaches.
        KuaishouAdPlugin.result = null;
        host = Robolectric.buildActivity(Activity.class).setup().get();
        KuaishouAdPlugin plugin = new KuaishouAdPlugin();
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(messenger));
        plugin.onAttachedToActivity(new ActivityPluginBinding(host));
    }

    /**
     * Sends one call and returns the Intent it made the host start, or null when it started
     * nothing.
     */
    private Intent call(String method, String posId, String title) {
        Map<String, String> arguments = new HashMap<>();
        arguments.put("posId", posId);
        arguments.put("title", title);
        messenger.send("kuaishou_ad", new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object answer) {
                answers.add(answer);
            }

            @Override
            public void notImplemented() {
                answers.add("notImplemented");
            }
        });
        return shadowOf(host).getNextStartedActivity();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> screen, String method, String posId, String title) {
        // Builds the started screen from that Intent and runs it to resumed; setup throws if the
        // screen's onCreate does.
        return Robolectric.buildActivity(screen, call(method, posId, title)).setup();
    }

    private FeedPageSimpleActivity openFeedPage() {
        // posId 9 with a null title, so tests using it see the screen's default title.
        return open(FeedPageSimpleActivity.class, "feedPage", "9", null).get();
    }

    /**
     * The container's first child is the SDK page's root; index picks one of its rows.
     */
    private static View row(Activity screen, int container, int index) {
        return ((ViewGroup) ((ViewGroup) screen.findViewById(container)).getChildAt(0)).getChildAt(index);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(start));
    }

    @Test
    public void feedPageCountsDistinctPlaysAndAnswersFlutterOnce() {
        ActivityController<FeedPageSimpleActivity> controller = open(FeedPageSimpleActivity.class, "feedPage", "9", "Feed title");
        FeedPageSimpleActivity screen = controller.get();
        assertEquals("Feed title", text(screen, R.id.WebTitleTxt));
        // Taps items 0, 0, 0, 1, 0: three play starts (items 0, 1, 0) and two completions (both of
        // item 0), yet the expected counts are 2 and 1, so repeats of an item are counted once.
        for (int index : new int[]{0, 0, 0, 1, 0}) {
            row(screen, R.id.container, index).performClick();
        }
        Intent counts = shadowOf(screen).getResultIntent();
        assertEquals(81912, shadowOf(screen).getResultCode());
        assertEquals("2", counts.getStringExtra("PlayStart"));
        assertEquals("1", counts.getStringExtra("PlayCompleted"));
        screen.findViewById(R.id.webBack).performClick();
        assertTrue(screen.isFinishing());
        // Destroying the screen answers the parked call with the counts.
        controller.destroy();
        // A second screen from the same Intent is destroyed too; answers still holds one entry,
        // because the first answer cleared the parked Result.
        Robolectric.buildActivity(FeedPageSimpleActivity.class, screen.getIntent()).setup().destroy();
        assertEquals("[{PlayCompleted=1, PlayStart=2}]", answers.toString());
    }

    @Test
    public void pageEventsLabelTheItemAndBackLeavesItFirst() {
        FeedPageSimpleActivity screen = openFeedPage();
        assertEquals("Feed", text(screen, R.id.WebTitleTxt));
        // Rows carry material types 1, 2, 3 and 0 in that order, which the screen labels with
        // these four names.
        String[] types = {"content", "ad", "third ad", "unknown"};
        for (int i = 0; i < types.length; i++) {
            row(screen, R.id.container, i).performClick();
            assertEquals("item type: " + types[i], text(screen, R.id.item_type));
            assertEquals("item position: " + i, text(screen, R.id.item_position));
            assertEquals("item page: Resume", text(screen, R.id.item_page_status));
        }
        // The first back goes to the SDK page, which leaves the current item and consumes the
        // press; the second finds no current item and lets the screen finish.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals("item page: Leave", text(screen, R.id.item_page_status));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pauseAndResumeReachTheCurrentPlayer() {
        FeedPageSimpleActivity screen = openFeedPage();
        // Row 1 is made current first so the player calls have an item to report.
        row(screen, R.id.container, 1).performClick();
        screen.findViewById(R.id.test_pause_video).performClick();
        screen.findViewById(R.id.test_resume_video).performClick();
        assertTrue(logged("ContentPage", "视频PlayPaused"));
        assertTrue(logged("ContentPage", "视频PlayResume"));
    }

    @Test
    public void shareOpensTheSharePageThatHandsTheDataOn() {
        FeedPageSimpleActivity screen = openFeedPage();
        // A long press on row 2 shares it, and the screen opens the share page for posId 9.
        row(screen, R.id.container, 2).performLongClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        TestMediaShareActivity page = Robolectric.buildActivity(TestMediaShareActivity.class, share).setup().get();
        assertEquals("posId: 9", text(page, R.id.share_pos_id));
        page.findViewById(R.id.share_button).performClick();
        // The chooser carries the actual send Intent as its EXTRA_INTENT.
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(text(page, R.id.share_data), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void horizontalFeedCountsAndAnswersFlutter() {
        ActivityController<HorizontalFeedActivity> controller = open(HorizontalFeedActivity.class, "horizontalFeed", "9", "Horizontal");
        HorizontalFeedActivity screen = controller.get();
        assertEquals("Horizontal", text(screen, R.id.WebTitleTxt));
        // The page's root is handed to the external view listener when its view is made and taken
        // back on destroy.
        assertTrue(logged("HorizontalFeed", "addView"));
        // Two taps on one row give a play start and then a completion, so both counts are 1.
        row(screen, R.id.container, 3).performClick();
        row(screen, R.id.container, 3).performClick();
        controller.destroy();
        assertTrue(logged("HorizontalFeed", "removeView"));
        assertEquals("[{PlayCompleted=1, PlayStart=1}]", answers.toString());
    }

    @Test
    public void horizontalNewsFeedIsAnsweredAtOnceAndHidesTheDefaultTitle() {
        HorizontalNewsFeedActivity screen = open(HorizontalNewsFeedActivity.class, "horizontalNewsFeed", "9", "视频播放").get();
        // Answered with null during the call itself, before the screen exists.
        assertEquals("[null]", answers.toString());
        // The title passed in here is expected to give News, whereas any other title, as the
        // second open shows, is shown as given.
        assertEquals("News", text(screen, R.id.WebTitleTxt));
        row(screen, R.id.test_fragment_container, 0).performClick();
        // Back goes to the page, which leaves the tapped item, so the screen stays.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen = open(HorizontalNewsFeedActivity.class, "horizontalNewsFeed", "9", "Top news").get();
        assertEquals("Top news", text(screen, R.id.WebTitleTxt));
    }

    @Test
    public void switchThemeModeFlipsThePageBetweenDayAndNight() {
        FeedPageSimpleActivity screen = openFeedPage();
        View page = ((ViewGroup) screen.findViewById(R.id.container)).getChildAt(0);
        // Each switch flips the stored mode, first from day to night and then back, and the page's
        // background follows: black, then white.
        screen.switchThemeMode(null);
        assertEquals(Color.BLACK, ((ColorDrawable) page.getBackground()).getColor());
        screen.switchThemeMode(null);
        assertEquals(Color.WHITE, ((ColorDrawable) page.getBackground()).getColor());
    }

    @Test
    public void badPlacementIdAbortsTheScreenAndUnknownMethodIsNotImplemented() {
        // A null or non-numeric posId makes the screen's setup throw NumberFormatException.
        assertThrows(NumberFormatException.class, () -> open(FeedPageSimpleActivity.class, "feedPage", null, "t"));
        assertThrows(NumberFormatException.class, () -> open(HorizontalFeedActivity.class, "horizontalFeed", "abc", "t"));
        // No screen is started for an unknown method, so there is no Intent; the only answer is
        // notImplemented.
        assertNull(call("rewardVideo", "9", null));
        assertEquals("[notImplemented]", answers.toString());
    }
}
