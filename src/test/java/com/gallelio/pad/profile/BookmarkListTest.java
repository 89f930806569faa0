/*
 * Signs in against a fresh BackendServer before each test and points the app's endpoints at it,
 * then checks the bookmark screen. The first test adds a bookmark through UserFollowRunnable,
 * waits for UserFollowActivity to list it, and taps its row to check which detail page opens. The
 * second hands the activity's handler a list of 21 movies, deletes one in edit mode and checks the
 * rest. After each test the server property is cleared, the endpoints reloaded and the server
 * stopped.
 */
package com.gallelio.pad.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;


import com.dratatix.tv.lib.domain.User.UserFollowInfo;
import com.gallelio.backend.BackendServer;
import com.gallelio.pad.R;
import com.gallelio.pad.StartApp;
import com.gallelio.pad.ui.activity.DemandActivity;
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

import java.time.Duration;

import unnamed.ActivityRegistry;
import unnamed.AppUrlHelper;
import unnamed.BaseApplication;
import unnamed.CollectionState;
import unnamed.DefaultEndpoints;
import unnamed.HttpClientUtils;
import unnamed.JsonUtils3;
import unnamed.UpgradeFlowState;
import unnamed.UrlBuilder;
import unnamed.UserFollowPresenter;
import unnamed.UserFollowRunnable;

