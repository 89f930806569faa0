/*
 * Draws a horizontal seek bar with an optional thumb and an optional elapsed/total time label, and
 * turns taps and horizontal drags into seek callbacks. Two sources move the bar. An effect maps
 * the external progress into a fraction and a thumb offset, while gestures call updateProgress,
 * which writes the picked position, the drag fraction and the thumb offset into remembered state.
 * The filled part follows either the drag fraction or the external progress, depending on
 * followDrag. The label is clamped to stay inside the bar using its own measured width.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.gallelio.pad.R

/**
 * progress is clamped into valueRange before use, and a range of zero or negative width maps every
 * progress to the start of the bar.
 */
@Composable
fun SeekBarContent(
    progress: Float,
    modifier: Modifier,
    valueRange: ClosedFloatingPointRange<Float>,
    updateInterval: Int = 1,
    showThumb: Boolean,
    thumbColor: Color,
    progressColor: Color,
    trackColor: Color,
    showTimeLabel: Boolean,
    followDrag: Boolean = true,
    seekWhileDragging: Boolean,
    onSeek: (Float) -> Unit,
    onSeekFinished: (Float) -> Unit
) {
    val start = valueRange.start
    val end = valueRange.endInclusive
    val density = LocalDensity.current

    // Position picked by the user, in milliseconds
    val currentPosition = remember { mutableFloatStateOf(0f) }
    // Bar width in pixels, written by onSizeChanged; it stays 0 until the first layout, so the
    // first effect run places the thumb at 0.
    val barWidth = remember { mutableIntStateOf(0) }
    val progressFraction = remember { mutableFloatStateOf(0f) }
    // Fraction set by gestures; when followDrag is true the effect also copies the external
    // progress into it, so playback and dragging share one fill.
    val dragFraction = remember { mutableFloatStateOf(0f) }
    val thumbOffset = remember { mutableStateOf(0.dp) }
    // This is measured after layout, so on its first frame the label is placed as if it had zero
    // width and settles on the next composition.
    val labelHalfWidth = remember { mutableStateOf(0.dp) }

    LaunchedEffect(progress, barWidth.intValue, valueRange) {
        val span = end - start
        // Example: with range 0..60000 and progress 15000 the fraction is (15000 - 0) / 60000 =
        // 0.25; on a 400 px bar the thumb sits 100 px in, converted to dp.
        val fraction = if (span > 0f) (progress.coerceIn(start, end) - start) / span else 0f
        progressFraction.floatValue = fraction
        // With followDrag false the effect leaves dragFraction alone but still moves the thumb to
        // the external progress.
        if (followDrag) {
            dragFraction.floatValue = fraction
        }
        thumbOffset.value = with(density) { (fraction * barWidth.intValue).toDp() }
    }

    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        if (showTimeLabel) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // currentPosition changes only through updateProgress, so the left time shows the
                // last tapped or dragged position, not the playback progress, and stays at zero
                // until the user touches the bar.
                val timeText = "${TimeUtils.formatSeconds((currentPosition.floatValue / 1000f).toInt())}/" +
                    TimeUtils.formatSeconds((end / 1000f).toInt())
                val textSize = textSizeResource(R.dimen.seekbar_top_textsize)
                val textColor = colorResource(R.color.text_color)
                val style = TextStyle(color = textColor, fontSize = textSize)

                // Center the label above the thumb while keeping it inside the bar
                var labelOffset = thumbOffset.value - 5.dp - labelHalfWidth.value
                val maxLabelOffset = with(density) { barWidth.intValue.toDp() } - labelHalfWidth.value * 2f
                if (labelOffset < 0.dp) {
                    labelOffset = 0.dp
                } else if (labelOffset > maxLabelOffset) {
                    labelOffset = maxLabelOffset
                }

                Text(
                    text = timeText,
                    modifier = Modifier
                        .testTag("shorts_player_progress_bar_time_contaniner")
                        .offset(x = labelOffset, y = 0.dp)
                        .background(SeekBarTimeBackground, RoundedCornerShape(3.dp))
                        .padding(horizontal = 5.dp, vertical = 3.dp)
                        .onGloballyPositioned { coordinates ->
                            labelHalfWidth.value = with(density) { (coordinates.size.width / 2).toDp() }
                        },
                    style = style
                )
            }
        }

        Spacer(modifier = Modifier.height(5.dp))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .onSizeChanged { size -> barWidth.intValue = size.width }
                .pointerInput(valueRange) {
                    // A tap seeks and finishes in one step, so both callbacks receive the same
                    // position.
                    detectTapGestures(onTap = { offset ->
                        updateProgress(
                            end, start, updateInterval, density, barWidth,
                            currentPosition, dragFraction, thumbOffset, offset.x
                        )
                        onSeek(currentPosition.floatValue)
                        onSeekFinished(currentPosition.floatValue)
                    })
                }
                .pointerInput(valueRange) {
                    // Every drag movement updates the position. onSeek fires on each move when
                    // seekWhileDragging is true and otherwise once when the drag ends;
                    // onSeekFinished always fires once at the end.
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            if (!seekWhileDragging) {
                                onSeek(currentPosition.floatValue)
                            }
                            onSeekFinished(currentPosition.floatValue)
                        }
                    ) { change, _ ->
                        updateProgress(
                            end, start, updateInterval, density, barWidth,
                            currentPosition, dragFraction, thumbOffset, change.position.x
                        )
                        if (seekWhileDragging) {
                            onSeek(currentPosition.floatValue)
                        }
                    }
                },
            contentAlignment = Alignment.CenterStart
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .background(trackColor, RectangleShape),
                contentAlignment = Alignment.CenterStart
            ) {
                // When followDrag is false the fill shows only the external progress, while taps
                // and drags still move the thumb.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(if (followDrag) dragFraction.floatValue else progressFraction.floatValue)
                        .height(2.dp)
                        .background(progressColor, RectangleShape)
                )
            }

            if (showThumb) {
                // Shifting by half of the 10.dp size centres the thumb on thumbOffset.
                Box(
                    modifier = Modifier
                        .size(10.dp)
                        .offset(x = thumbOffset.value - 5.dp, y = 0.dp)
                        .shadow(
                            elevation = 5.dp,
                            shape = CircleShape,
                            spotColor = MaterialTheme.colorScheme.outline
                        )
                        .background(thumbColor, CircleShape)
                )
            }
        }
    }
}

/**
 * Maps a pointer x in pixels to a value in min..max and stores it in position on every call, but
 * refreshes fraction and the dp offset only when the whole part of that value is a multiple of
 * interval. Example: width 400, x 100 and range 0..60000 give ratio 0.25 and position 15000, so
 * with interval 1000 the thumb moves; x 101 gives 15150 and leaves the thumb where it was.
 */
fun updateProgress(
    max: Float,
    min: Float,
    interval: Int,
    density: Density,
    width: MutableIntState,
    position: MutableFloatState,
    fraction: MutableFloatState,
    offset: MutableState<Dp>,
    x: Float
) {
    // Clamping the ratio keeps drags past either end of the bar pinned to min or max.
    val ratio = (x / width.intValue).coerceIn(0f, 1f)
    val span = max - min
    position.floatValue = ratio * span + min
    if (position.floatValue.toInt() % interval == 0) {
        fraction.floatValue = if (span > 0f) {
            (position.floatValue.coerceIn(min, max) - min) / span
        } else {
            0f
        }
        offset.value = with(density) { (fraction.floatValue * width.intValue).toDp() }
    }
}
