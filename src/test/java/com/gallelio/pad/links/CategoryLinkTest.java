/*
 * Builds the category relay screen on a link intent under Robolectric, with the backend from
 * BackendRule started in setup, and checks the intent of the screen the relay starts and that the
 * relay closes itself. The relay's start arrives later, so the test polls the application's
 * started-activity queue with waitFor.
 */
package com.gallelio.pad.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.dratatix.tv.lib.activity.CategoryIdChangeActivity;
import com.gallelio.pad.subs.BackendRule;
import com.gallelio.pad.ui.activity.CategoryActivity;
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

/**
 * A category link made for another language takes the category's id in the user's language
 * (r=/category/conversion) and opens the category page with the link's filters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", application = BaseApplication.class)
public class CategoryLinkTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void startBackend() throws Exception {
        ContextFactory.setContext(ApplicationProvider.getApplicationContext());
        BaseApplication.isBrazeReady = true;
        // The category screen class is registered before the relay runs, and the test expects the
        // started intent to name this class.
        ActivityRegistry.INSTANCE.categoryActivityClz = CategoryActivity.class;
        backend.startGate();
    }


    /**
     * Each round advances the main looper's clock by 50 ms and sleeps 20 ms of real time, for up
     * to 10 seconds. It returns silently on timeout and leaves the check to the caller's asserts.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void aLinkInAnotherLanguageOpensTheCategoryInTheUsers() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, CategoryIdChangeActivity.class)
                .putExtra("tag_category_id", 2)
                .putExtra("category_filter_tag_id", 11)
                .putExtra("language_flag_id", 1)
                .putExtra("area_id", 1)
                .putExtra("country_code", "HK");
        CategoryIdChangeActivity relay = Robolectric.buildActivity(CategoryIdChangeActivity.class, intent).setup().get();
        // getNextStartedActivity removes the intent it returns, so the first non-null one is kept
        // in a one-element array, which a Java lambda can write to where it cannot assign a local.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);

        assertNotNull(next[0]);
        assertEquals(CategoryActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(2, next[0].getIntExtra("tag_category_id", -1));
        assertEquals(11, next[0].getIntExtra("category_filter_tag_id", -1));
        // With a default of 0, reading -1 shows that the extra was actually put.
        assertEquals(-1, next[0].getIntExtra("Category_Filter_Year", 0));
        assertEquals(true, relay.isFinishing());
    }
}
