/*
 * Starts the app through StartApp runs, from a link or from a tapped notification, and follows the
 * activities it opens until the expected one shows. It then reads the analytics plugin's global
 * properties for the utm values. follow wraps run.followUntil with a predicate over the run's
 * activity controllers and the texts in an activity's window, and gives run.report() as the
 * failure message. Each of the four link and push tests sets isOpenMainPage before its run begins.
 * The last two tests call the tag manager's functions directly: one checks the plugin's user id
 * and attributes, the other checks the GET request a local HttpServer receives.
 */
package com.gallelio.pad.links

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.amplifyframework.core.Amplify
import com.dratatix.tv.lib.activity.ProductIdChangeActivity
import com.dratatix.tv.lib.notification.firebase.MyFirebaseMessagingService
import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity
import com.dratatix.tv.lib.v2.presentation.micro_drama.deeplink.MicroDramaVodDeeplinkActivity
import com.dratatix.tv.lib.v2.presentation.micro_drama.vod.MicroDramaVodFragment
import com.gallelio.pad.StartApp
import com.gallelio.pad.subs.BackendRule
import com.gallelio.pad.ui.activity.CategoryActivity
import com.gallelio.pad.ui.activity.DemandActivity
import com.gallelio.tracking.gtm.GTMFirebaseFunction
import com.gallelio.tracking.gtm.GTMHttpRequest
import com.google.firebase.messaging.RemoteMessage
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import software.aws.solution.clickstream.AWSClickstreamPlugin
import unnamed.Base64Util
import unnamed.BaseApplication
import unnamed.PreferenceStore
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Links and pushes with utm_* parameters, opened by a returning user under the manifest's application:
 * the entry hands the utm values to Amplify's analytics plugin as global properties (the plugin the
 * application adds) and the link goes on to its content. A signed-in viewer's id reaches the same plugin
 * through the tag manager's function. A short-drama link opens its series the same way, in the start's area.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class UtmLinkTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * A getter, so the plugin is looked up from Amplify on each use, after a run or startSdks has
     * configured it, not once when the test object is built.
     */
    private val plugin get() = Amplify.Analytics.getPlugin(AWSClickstreamPlugin.PLUGIN_KEY) as AWSClickstreamPlugin

    /**
     * Reads the run's activities at call time and returns the first one of the requested type, or
     * null.
     */
    private fun <T : Activity> opened(run: StartApp.Run, type: Class<T>): T? =
        run.controllers.map { it.get() }.filterIsInstance(type).firstOrNull()

    /** Follows the run until the activity of this type has opened (and shows this text). */
    private fun <T : Activity> follow(run: StartApp.Run, type: Class<T>, text: String? = null): T {
        // The predicate holds only when an activity of the type exists and, if text was given,
        // that text is among the texts under the activity's decor view.
        assertTrue(run.report(), run.followUntil(20) {
            opened(run, type)?.let { text == null || text in run.texts(it.window.decorView) } == true
        })
        // The !! cannot fail here, because the assertion above has just seen this activity.
        return opened(run, type)!!
    }

    private fun assertUtm(source: String, medium: String, campaign: String) {
        // Each utm_* key in the global properties must equal the value the link or push carried.
        val properties = plugin.globalProperties
        assertEquals(source, properties["utm_source"])
        assertEquals(medium, properties["utm_medium"])
        assertEquals(campaign, properties["utm_campaign"])
    }

    @Test
    fun aCategoryLinkWithUtmOpensTheDramaCategory_andThePluginKeepsItsUtm() {
        PreferenceStore.putBoolean("isOpenMainPage", true)
        val run = StartApp.run("viu://category/2?utm_source=cat-a&utm_medium=cat-b&utm_campaign=cat-c", 1)

        // The category id 2 comes from the link's path, and the page must show "Drama".
        val category = follow(run, CategoryActivity::class.java, "Drama")
        assertEquals(2, category.intent.getIntExtra("tag_category_id", -1))
        assertUtm("cat-a", "cat-b", "cat-c")
    }

    @Test
    fun anHttpsAppLinkWithUtmOpensItsProduct() {
        PreferenceStore.putBoolean("isOpenMainPage", true)
        // The stand-in maps this link to the web page of product 1001 (r=/utils/link-mapping).
        val run = StartApp.run("https://www.gallelio.com/promo-harbour?utm_source=web-a&utm_medium=web-b&utm_campaign=web-c", 1)

        // The relay must receive the mapped product 1001 before the product page opens showing its
        // title.
        assertEquals(1001, follow(run, ProductIdChangeActivity::class.java).intent.getIntExtra("product_id", -1))
        follow(run, DemandActivity::class.java, "Harbour Lights")
        assertUtm("web-a", "web-b", "web-c")
    }

    @Test
    fun aShortDramaLinkOpensItsSeries() {
        PreferenceStore.putBoolean("isOpenMainPage", true)
        val run = StartApp.run("viu://short-drama/4002", 1)

        assertEquals(4002, follow(run, MicroDramaVodDeeplinkActivity::class.java).intent.getIntExtra("product_id", -1))
        // Found in the start's area: its player page, not the shorts tab's "not available".
        follow(run, CommonNavGraphActivity::class.java)
        // After the nav-graph activity opens, the series player fragment must also become visible.
        assertTrue(run.report(), run.followUntil(10) { run.fragments().any { it is MicroDramaVodFragment && it.isVisible } })
    }

    @Test
    fun aPushWhoseParamsCarryUtmOpensItsProduct() {
        PreferenceStore.putBoolean("isOpenMainPage", true)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The push is delivered straight to the service, not through StartApp.run, so the SDKs are
        // started here first.
        StartApp.startSdks(app)
        // The permission is granted so that the service can post the notification the test reads
        // back.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // The params are Base64-encoded JSON with action "2" and pid "1001", placed as the param
        // value inside schema_link.
        val params = Base64Util.encode("""{"action":"2","pid":"1001","utm_source":"push-a","utm_medium":"push-b","utm_campaign":"push-c"}""")
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").addData("title", "New episode")
                .addData("body", "Episode 5 is out").addData("schema_link", "gallelio://deeplink?param=$params").build()
        )
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The last posted notification's content PendingIntent is unwrapped through its shadow to
        // the intent it would start, which is what a tap delivers.
        val tap = shadowOf(checkNotNull(shadowOf(manager).allNotifications.lastOrNull()).contentIntent).savedIntent

        // Frames as the start runs them (StartApp.run), then the user taps the notification.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val run = StartApp.Run()
        // A bare Run is opened on the tap's intent, so the start follows the notification and not
        // a link string.
        run.open(tap)
        assertEquals(1001, follow(run, ProductIdChangeActivity::class.java).intent.getIntExtra("product_id", -1))
        follow(run, DemandActivity::class.java, "Harbour Lights")
        assertUtm("push-a", "push-b", "push-c")
    }

    @Test
    fun theTagManagersUserFunctionsHandTheSignedInViewerToThePlugin() {
        StartApp.startSdks(ApplicationProvider.getApplicationContext())
        backend.signInDemo()
        val viewer = BaseApplication.getUserInfo().userId.toString()

        // Two separate calls: the first sets the user id and the second sets only a user property.
        GTMFirebaseFunction().execute(mutableMapOf("function" to "setUserID", "user_id" to viewer))
        GTMFirebaseFunction().execute(mutableMapOf("function" to "setUserProperty", "plan" to "premium"))

        // Setting a property leaves the user as it is.
        assertEquals(viewer, plugin.userId)
        assertEquals("premium", plugin.userAttributes["plan"])
    }

    @Test
    fun theTagManagersGetRequestGoesToThePortOfItsUrl() {
        val received = LinkedBlockingQueue<String>()
        // Port 0 lets the system choose a free port, which is read back from the server's address
        // to build the URL.
        val tagServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The handler records the path and query it received, answers 204 with -1 for no body, and
        // closes the exchange.
        tagServer.createContext("/") { received.add(it.requestURI.toString()); it.sendResponseHeaders(204, -1); it.close() }
        tagServer.start()
        val url = "http://127.0.0.1:${tagServer.address.port}/tag"
        // request_url and request_method steer the call and do not appear in the query. The other
        // entries are sent in the map's insertion order, with the long 3 written as "3".
        GTMHttpRequest().execute(mutableMapOf("request_url" to url, "request_method" to "GET", "page" to "home", "episodes" to 3L))
        // poll waits up to 10 seconds and returns null if nothing arrived, which fails the
        // equality.
        assertEquals("/tag?page=home&episodes=3", received.poll(10, TimeUnit.SECONDS))
        tagServer.stop(0)
    }
}
