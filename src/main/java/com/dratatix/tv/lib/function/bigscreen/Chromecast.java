/*
 * Process-wide switches that decide whether casting is offered. Both flags start true, and
 * isGoogleServiceEnable is overwritten by ChromeCastUtils.initChromeCast.
 */
package com.dratatix.tv.lib.function.bigscreen;

import unnamed.NetworkUtils3;

public enum Chromecast {
    INSTANCE;

    /**
     * 代表当前项目是否有ChromeCast功能.
     */
    public boolean hasFunction = true;

    public boolean isGoogleServiceEnable = true;

    public boolean needShowAtCurrentTime() {
        return supportCasting() &&
                ChromeCastButtonState.hasDevicesAvailable() &&
                NetworkUtils3.isWifiConnected();
    }

    public boolean supportCasting() {
        return hasFunction && isGoogleServiceEnable;
    }
}
