package com.gallelio.pad.cast;

import static org.junit.Assert.assertEquals;

import com.dratatix.tv.lib.function.bigscreen.WifiManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetStateChangedEvent;

/** A switch between Wi-Fi and mobile data reaches the screens as the connection now in use; the first state seen only sets the start. */
public class NetworkSwitchTest {
    private final List<Integer> seen = new ArrayList<>();

    @Subscribe
    public void onWifiOrDataChanged(NetStateChangedEvent event) {
        seen.add(event.state);
    }

    @Test
    public void onlyASwitchIsPostedWithTheNewConnection() {
        EventBus.getDefault().register(this);
        try {
            WifiManager.setNetState(WifiManager.NET_WIFI);
            WifiManager.setNetState(WifiManager.NET_NONE);
            WifiManager.setNetState(WifiManager.NET_WIFI);
            WifiManager.setNetState(WifiManager.NET_DATA);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(List.of(WifiManager.NET_DATA), seen);
    }
}
