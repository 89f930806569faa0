package com.gallelio.pad.live;

import static org.junit.Assert.assertEquals;

import com.dratatix.tv.lib.domain.LiveInfo;
import com.dratatix.tv.lib.view.live.video.HomeLiveVideo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BaseApplication;
import unnamed.FastChannelDataManager;
import unnamed.JsonUtils3;
import unnamed.LiveProductQueue;

/**
 * The home page's live player: with no stream for the default channel it plays nothing and asks
 * the home page for the live cover instead. The products queued from the home page's live schedule
 * follow that schedule.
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

    @Test
    public void aProductGoneFromTheLiveScheduleLeavesTheQueue() {
        List<LiveInfo.Data.Live.Product> products = JsonUtils3.parseJson(LiveInfo.class,
                "{\"data\":{\"live\":{\"product\":[{\"ccs_product_id\":\"1\"},{\"ccs_product_id\":\"2\"}]}}}",
                null).data.live.product;
        try {
            BaseApplication.liveProductsByOrder.put(0, products.get(0));
            BaseApplication.liveProductsByOrder.put(1, products.get(1));
            LiveProductQueue.syncProducts();
            // The next schedule no longer has product 1.
            BaseApplication.liveProductsByOrder.clear();
            BaseApplication.liveProductsByOrder.put(0, products.get(1));
            LiveProductQueue.syncProducts();

            assertEquals(List.of(products.get(1)), BaseApplication.pendingItems);
        } finally {
            BaseApplication.liveProductsByOrder.clear();
            BaseApplication.pendingItems.clear();
        }
    }
}
