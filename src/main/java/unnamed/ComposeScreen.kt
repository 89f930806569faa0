package unnamed

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/** The micro-drama VOD screen's backdrop: black behind the video, and the system bars' colours. */
object ComposeScreen {
    /** The black backdrop the video plays on (edge to edge, API 35 and above). */
    @JvmStatic
    @Composable
    fun showPlaceholder() {
        Box(Modifier.fillMaxSize().background(Color.Black))
    }

    /** A progress ring in the middle of the backdrop, seen until the video covers it. */
    @JvmStatic
    @Composable
    fun showLoading() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = Color.White)
        }
    }

    /** Colours the status bar and the navigation bar (below API 35). */
    @JvmStatic
    @Suppress("DEPRECATION")
    @Composable
    fun showBackground(statusBar: ComposeState2, navigationBar: ComposeState2) {
        val view = LocalView.current
        SideEffect {
            val window = (view.context as? Activity)?.window ?: return@SideEffect
            window.statusBarColor = statusBar.color.toInt()
            window.navigationBarColor = navigationBar.color.toInt()
            val controller = WindowCompat.getInsetsController(window, view)
            controller.isAppearanceLightStatusBars = statusBar.darkIcons
            controller.isAppearanceLightNavigationBars = navigationBar.darkIcons
        }
    }
}
