// Stand-in for the Flutter embedding (not served): only the members this plugin and its host use.
package io.flutter.embedding.engine.plugins;

import io.flutter.plugin.common.BinaryMessenger;

public interface FlutterPlugin {

    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    class FlutterPluginBinding {
        private final BinaryMessenger messenger;

        public FlutterPluginBinding(BinaryMessenger messenger) {
            this.messenger = messenger;
        }

        public BinaryMessenger getBinaryMessenger() {
            return messenger;
        }
    }
}
