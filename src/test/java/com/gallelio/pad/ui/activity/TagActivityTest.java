package com.gallelio.pad.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.gallelio.backend.BackendServer;
import com.gallelio.pad.R;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ActivityRegistry;
import unnamed.BaseApplication;

/** A tag page (r=/tag/video) against the backend stand-in lists the series carrying the tag. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", application = BaseApplication.class)
public class TagActivityTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // The application's tracking context, as the app's activity-lifecycle listener sets it.
        ContextFactory.setContext(ApplicationProvider.getApplicationContext());
        server = BackendServer.start(0);
        System.setProperty("app.server.url", server.url());
        ActivityRegistry.INSTANCE.demandActivityClz = DemandActivity.class;
    }

    @After
    public void stopBackend() {
        server.stop();
        System.clearProperty("app.server.url");
        // The application keeps itself and its last resumed screen in statics; a later test must
        // not start from them.
        BaseApplication.visibleActivity = null;
        BaseApplication.currentActivity = null;
        BaseApplication.appContext = null;
        BaseApplication.context = null;
    }

    @Test
    public void aTagListsItsProducts() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TagActivity.class)
                .putExtra("tag_id", 11)
                .putExtra("tag_type", "genre");
        TagActivity activity = Robolectric.buildActivity(TagActivity.class, intent).setup().get();

        TextView title = activity.findViewById(R.id.tv_title);
        SearchActivityTest.waitFor(() -> "Romance".contentEquals(title.getText()));

        // The tag has a movie and a series: both lists are filled, the movie tab shows first.
        assertEquals("Romance", title.getText().toString());
        assertEquals(View.VISIBLE, activity.thumbLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.movieView.getVisibility());
        assertEquals(View.GONE, activity.seriesView.getVisibility());
        assertEquals(View.GONE, activity.noResultText.getVisibility());

        // A finger on the movie opens its episode's detail.
        SearchActivityTest.tap(activity.movieView.findViewHolderForAdapterPosition(activity.movieView.getRefreshAndHeaderCount()).itemView);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DemandActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3001, detail.getIntExtra("product_id", -1));
    }
}
