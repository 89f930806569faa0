/*
 * Checks by reflection whether the Flutter plugin class and the Flutter view class can be loaded
 * in the running app. Each method returns true when the lookup succeeds and false when it throws.
 */
package com.bitmovin.player.core.detection;

import unnamed.o68;

public final class PlayerPluginDetector {
    public static final PlayerPluginDetector INSTANCE = new PlayerPluginDetector();

    private PlayerPluginDetector() {
    }

    public final boolean isPlayerPluginPresent() {
        Object result;
        try {
            o68.a companion = o68.i;
            // Class.forName also initializes the class, so a failing static initializer or a
            // linkage error also makes this report false, as does a missing class.
            result = Class.forName("com.bitmovin.player.flutter.PlayerPlugin");
        } catch (Throwable th) {
            o68.a companion2 = o68.i;
            result = new o68.b(th);
        }
        // Every Throwable is wrapped in o68.b, so only a successful lookup yields a non-o68.b
        // value.
        return !(result instanceof o68.b);
    }

    public final boolean isFlutterViewPresent() {
        Object result;
        try {
            o68.a companion = o68.i;
            result = Class.forName("io.flutter.embedding.android.FlutterView");
        } catch (Throwable th) {
            o68.a companion2 = o68.i;
            result = new o68.b(th);
        }
        return !(result instanceof o68.b);
    }
}
