package com.gallelio.pad.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.BaseApplication;
import unnamed.LiveAdUrlBuilder;

/**
 * A live channel's stream URL gets the ad key-values the players load it with: the channel id and
 * the ad nonce are added, keys the URL already has are not added again, and the query stays one
 * well-formed query.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LiveAdUrlTest {

    @Test
    public void liveStreamUrlGetsTheChannelAndNonceOnce() {
        String url = LiveAdUrlBuilder.buildAdUrl("https://live.test/ch.m3u8?ads.app_name=mine", "ch 7", "nonce1");

        assertTrue(url.startsWith("https://live.test/ch.m3u8?ads.app_name=mine&ads.app_bundle="));
        assertEquals(url.indexOf("ads.app_name="), url.lastIndexOf("ads.app_name="));
        assertTrue(url.contains("&ads.ott_fast_channel_id=ch+7&"));
        assertTrue(url.endsWith("&ads.givn=nonce1"));
        assertFalse(url.contains("&&"));
    }

    @Test
    public void urlWithoutQueryStartsOneAndNoNonceAddsNoGivn() {
        String url = LiveAdUrlBuilder.buildAdUrl("https://live.test/ch.m3u8", null, null);

        assertTrue(url.startsWith("https://live.test/ch.m3u8?ads.app_name="));
        assertFalse(url.contains("?&"));
        assertTrue(url.matches(".*&ads\\.ott_fast_channel_id=(&.*)?"));
        assertFalse(url.contains("ads.givn"));
    }
}
