package com.gallelio.pad.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.gallelio.pad.R;
import com.gallelio.pad.subs.BackendRule;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import org.junit.Before;
import org.junit.Rule;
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
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // The application's tracking context, as the app's activity-lifecycle listener sets it.
        ContextFactory.setContext(ApplicationProvider.getApplicationContext());
        ActivityRegistry.INSTANCE.demandActivityClz = DemandActivity.class;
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
