/*
 * Reads the first home grid from the server, clicks its "show all" listener, and builds the
 * activity that the click started. The test then checks the activity's title against the grid's
 * name. It builds the list's first row through its adapter and counts the visible cells in it.
 */
package com.gallelio.pad.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dratatix.tv.lib.domain.HomePageInfo;
import com.gallelio.pad.R;
import com.gallelio.pad.subs.BackendRule;
import com.gallelio.pad.ui.view.autolistview.HomeShowAllListView;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.BaseApplication;
import unnamed.HttpClientUtils;
import unnamed.JsonUtils3;
import unnamed.ShowAllClickListener;
import unnamed.UrlBuilder;

/** "Show all" on a home grid (r=/home/index from the backend stand-in) opens the grid's full list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", application = BaseApplication.class)
public class HomeShowAllActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // The application's tracking context, as the app's activity-lifecycle listener sets it.
        ContextFactory.setContext(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void showAllListsTheGridsProducts() {
        // Uses the server's home data so the grid, its name and its products match what the page
        // receives.
        HttpClientUtils.ResponseWrapper response = HttpClientUtils.fetchAuthorized(UrlBuilder.build("/api/mobile?r=/home/index"));
        HomePageInfo home = JsonUtils3.parseJson(HomePageInfo.class, response.getBodyText(), null);
        response.close();
        HomePageInfo.HomePageProgram.Grid grid = home.data.grid.get(0);

        // The listener gets the grid's own products, id, name and types; the page is expected to
        // show those products.
        new ShowAllClickListener(grid, 0, grid.product, grid.grid_id, grid.name, grid.data_type, grid.type,
                0, null, null, null, null).onClick(null);
        // The click starts from the application context, so the intent is read from the
        // application's shadow.
        Intent opened = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(HomeShowAllActivity.class.getName(), opened.getComponent().getClassName());

        HomeShowAllActivity activity = Robolectric.buildActivity(HomeShowAllActivity.class, opened).setup().get();
        assertEquals(grid.name, ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        HomeShowAllListView list = activity.findViewById(R.id.lv_show_all);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Asks the adapter for row 0 directly, with no recycled view, instead of waiting for the
        // list to lay out.
        ViewGroup firstRow = (ViewGroup) list.adapter.getView(0, null, list);
        int shown = 0;
        // Counts only visible children, since a short row can keep its unused cell views but hide
        // them.
        for (int i = 0; i < firstRow.getChildCount(); i++) {
            if (firstRow.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown++;
            }
        }
        // A row shows at most four products: a grid of 2 shows 2 cells, a grid of 9 shows 4 in its
        // first row.
        assertEquals(Math.min(4, grid.product.size()), shown);
    }
}
