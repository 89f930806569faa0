package com.gallelio.pad.ads;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RelativeLayout;

import com.dratatix.tv.lib.domain.ad.AdInfo;
import com.dratatix.tv.lib.function.adstatic.PauseADManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AdConfigCache;
import unnamed.BaseApplication;

/**
 * The settings name the pause-ad slot; pausing a video asks for that ad, the ad network fills
 * nothing, and the slot is emptied and hidden so the paused player shows no ad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PauseAdTest {

    @After
    public void clearConfig() {
        AdConfigCache.adInfoMap.clear();
    }

    @Test
    public void pauseAdWithNoFillLeavesTheSlotEmptyAndHidden() {
        // The settings' half-screen pause slot, named without sizes: the default size is asked.
        AdInfo slotConfig = new AdInfo();
        slotConfig.ad_unit = "pause_half";
        AdConfigCache.putAdInfo("AD_PAUSE_HALF", slotConfig);
        RelativeLayout slot = new RelativeLayout(BaseApplication.instance);
        slot.addView(new View(BaseApplication.instance));

        new PauseADManager().requestAd(0, "AD_PAUSE_HALF", slot);
        ShadowLooper.idleMainLooper();

        assertEquals(0, slot.getChildCount());
        assertEquals(View.GONE, slot.getVisibility());
    }
}
