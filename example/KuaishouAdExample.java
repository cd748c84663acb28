/*
 * Runs the plugin once the way a Flutter host would, under Robolectric. It attaches a plugin to an
 * in-process messenger and a blank host activity, then sends one call built from the method, posId
 * and title system properties and prints whatever answer comes back. If the call started a screen,
 * the started Intent is turned into that screen. The screen's title and page rows are printed
 * before back is pressed and the screen is torn down.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velmerex.kuaishou_ad.KuaishouAdPlugin;
import com.velmerex.kuaishou_ad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** Plays the Flutter host: one call (-Dmethod, -DposId, -Dtitle), then the screen it opens, back, close. */
@RunWith(RobolectricTestRunner.class)
public class KuaishouAdExample {

    @Test
    public void run() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BinaryMessenger messenger = new BinaryMessenger();
        KuaishouAdPlugin plugin = new KuaishouAdPlugin();
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(messenger));
        plugin.onAttachedToActivity(new ActivityPluginBinding(host));

        // An unset property gives null, which is passed through as a null method name or argument.
        String method = System.getProperty("method");
        Map<String, String> arguments = new HashMap<>();
        arguments.put("posId", System.getProperty("posId"));
        arguments.put("title", System.getProperty("title"));
        messenger.send("kuaishou_ad", new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object answer) {
                System.out.println("Flutter got: " + answer);
            }

            @Override
            public void notImplemented() {
                System.out.println("Flutter got: " + method + " is not implemented");
            }
        });

        // Null when the call started no screen, as for a method answered notImplemented; there is
        // nothing to show then.
        Intent intent = shadowOf(host).getNextStartedActivity();
        if (intent == null) {
            return;
        }
        // The screen class comes from the Intent's component and must be a FragmentActivity so its
        // fragments can be read.
        ActivityController<? extends FragmentActivity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(FragmentActivity.class), intent).setup();
        System.out.println("title: " + ((TextView) screen.get().findViewById(R.id.WebTitleTxt)).getText());
        // The page is the first fragment's view, and each of its children is taken to be a text
        // row.
        ViewGroup page = (ViewGroup) screen.get().getSupportFragmentManager().getFragments().get(0).getView();
        for (int i = 0; i < page.getChildCount(); i++) {
            System.out.println("  " + ((TextView) page.getChildAt(i)).getText());
        }
        screen.get().onBackPressed();
        // A counting screen answers the waiting call on destroy, so its success line prints only
        // here.
        screen.pause().stop().destroy();
    }
}
