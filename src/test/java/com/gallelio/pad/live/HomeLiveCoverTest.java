package com.gallelio.pad.live;

import static org.junit.Assert.assertEquals;

import com.dratatix.tv.lib.view.live.video.HomeLiveVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BaseApplication;
import unnamed.FastChannelDataManager;

/**
 * The home page's live player: with no stream for the default channel it plays nothing and asks
 * the home page for the live cover instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HomeLiveCoverTest {

    @Test
    public void noDefaultChannelStreamShowsTheLiveCover() {
        FastChannelDataManager.INSTANCE.setDefaultChannelPlaybackUrlFree(null);
        FastChannelDataManager.INSTANCE.setDefaultChannelPlaybackUrlPremium(null);
        HomeLiveVideo live = new HomeLiveVideo(BaseApplication.instance);
        int[] coversShown = {0};
        live.setHomeControl(() -> coversShown[0]++);

        live.playLiveVideo();
        ShadowLooper.idleMainLooper();

        assertEquals(1, coversShown[0]);
    }
}
