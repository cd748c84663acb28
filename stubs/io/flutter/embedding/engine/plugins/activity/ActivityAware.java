// Stand-in for the Flutter embedding (not served): only the members this plugin uses.
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityAware {

    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
