/*
 * Fetches the VOD detail of one product from a BackendServer started for each test, parses it with
 * Gson into DemandPageInfo, loads it into the shared DemandContentHolder, then reads the
 * NextEpisodeState singleton. The server's URL goes into a system property, and
 * AppUrlHelper.reload runs after it and before any request.
 */
package com.gallelio.pad.watching;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.gallelio.backend.BackendServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppUrlHelper;
import unnamed.BaseApplication;
import unnamed.ColorUtils;
import unnamed.DefaultEndpoints;
import unnamed.DemandContentHolder;
import unnamed.HttpClientUtils;
import unnamed.NextEpisodeState;

/**
 * The VOD page's data from the stand-in's r=/vod/detail names no episode for auto-next and the end
 * of playback to go on to after the last (DemandPageTest follows an episode into the next one).
 */
@RunWith(RobolectricTestRunner.class)
public class NextEpisodeTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        // The context is set only when nothing has set it yet, and this test never clears it.
        if (BaseApplication.appContext == null) {
            BaseApplication.appContext = ApplicationProvider.getApplicationContext();
        }
        server = BackendServer.start(0);
        System.setProperty(DefaultEndpoints.SERVER_URL_PROPERTY, server.url());
        AppUrlHelper.reload();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void openPage(int productId) {
        HttpClientUtils.ResponseWrapper answer = HttpClientUtils.fetchAuthorized(ColorUtils.vodDetailUrl(productId, null, null));
        DemandPageInfo page = new Gson().fromJson(answer.getBodyText(), DemandPageInfo.class);
        answer.close();
        // The holder is one instance shared by every test, so it is reset before this page's data
        // and product list go in.
        DemandContentHolder.INSTANCE.reSet();
        DemandContentHolder.INSTANCE.setData(page);
        DemandContentHolder.INSTANCE.setProductList(page);
    }

    @Test
    public void noEpisodeFollowsTheLast() {
        openPage(1003);

        // With product 1003, the last episode, open, the test expects the id -1, meaning no next
        // episode.
        assertEquals(-1, NextEpisodeState.INSTANCE.id);
    }
}
