// Stand-in for the Flutter engine's messenger (not served): delivers a call to the handler registered
// under the channel's name, in process and with no codec.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** What the Flutter side does when it invokes a method on a channel. */
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        // Runs the handler at once; an unset or null handler throws here, where Flutter sends an
        // empty reply.
        handlers.get(channel).onMethodCall(call, result);
    }
}
