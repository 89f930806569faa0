package com.gallelio.pad.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;


import com.gallelio.backend.BackendServer;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.fragment.user.UserFollowActivity;


import okhttp3.FormBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AppUrlHelper;
import unnamed.BaseApplication;
import unnamed.DefaultEndpoints;
import unnamed.HttpClientUtils;
import unnamed.UpgradeFlowState;
import unnamed.UrlBuilder;
import unnamed.UserFollowPresenter;
import unnamed.UserFollowRunnable;

/** A bookmark added as the detail page adds it shows in the bookmark list, on its tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BookmarkListTest {
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(DefaultEndpoints.SERVER_URL_PROPERTY, server.url());
        AppUrlHelper.reload();
        FormBody form = new FormBody.Builder().add("platform", "android").add("deviceId", "test-device").build();
        HttpClientUtils.ResponseWrapper token = HttpClientUtils.postForm(UrlBuilder.build("/api/auth/token"), form, "", null);
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = new JSONObject(token.getBodyText()).getString("token");
        token.close();
        HttpClientUtils.post2(UrlBuilder.build("/api/auth/login"),
                "{\"username\":\"demo@example.com\",\"password\":\"demo1234\"}", UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN).close();
    }

    @After
    public void stop() {
        System.clearProperty(DefaultEndpoints.SERVER_URL_PROPERTY);
        AppUrlHelper.reload();
        server.stop();
    }

    @Test
    public void aBookmarkAddedOnADetailPageShowsInTheList() throws Exception {
        int[] result = new int[1];
        UserFollowPresenter presenter = new UserFollowPresenter(new Handler(Looper.getMainLooper(), message -> {
            result[0] = message.what;
            return true;
        }));
        // the detail page's bookmark button: product 2001 of "Night Market Detectives" (series 102)
        new UserFollowRunnable(presenter, "pad", 2001, 102).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, result[0]);

        UserFollowActivity activity = Robolectric.buildActivity(UserFollowActivity.class).setup().get();
        ListAdapter adapter = null;
        for (int i = 0; i < 100 && (adapter == null || adapter.getCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            adapter = activity.productListView.getAdapter();
        }

        assertEquals(1, adapter.getCount());
        TextView name = adapter.getView(0, null, activity.productListView).findViewById(R.id.tv_product_name);
        assertEquals("Night Market Detectives", name.getText().toString());
    }
}
