/*
 * Checks search against the backend rule's server, and also holds the wait and tap helpers that
 * the other activity tests in the package share. waitFor advances the paused main looper in 50 ms
 * steps of simulated time while sleeping between rounds in real time. It lets background requests
 * deliver their results, and it stops once the condition holds or the time runs out. tap pumps the
 * looper before and after a touch so that layout is settled and the click's handlers have run. One
 * test types a word, picks up suggestions, searches and opens the first series. The other sends a
 * query of spaces and expects a prompt and no request.
 */
package com.gallelio.pad.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.gallelio.pad.R;
import com.gallelio.pad.subs.BackendRule;
import com.gallelio.pad.StartApp;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ActivityRegistry;
import unnamed.BaseApplication;
import org.robolectric.shadows.ShadowToast;

/** Search (r=/search/video) against the backend stand-in: a word finds its titles, an empty query is not sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", application = BaseApplication.class)
public class SearchActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // The application's tracking context, as the app's activity-lifecycle listener sets it.
        ContextFactory.setContext(ApplicationProvider.getApplicationContext());
        // The search page opens details through this registry entry, so it must name
        // DemandActivity for the detail intent checked below.
        ActivityRegistry.INSTANCE.demandActivityClz = DemandActivity.class;
    }

    /**
     * Waits up to ten seconds.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 10_000);
    }

    static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        // The limit is wall-clock time, while each round advances the looper by 50 ms of simulated
        // time.
        long end = System.currentTimeMillis() + millis;
        // Returns without failing when time runs out; the caller's next assertion reports the
        // failure.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real-time sleep lets background threads post their responses before the next
            // idle runs them.
            Thread.sleep(20);
        }
    }

    /** A finger on the middle of the view, on its window, as the screen places it. */
    static void tap(View view) throws InterruptedException {
        // waitFor(() -> false, 500) never succeeds, so it just pumps the looper for half a second.
        waitFor(() -> false, 500);
        StartApp.tap(view);
        waitFor(() -> false, 500);
    }

    @Test
    public void aWordFindsTheMatchingTitles() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();

        // Typing asks for suggestions (r=/search/prediction); the search key then searches.
        activity.searchInput.setText("harbour");
        // Typing alone triggers the suggestion request; the keyword layout only shows once
        // suggestions have arrived.
        waitFor(() -> activity.keywordLayout.getVisibility() == View.VISIBLE);
        assertEquals("Harbour Lights", activity.seriesNames.get(0));
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // seriesList stays null until a search result has been handled, so it marks that the
        // search finished.
        waitFor(() -> activity.seriesList != null);

        ViewGroup firstRow = (ViewGroup) activity.seriesResultLayout.getChildAt(0);
        TextView firstTitle = firstRow.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("Harbour Lights", firstTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.resultScrollView.getVisibility());
        assertEquals(View.GONE, activity.noResultLayout.getVisibility());

        // A tap on the series opens the detail of its first episode.
        firstRow.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DemandActivity.class.getName(), detail.getComponent().getClassName());
        // The series tap opens its first episode, which the server gives product id 1001.
        assertEquals(1001, detail.getIntExtra("product_id", -1));
    }

    @Test
    public void anEmptyQueryShowsAPromptAndSendsNothing() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();

        // Three spaces count as an empty query.
        activity.searchInput.setText("   ");
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Pumps for a second so that any request a non-empty query would start has time to show.
        waitFor(() -> false, 1_000);

        assertEquals(activity.getString(R.string.search_page_no_input), ShadowToast.getTextOfLatestToast());
        // A null result list and a hidden loading layout show that no search ran.
        assertNull(activity.seriesList);
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
    }
}
