/*
 * Drives the category screen against the backend rule's server. The first test reads the home
 * page, clicks the first cell's category line, and checks that the category page shows that cell's
 * series and opens its episode on a tap. The second opens a parent category with no children and
 * expects no tab titles and a hidden tab layout. The third starts the whole app, stops the server
 * once home is shown, and expects the category page's error dialog to end with its code. Waits
 * reuse SearchActivityTest's looper-pumping helpers, which return silently on timeout, so a
 * timeout shows up as the next assertion failing.
 */
package com.gallelio.pad.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.gallelio.pad.R;
import com.gallelio.pad.StartApp;
import com.gallelio.pad.subs.BackendRule;
import com.gallelio.pad.ui.application.GlobalApplication;
import com.gallelio.pad.v2.presentation.home.CategoryClickListener;
import com.gallelio.pad.v2.presentation.home.MainActivity;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.BaseApplication;
import unnamed.CategoryFragment;
import unnamed.CategoryPageCache;
import unnamed.HttpClientUtils;
import unnamed.JsonUtils3;
import unnamed.PreferenceStore;
import unnamed.UrlBuilder;

/**
 * A home cell's category (r=/category/list, r=/category/product from the backend stand-in) lists
 * the category's series, and a tap on one opens its episode's detail; without the server its page
 * says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", application = BaseApplication.class)
public class CategoryActivityTest {
    /**
     * Starts the backend server and signs nothing in; requests here use whatever authorization
     * fetchAuthorized adds.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // The application's tracking context, as the app's activity-lifecycle listener sets it.
        ContextFactory.setContext(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void aHomeCellsCategoryListsItsSeries() throws Exception {
        // Reads the same home data the app would, so the cell used below comes from the server and
        // not from constants.
        HttpClientUtils.ResponseWrapper response = HttpClientUtils.fetchAuthorized(UrlBuilder.build("/api/mobile?r=/home/index"));
        HomePageInfo home = JsonUtils3.parseJson(HomePageInfo.class, response.getBodyText(), null);
        // Closes the response once the body has been read and parsed.
        response.close();
        // Uses the first grid's first product; the test relies on the server returning at least
        // one of each.
        HomePageInfo.HomePageProgram.Grid.Product cell = home.data.grid.get(0).product.get(0);

        // The category line under a home cell opens the cell's category.
        new CategoryClickListener(cell).onClick(null);
        Application app = ApplicationProvider.getApplicationContext();
        // The listener starts from the application context, so its intent is read from the
        // application's shadow.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), opened.getComponent().getClassName());

        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, opened).setup().get();
        // The category list loads off the main thread; childCategories becomes non-null once it
        // has been handled.
        SearchActivityTest.waitFor(() -> activity.childCategories != null);
        assertEquals(cell.series_category_id, Integer.valueOf(activity.categoryId));
        assertEquals(cell.series_category_name, CategoryActivity.selectedCategory.name);

        // Takes the fragment the page cache keeps for this category, the same instance the
        // activity shows.
        CategoryFragment page = (CategoryFragment) CategoryPageCache.forCategory(activity.categoryId, CategoryActivity.selectedCategory);
        SearchActivityTest.waitFor(() -> page.listView != null);
        View card = page.listView.findViewById(R.id.category_header_left);
        assertEquals(cell.series_name, ((TextView) card.findViewById(R.id.tv_name)).getText().toString());

        // A finger on the card opens its episode.
        SearchActivityTest.tap(card);
        // The tap goes through StartApp.tap at the card's place on the window, so the click must
        // reach the card through touch handling and not a direct performClick.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(DemandActivity.class.getName(), detail.getComponent().getClassName());
        // The default of -1 makes a missing product_id fail the assertion.
        assertEquals(cell.id.intValue(), detail.getIntExtra("product_id", -1));
    }

    @Test
    public void aPageUnderACategoryWithoutSubCategoriesOpensWithoutTabs() throws Exception {
        // The stand-in files Drama (1) with no sub-categories.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CategoryActivity.class).putExtra("parentId", 1);
        // The extra names only the parent category with id 1; the page has to find the children
        // itself.
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        SearchActivityTest.waitFor(() -> activity.tabTitles != null);
        // An empty title array, not null, is what shows the list loaded with no sub-categories.
        assertEquals(0, activity.tabTitles.length);
        assertEquals(View.GONE, activity.tabLayout.getVisibility());
    }

    @Test
    @Config(application = GlobalApplication.class)
    public void withTheServerGoneTheCategoryButtonsPageSaysSo_withAnErrorCode() {
        // From the start to home; then the stand-in stops and a finger on home's category button.
        PreferenceStore.putBoolean("isOpenMainPage", true);
        // The flag is stored before StartApp.run, so it is already in place when the start flow
        // begins.
        StartApp.Run run = StartApp.run("", 1);
        // run.report() is the failure message, so a timeout shows where the start flow stopped.
        assertTrue(run.report(), run.followUntil(20, () -> run.top() instanceof MainActivity
                && run.top().findViewById(R.id.btn_home_category) != null && run.top().findViewById(R.id.btn_home_category).isShown()));
        // The server stops only after home is shown, so only the request made after the tap meets
        // a dead server.
        backend.server.stop();
        StartApp.tap(run.top().findViewById(R.id.btn_home_category));

        // The category list fails: the no-connection notice ends in the code it was given.
        assertTrue(run.report(), run.followUntil(20, () -> run.top() instanceof CategoryActivity && !run.dialogs().isEmpty()));
        TextView message = run.dialogs().get(0).findViewById(R.id.tv_error_msg);
        // The code sits on its own final line of the message, after a newline, as "Error Code :
        // A0000".
        assertTrue(message.getText().toString(), message.getText().toString().endsWith("\nError Code : A0000"));
    }
}
