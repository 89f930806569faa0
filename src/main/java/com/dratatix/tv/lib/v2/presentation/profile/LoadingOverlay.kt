/*
 * Returns early when not loading, so the overlay leaves the composition entirely. Otherwise a
 * full-size box at half-transparent black holds a centred spinner.
 */
package com.dratatix.tv.lib.v2.presentation.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import unnamed.SpinnerUi

/**
 * While [isLoading], covers the screen with a dim layer and a spinner that takes the taps
 * ([onClick] receives them); otherwise draws nothing.
 */
@Composable
fun LoadingOverlay(isLoading: Boolean, onClick: () -> Unit) {
    if (!isLoading) return
    // The clickable uses a null indication, so taps show no ripple, and it consumes them so they
    // do not reach the content beneath.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .clickable(remember { MutableInteractionSource() }, null, onClick = onClick)
            .testTag("loading_overlay"),
        contentAlignment = Alignment.Center
    ) {
        // The spinner is drawn with a 40dp stroke width.
        SpinnerUi.LoadingSpinner(strokeWidth = 40.dp)
    }
}
