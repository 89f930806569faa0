/*
 * Drives the home page's short-drama row through the app with a local backend server. The first
 * test fetches the home feed, follows the row's show-all intent into CommonNavGraphActivity and
 * taps a title to reach the VOD screen. The other two build rows by hand: one checks that a film
 * with no category id opens CategoryActivity, the other that a pad labels each card with its
 * episode. BackendRule resets the app's shared statics and points its endpoints at the server
 * around every test, and the Compose rule runs inside it.
 */
package com.gallelio.pad.shorts

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.dratatix.tv.lib.domain.HomePageInfo
import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity
import com.gallelio.pad.R
import com.gallelio.pad.subs.BackendRule
import com.gallelio.pad.ui.activity.CategoryActivity
import com.google.firebase.FirebaseApp
import com.obmemex.media.data.tracking.utils.ContextFactory
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import unnamed.ActivityRegistry
import unnamed.BaseApplication
import unnamed.HttpClientUtils
import unnamed.JsonUtils3
import unnamed.MicroDramaGridView
import unnamed.ProductClickHandler
import unnamed.UrlBuilder

/**
 * The home page's short-drama row opens its show-all page (md_show_all_graph), which lists the
 * row's short dramas from the backend stand-in's home feed; a tap on one opens the short-drama VOD
 * screen on that series. A film in such a row without a category id opens the category screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShowAllGridTest {
    /**
     * Starts the backend server before each test and stops it after, resetting the application
     * statics on both sides.
     */
    private val backend = BackendRule()
    private val compose = createEmptyComposeRule()

    /**
     * The outer rule's setup runs first and its teardown last, so the server stays up for the
     * whole Compose session.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    @Test
    fun theHomeRowsShowAllListsItsShortDramasAndATapOpensTheVodScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ContextFactory.setContext(app)
        // FirebaseApp.initializeApp throws if the default app already exists, so it is only called
        // when none is registered yet.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        // Sets the universal token before the authorized home request is sent.
        backend.guestToken()
        val response = HttpClientUtils.fetchAuthorized(UrlBuilder.build("/api/mobile?r=/home/index"))
        // The !! fails the test at this point if the home JSON cannot be parsed.
        val home = JsonUtils3.parseJson(HomePageInfo::class.java, response.bodyText, null)!!
        response.close()
        // Takes the first grid row that reports itself as a short-drama river; first throws if the
        // feed has none.
        val row = home.data.grid.first { it.isMicroDramaRiver() }

        // Robolectric records the intent this click starts instead of launching it, and
        // nextStartedActivity takes that recorded intent.
        MicroDramaGridView.onShowAllClick(row, MicroDramaGridView(app))
        val started = shadowOf(app).nextStartedActivity
        assertEquals("micro_drama_show_all_graph", started.getStringExtra("destination_extra"))
        // Builds the screen from exactly the intent the click produced, so its extras reach the
        // navigation graph unchanged.
        val activity = Robolectric.buildActivity(CommonNavGraphActivity::class.java, started).setup().get()

        // The list loads from the backend off the main thread, so this polls for up to 20,000 ms
        // for the title to appear.
        compose.waitUntil(20_000) {
            compose.onAllNodesWithText("Sixty Seconds of Rain").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText(row.name).assertExists()

        compose.onNodeWithText("Sixty Seconds of Rain").performClick()
        compose.waitForIdle()
        // With the looper paused, navigation posted by the click only runs once the main looper is
        // drained here.
        shadowOf(Looper.getMainLooper()).idle()

        val destination = activity.navController.currentBackStackEntry!!
        assertEquals(R.id.microDramaVodFragment, destination.destination.id)
        // The series id travels as a String argument, so the comparison is with "104" and not with
        // a number.
        assertEquals("104", destination.arguments!!.getString("micro_drama_vod_series_id"))
    }

    @Test
    fun aFilmInTheShortDramaRowWithoutACategoryIdOpensTheCategoryScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Registers which class the click handler starts as the category screen.
        ActivityRegistry.categoryActivityClz = CategoryActivity::class.java
        val row = HomePageInfo.HomePageProgram.Grid().apply {
            // The row is short-drama, but its only product has content_type 0, which makes it a
            // film.
            content_type = HomePageInfo.HomePageProgram.Grid.CONTENT_TYPE_MICRO_DRAMA
            product = listOf(HomePageInfo.HomePageProgram.Grid.Product().apply { content_type = 0 })
        }

        // Opens the product at index 0.
        ProductClickHandler(row).invoke(0)

        val started = shadowOf(app).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, started.component!!.className)
        // The extra is never put, so getIntExtra returns the -1 default.
        assertEquals(-1, started.getIntExtra("tag_category_id", -1))
    }

    @Test
    fun theHomeShortDramaRowOnAPadLabelsEachCardWithItsEpisode() {
        // Set by hand because the pad label decides how the card shows its episode.
        BaseApplication.platformFlagLabel = "pad" // as the application sets it at start
        val row = HomePageInfo.HomePageProgram.Grid().apply {
            type = 2
            // With number 3 and released_product_total 10, the card reads "Episode 3".
            product = listOf(HomePageInfo.HomePageProgram.Grid.Product().apply { number = 3; released_product_total = 10 })
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        // bind fills the view with row index 0 before it becomes the content, and the empty
        // Compose rule finds this activity's content.
        activity.setContentView(MicroDramaGridView(activity).apply { bind(row, 0) })
        compose.onNodeWithText("Episode 3").assertExists()
    }
}
