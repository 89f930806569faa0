/*
 * Draws a loading icon that spins forever, rotating it by an angle an infinite transition animates
 * and tinting it with color, which defaults to a color resource.
 */
package unnamed

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.gallelio.pad.R

object SpinnerUi {
    @JvmStatic
    @JvmName("LoadingSpinner")
    @Composable
    fun LoadingSpinner(
        modifier: Modifier = Modifier,
        strokeWidth: Dp,
        color: Color = colorResource(R.color.viu_yellow)
    ) {
        val infiniteTransition = rememberInfiniteTransition()
        // One linear 0 to 360 sweep every 1000 ms gives a constant speed of one turn per second,
        // and since 360 and 0 degrees look the same, the restart shows no jump.
        val angle by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(1000, easing = LinearEasing)
            )
        )
        // strokeWidth is used as the icon's size, and the caller's modifier is appended after size
        // and rotate.
        Icon(
            painter = painterResource(R.drawable.viu_loading),
            contentDescription = null,
            tint = color,
            modifier = Modifier
                .size(strokeWidth)
                .rotate(angle)
                .then(modifier)
        )
    }
}
