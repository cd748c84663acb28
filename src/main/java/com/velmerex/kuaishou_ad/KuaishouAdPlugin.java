/*
 * Bridges the "kuaishou_ad" method channel to native feed screens. Engine attach registers this
 * object as the channel's handler, and activity attach keeps the host activity that every screen
 * is started from, so both must happen before the first call. Each call reads posId and title and
 * starts the screen matching the method name. feedPage and horizontalFeed park their Result in the
 * static result field for the started screen to answer later. horizontalNewsFeed is answered with
 * null at once, and any other method is answered notImplemented.
 */
package com.velmerex.kuaishou_ad;

import android.app.Activity;
import android.content.Intent;

import com.velmerex.kuaishou_ad.feed_style.FeedPageSimpleActivity;
import com.velmerex.kuaishou_ad.horizontal.HorizontalFeedActivity;
import com.velmerex.kuaishou_ad.horizontal.HorizontalNewsFeedActivity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Opens a feed screen for each call on the "kuaishou_ad" channel.
 */
public class KuaishouAdPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    /**
     * The call waiting for a counting screen; the screen answers it in onDestroy and clears it.
     */
    public static MethodChannel.Result result;

    private MethodChannel channel;
    /**
     * Null before activity attach and after any detach; start needs it set.
     */
    private Activity activity;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), "kuaishou_ad");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Unregisters on engine detach so no further call reaches this plugin.
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // A config change is handled as a full detach; the activity comes back through
        // onReattachedToActivityForConfigChanges.
        onDetachedFromActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // A missing argument arrives as null and is passed on to the screen unchanged.
        String posId = call.argument("posId");
        String title = call.argument("title");
        switch (call.method) {
            case "feedPage":
                // Only one call can wait at a time: a later feedPage or horizontalFeed call
                // replaces the stored Result.
                KuaishouAdPlugin.result = result;
                FeedPageSimpleActivity.startActivity(activity, posId, title);
                break;
            case "horizontalFeed":
                KuaishouAdPlugin.result = result;
                start(HorizontalFeedActivity.class, posId, title);
                break;
            case "horizontalNewsFeed":
                // This screen answers nothing when it closes.
                start(HorizontalNewsFeedActivity.class, posId, title);
                // Answered right after the start is requested, so Flutter learns nothing about how
                // the screen ends.
                result.success(null);
                break;
            default:
                // Nothing is started for an unknown method, and the Result is not stored.
                result.notImplemented();
        }
    }

    private void start(Class<? extends Activity> screen, String posId, String title) {
        // Starts from the host activity with an explicit Intent; posId and title ride as String
        // extras, null ones included.
        activity.startActivity(new Intent(activity, screen).putExtra("posId", posId).putExtra("title", title));
    }
}