/**
 * A bookmark added as the detail page adds it shows in the bookmark list, on its tab, as a row on
 * screen that a finger opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class BookmarkListTest {
    /**
     * A new server for each test; port 0 lets the system pick a free port.
     */
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = BackendServer.start(0);
        // The property has to be set before reload() so that the helper picks up this server's
        // URL; stop() clears and reloads in the same order.
        System.setProperty(DefaultEndpoints.SERVER_URL_PROPERTY, server.url());
        AppUrlHelper.reload();
        FormBody form = new FormBody.Builder().add("platform", "android").add("deviceId", "test-device").build();
        // The guest token comes from a form post. It is kept in the static UNIVERSAL_TOKEN that
        // the login call and the later requests send, and the response is closed once its body has
        // been read.
        HttpClientUtils.ResponseWrapper token = HttpClientUtils.postForm(UrlBuilder.build("/api/auth/token"), form, "", null);
        UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN = new JSONObject(token.getBodyText()).getString("token");
        token.close();
        // Only the login's effect on the server matters, so its response is closed at once.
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
        // The handler records the what of each message the presenter posts, so the last one wins;
        // returning true marks the message as handled.
        UserFollowPresenter presenter = new UserFollowPresenter(new Handler(Looper.getMainLooper(), message -> {
            result[0] = message.what;
            return true;
        }));
        // the detail page's bookmark button: product 2001 of "Night Market Detectives" (series 102)
        new UserFollowRunnable(presenter, "pad", 2001, 102).run();
        shadowOf(Looper.getMainLooper()).idle();
        // The main looper has to be idled first, because the presenter posts its result to it.
        assertEquals(6, result[0]);

        UserFollowActivity activity = Robolectric.buildActivity(UserFollowActivity.class).setup().get();
        ListAdapter adapter = null;
        // Polls up to 100 times at 100 ms of real time each, about 10 s in all, and stops as soon
        // as an adapter is set and has at least one item.
        for (int i = 0; i < 100 && (adapter == null || adapter.getCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            adapter = activity.productListView.getAdapter();
        }

        assertEquals(1, adapter.getCount());
        // Passing null as convertView makes the adapter build a fresh row, detached from the
        // screen; this checks the data only.
        TextView name = adapter.getView(0, null, activity.productListView).findViewById(R.id.tv_product_name);
        assertEquals("Night Market Detectives", name.getText().toString());

        // The row stands on screen with its name, and a finger on it opens the series' detail page.
        shadowOf(Looper.getMainLooper()).idle();
        // The ListView's own first child is the row that was actually laid out, unlike the
        // detached view above.
        View row = activity.productListView.getChildAt(0);
        assertNotNull("no row on screen", row);
        TextView shown = row.findViewById(R.id.tv_product_name);
        Rect nameOnScreen = new Rect();
        assertTrue(shown.getGlobalVisibleRect(nameOnScreen));
        // getGlobalVisibleRect returns false for a view that is not on screen, and the pixel
        // bounds rule out a name squeezed to nothing.
        assertTrue("name squeezed: " + nameOnScreen, nameOnScreen.width() > 100 && nameOnScreen.height() > 10);
        assertEquals("Night Market Detectives", shown.getText().toString());
        // The detail page is opened by the class set here, and the recorded starts are cleared so
        // that the next started activity is the one the tap caused.
        ActivityRegistry.INSTANCE.demandActivityClz = DemandActivity.class;
        shadowOf(BaseApplication.instance).clearNextStartedActivities();
        tap(row);
        Intent opened = shadowOf(BaseApplication.instance).getNextStartedActivity();
        assertNotNull("the tap opened nothing", opened);
        assertEquals(DemandActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2001, opened.getIntExtra("product_id", -1));
    }

    @Test
    public void withMoreThanTwentyMoviesEditingAndDeletingKeepsTheRest() throws Exception {
        UserFollowActivity activity = Robolectric.buildActivity(UserFollowActivity.class).setup().get();
        // Waits, for about 10 s at most, until the activity's own first load has hidden the
        // loading bar, before a list is handed in directly.
        for (int i = 0; i < 100 && activity.loadingBar.getVisibility() != View.GONE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The list as the loader hands it over for a viewer with 21 bookmarked movies, on the movie tab.
        StringBuilder movies = new StringBuilder();
        // 21 movies, with ids 3000 to 3020 and names Movie 0 to Movie 20, one more than twenty.
        for (int i = 0; i < 21; i++) {
            movies.append(i == 0 ? "" : ",").append("{\"product_id\":").append(3000 + i)
                    .append(",\"series_name\":\"Movie ").append(i).append("\",\"is_movie\":1}");
        }
        UserFollowInfo info = (UserFollowInfo) JsonUtils3.parseJson(UserFollowInfo.class, "{\"movie\":[" + movies + "]}", null);
        // CollectionState is static; its two fields are saved here and restored in the finally
        // block, so the movie tab and list flag apply only to this one message.
        boolean shownBefore = CollectionState.isClickedCollectionList;
        String tabBefore = CollectionState.collectionLastSelection;
        CollectionState.isClickedCollectionList = true;
        CollectionState.collectionLastSelection = "MOVIE";
        try {
            activity.handleMessage(Message.obtain(null, 0, info));
        } finally {
            CollectionState.isClickedCollectionList = shownBefore;
            CollectionState.collectionLastSelection = tabBefore;
        }

        // Edit mode binds every cell of its grid; a finger ticks the last one.
        activity.editButton.performClick();
        ListAdapter grid = activity.gridMovie.getAdapter();
        // Asks the adapter for every cell, so each one is bound as edit mode would bind it on
        // screen.
        for (int i = 0; i < grid.getCount(); i++) {
            grid.getView(i, null, activity.gridMovie);
        }
        int last = grid.getCount() - 1;
        activity.gridMovie.performItemClick(grid.getView(last, null, activity.gridMovie), last, 0);

        // The server's answer to the delete: only the ticked movie leaves the list.
        activity.handleMessage(Message.obtain(null, 2));
        assertEquals(20, activity.currentList.size());
        assertEquals("Movie 20", activity.currentList.get(19).series_name);
    }

    /** A finger's tap at the middle of the view as it stands on screen. */
    private static void tap(View view) {
        // Idles one second of virtual time after the tap, so that click handling posted to the
        // main looper, delayed posts included, runs before the caller checks.
        StartApp.tap(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
