/*
 * Sets the colours and icon shades of the hosting Activity's status and navigation bars. This runs
 * inside SideEffect, so it is applied again after every successful recomposition.
 */
package unnamed

import android.app.Activity
import android.content.ContextWrapper
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat

/** Colours the system bars of the screen's window while the composable shows. */
@Composable
fun SystemBarColors(status: StatusBarColor, navigation: NavigationBarColor) {
    val context = LocalContext.current
    SideEffect {
        var c = context
        // Unwraps ContextWrapper layers until an Activity turns up. The loop stops at the first
        // context that is neither.
        while (c !is Activity && c is ContextWrapper) c = c.baseContext
        // With no Activity behind the context there is no window, and the effect does nothing.
        val window = (c as? Activity)?.window ?: return@SideEffect
        @Suppress("DEPRECATION")
        window.statusBarColor = status.color.toArgb()
        @Suppress("DEPRECATION")
        window.navigationBarColor = navigation.color.toArgb()
        // The contrast flag exists only from API 29 (Q).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) window.isNavigationBarContrastEnforced = navigation.contrastEnforced
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = status.darkIcons
            isAppearanceLightNavigationBars = navigation.darkIcons
        }
    }
}
