package com.gallelio.pad

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (README): under Robolectric it starts the backend stand-in on loopback, then lets
 * Robolectric create the application the manifest names, launches the manifest's launcher activity
 * (or, with -Dstart.uri=..., what the manifest routes that intent URI to, as a tapped link would),
 * runs the main looper, follows the activities the app starts, then prints the activity and
 * fragments on screen with their texts (again after the tap on the Compose node -Dstart.tap names)
 * and writes a screenshot.
 *
 *   mvn -q test -Dtest=StartApp [-Dstart.uri=URI] [-Dstart.seconds=10] [-Dstart.backend=off|maintenance] [-Dstart.tap=TAG]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class StartApp {

    @Test
    fun start() {
        try {
            val seconds = System.getProperty("start.seconds", "10").toLong()
            val run = run(System.getProperty("start.uri", ""), seconds)
            print(run.report())
            // Then a tap, as the user gives it (e.g. -Dstart.tap=btn_watch_free leaves the guide for home).
            System.getProperty("start.tap")?.let {
                run.tap(it)
                run.follow(seconds)
                print(run.report())
            }
            println("screenshot: " + run.screenshot(File(System.getProperty("screenshot.dir", "target"), "start.png")))
        } finally {
            server?.let { Backend.stop(it) }
        }
    }

    /** The backend stand-in (stubs/com/gallelio/backend), reached by name so this file builds without it. */
    object Backend {
        private val type: Class<*>? = try {
            Class.forName("com.gallelio.backend.BackendServer")
        } catch (e: ClassNotFoundException) {
            null
        }

        /** Starts it on a free loopback port and points the app's hosts at it (DefaultEndpoints' setting). */
        fun start(maintenance: Boolean): Any? {
            if (type == null) {
                println("backend stand-in: not in the build (stubs/com/gallelio/backend/BackendServer)")
                return null
            }
            val server = type.getMethod("start", Int::class.javaPrimitiveType).invoke(null, 0)
            type.getMethod("setMaintenance", Boolean::class.javaPrimitiveType).invoke(server, maintenance)
            val url = type.getMethod("url").invoke(server) as String
            System.setProperty("app.server.url", url)
            println("backend stand-in: $url" + if (maintenance) " (maintenance)" else "")
            return server
        }

        fun stop(server: Any) {
            type!!.getMethod("stop").invoke(server)
            System.clearProperty("app.server.url")
        }
    }

    companion object {
        /** A finger's tap at the middle of the view as it stands on screen. */
        @JvmStatic
        fun tap(view: View) {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            touch(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f)
        }

        /** A finger's tap (down, then up) at this point of the window whose root view is given. */
        @JvmStatic
        fun touch(root: View, x: Float, y: Float) {
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                val event = MotionEvent.obtain(time, time, action, x, y, 0)
                root.dispatchTouchEvent(event)
                event.recycle()
            }
        }

        private var server: Any? = null

        /** Starts the stand-in before Robolectric creates the application, so the start sees its setting. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val backend = System.getProperty("start.backend", "on")
            server = if (backend == "off") null else Backend.start(backend == "maintenance")
        }

        /** This test's runs, which closeRuns ends. */
        private val runs = mutableListOf<Run>()

        /**
         * Closes the runs' screens, as the process's end would, and runs the frame they were waiting
         * for: Compose's main dispatcher is one for the whole JVM, and a frame still due when
         * Robolectric clears the looper never comes, so no later test's screen would recompose.
         */
        @JvmStatic
        fun closeRuns() {
            if (runs.isEmpty()) return
            runs.flatMap { it.controllers }.asReversed().forEach { runCatching { it.close() } }
            runs.clear()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        /** Launches what a tap on the launcher icon (empty uri) or on the link uri starts, then runs for the given seconds. */
        @JvmStatic
        fun run(uri: String, seconds: Long): Run {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            // Frames run only as the clock moves on (16 ms apart), so endless animations (loading
            // spinners) don't keep idle() busy for ever.
            ShadowChoreographer.setPaused(true)
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
            startSdks(app)
            // The user allows notifications at the system prompt (Robolectric has no permission screen).
            shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
            val intent = if (uri.isEmpty()) {
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            } else {
                Intent.parseUri(uri, Intent.URI_INTENT_SCHEME).addCategory(Intent.CATEGORY_BROWSABLE)
            }
            val run = Run()
            run.open(intent)
            run.follow(seconds)
            return run
        }

        /**
         * Android creates the manifest's content providers as the app's process starts; Robolectric's
         * test environment creates none. Firebase and the Facebook SDK start themselves that way, from
         * their settings in the app's resources (the app never starts them), so this creates their two
         * providers as Android would. Firebase keeps its first app for the rest of the process.
         */
        @JvmStatic
        fun startSdks(app: android.app.Application) {
            val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            for (name in listOf("com.google.firebase.provider.FirebaseInitProvider", "com.facebook.internal.FacebookInitProvider")) {
                val info = providers.firstOrNull { it.name == name } ?: continue
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(name) as Class<ContentProvider>).create(info)
            }
        }
    }

    /** The activities started, in order; the last one that is not finished is on screen. */
    class Run {
        val controllers = mutableListOf<ActivityController<out Activity>>()
        val log = mutableListOf<String>()

        init {
            runs.add(this)
        }

        fun open(intent: Intent) {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            val info = app.packageManager.resolveActivity(intent, 0)
            if (info?.activityInfo == null) {
                log.add("nothing in the manifest handles $intent")
                return
            }
            val explicit = Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name)
            log.add("start ${info.activityInfo.name}  <- $intent")
            try {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(info.activityInfo.name) as Class<out Activity>
                controllers.add(Robolectric.buildActivity(cls, explicit).setup())
            } catch (e: Throwable) {
                var cause: Throwable = e
                while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
                log.add("failed: $cause" + (cause.stackTrace.firstOrNull()?.let { " at $it" } ?: ""))
            }
        }

        /** Runs the main looper for the given seconds, opening each activity the app starts. */
        fun follow(seconds: Long) {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            val looper = shadowOf(Looper.getMainLooper())
            val end = System.currentTimeMillis() + seconds * 1000
            while (System.currentTimeMillis() < end) {
                try {
                    looper.idleFor(Duration.ofMillis(100))
                } catch (e: Throwable) {
                    log.add("main looper: $e")
                }
                // Work on other threads (HTTP, disk) posts back to the main looper.
                Thread.sleep(20)
                // Robolectric hands the started activities back last first; they open in the order started.
                generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed().forEach { open(it) }
            }
            looper.idle()
        }

        /** Follows the run a second at a time until done, for at most the given seconds; whether it is done. */
        fun followUntil(seconds: Long, done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + seconds * 1000
            while (!done() && System.currentTimeMillis() < end) follow(1)
            return done()
        }

        /** Taps the middle of the Compose node with this test tag (or of this text in it) on the top activity's window, as a finger does. */
        fun tap(tag: String, text: String? = null) {
            val decor = top()!!.window.decorView
            var found: SemanticsNode? = null
            fun walkNode(node: SemanticsNode) {
                if (found == null && node.config.getOrNull(SemanticsProperties.TestTag) == tag) found = node
                node.children.forEach { walkNode(it) }
            }
            fun walk(v: View) {
                if (v is RootForTest) walkNode(v.semanticsOwner.unmergedRootSemanticsNode)
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(decor)
            val node = checkNotNull(found) { "no node tagged $tag\n" + report() }
            val centre = if (text == null) node.boundsInWindow.center else {
                val layout = mutableListOf<TextLayoutResult>()
                node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layout)
                val at = layout[0].layoutInput.text.indexOf(text)
                check(at >= 0) { "no \"$text\" in node $tag" }
                // The text is laid out inside the node's modifiers (its padding).
                node.layoutInfo.coordinates.positionInWindow() + layout[0].getBoundingBox(at + text.length / 2).center
            }
            touch(decor, centre.x, centre.y)
            log.add("tap $tag")
        }

        fun top(): Activity? = controllers.map { it.get() }.lastOrNull { !it.isFinishing && !it.isDestroyed }

        fun fragments(): List<Fragment> {
            val out = mutableListOf<Fragment>()
            fun walk(fm: FragmentManager) {
                for (f in fm.fragments) {
                    out.add(f)
                    if (f.isAdded) walk(f.childFragmentManager)
                }
            }
            (top() as? FragmentActivity)?.let { walk(it.supportFragmentManager) }
            return out
        }

        fun dialogs(): List<Dialog> {
            val out = fragments().filterIsInstance<DialogFragment>().mapNotNull { it.dialog }.toMutableList()
            org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { if (it !in out) out.add(it) }
            return out.filter { it.isShowing }
        }

        fun report(): String = buildString {
            log.forEach { appendLine(it) }
            val top = top()
            appendLine("activity: " + (top?.javaClass?.name ?: "none"))
            fun depth(f: Fragment): Int = f.parentFragment?.let { depth(it) + 1 } ?: 0
            for (f in fragments()) {
                appendLine("fragment: " + "  ".repeat(depth(f)) + f.javaClass.name + (if (f.isVisible) " (shown)" else ""))
            }
            for (d in dialogs()) appendLine("dialog: " + d.javaClass.name)
            val roots = listOfNotNull(top?.window?.decorView) + dialogs().mapNotNull { it.window?.decorView }
            for (root in roots) texts(root).forEach { appendLine("text: $it") }
        }

        /** The texts shown: TextViews and Compose text nodes. */
        fun texts(view: View): List<String> {
            val out = mutableListOf<String>()
            fun walkNode(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
                node.config.getOrNull(SemanticsProperties.EditableText)?.let { out.add(it.text) }
                node.children.forEach { walkNode(it) }
            }
            fun walk(v: View) {
                if (v.visibility != View.VISIBLE) return
                if (v is TextView && !v.text.isNullOrBlank()) out.add(v.text.toString())
                if (v is RootForTest) walkNode(v.semanticsOwner.unmergedRootSemanticsNode)
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(view)
            return out
        }

        /** Draws the screen (activity window, then dialogs centred on it) into a PNG. */
        fun screenshot(file: File): File? {
            val decor = top()?.window?.decorView ?: return null
            val w = decor.width.takeIf { it > 0 } ?: return null
            val h = decor.height.takeIf { it > 0 } ?: return null
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.BLACK)
            decor.draw(canvas)
            for (d in dialogs()) {
                val v = d.window?.decorView ?: continue
                if (v.width == 0 || v.height == 0) continue
                canvas.drawColor(0x66000000)
                canvas.save()
                canvas.translate((w - v.width) / 2f, (h - v.height) / 2f)
                v.draw(canvas)
                canvas.restore()
            }
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file
        }
    }
}
