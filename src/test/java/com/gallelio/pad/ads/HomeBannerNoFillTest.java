package com.gallelio.pad.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.dratatix.tv.lib.function.adstatic.AdFrame;
import com.dratatix.tv.lib.view.ad.AdFrameLayout;
import com.gallelio.pad.subs.BackendRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AdConfigCache;
import unnamed.BaseApplication;
import unnamed.ReplyHandler;
import unnamed.SettingApplier;
import unnamed.SettingQueryTask;

/**
 * The home banner's slot comes from the ad block of the backend's settings (r=/setting/query2); the
 * home screen asks the ad network for it, no ad fills, and the slot is hidden and not kept as a
 * filled banner, so the home goes on without it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HomeBannerNoFillTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void clear() {
        AdConfigCache.adInfoMap.clear();
        AdFrame.clear();
    }

    @Test
    public void theHomeBannerNamedByTheSettingsIsAskedForAndHiddenWhenNoAdFills() throws Exception {
        new SettingQueryTask(new SettingApplier(new ReplyHandler(), backend.guestToken())).run();
        assertEquals("/stand-in/home", AdConfigCache.getAdUnit("AD_HOME"));
        assertEquals(728, AdConfigCache.getAdSizes("AD_HOME").get(0).getWidth());

        // As HomeFragment fills its fl_ad_home slot.
        FrameLayout homeSlot = new FrameLayout(BaseApplication.instance);
        AdFrameLayout banner = AdFrame.getAdFrame(AdConfigCache.getAdUnit("AD_HOME"), "Home", AdConfigCache.getAdSizes("AD_HOME"));
        homeSlot.addView(banner);
        // Shown, as after an earlier fill; the answer to this request decides.
        banner.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(AdFrame.getAdFrames().containsValue(banner));
        assertSame(homeSlot, banner.getParent());
    }
}
