package com.gallelio.pad.watching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratatix.tv.lib.domain.User.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BaseApplication;
import unnamed.ContentWindowState;

/**
 * A title that needs a plan, in its premium window, plays for a free viewer only as a preview that
 * ends after the permit's preview time; a premium viewer, or the title after its window, plays whole.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewEndTest {
    private final UserInfo viewer = new UserInfo();
    private final ContentWindowState window = ContentWindowState.INSTANCE;

    @Before
    public void freeViewerAndPremiumTitle() {
        viewer.setUserLevel(1);
        BaseApplication.userInfo = viewer;
        BaseApplication.userLoggedIn = true;
        BaseApplication.sessionTimeoutSeconds = 180;
        window.reSet();
        window.userLevel = 2;
        window.freeTime = BaseApplication.getServerTimeSeconds() + 3600;
        window.setVipOnlyStartPositionFromNet(60_000L);
    }

    @After
    public void signOut() {
        BaseApplication.userLoggedIn = false;
        window.reSet();
    }

    @Test
    public void freeViewerGetsThePreviewWhichEndsAfterThePreviewTime() {
        assertTrue(window.needContentWindowShow());
        assertTrue(window.needContentWindowPlay());
        assertEquals(240_000L, window.vipOnlyEndTime);
    }

    @Test
    public void premiumViewerPlaysTheWholeTitle() {
        viewer.setUserLevel(2);

        assertFalse(window.needContentWindowShow());
    }

    @Test
    public void afterThePremiumWindowTheTitleIsNoLongerHeldBack() {
        window.freeTime = BaseApplication.getServerTimeSeconds() - 1;

        assertFalse(window.needContentWindowShow());
    }
}
