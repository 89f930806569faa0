/*
 * Shows a series description as vertically scrollable text that fills the available space. Layout
 * depends on orientation: horizontal uses 16dp side padding and 12sp text, while vertical uses
 * 40dp and 16sp.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dratatix.tv.lib.domain.micro_drama.SeriesInfo
import com.gallelio.pad.R

@Composable
fun ShowSeriesDescription(modifier: Modifier, isHorizontal: Boolean, seriesInfo: SeriesInfo?) {
    val state = rememberScrollState()
    // The caller's modifier is chained after the built-in fill, padding and scroll, so it adds to
    // them rather than replacing them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = if (isHorizontal) 16.dp else 40.dp,
            )
            .verticalScroll(state)
            .then(modifier)
    ) {
        // A missing series or missing description still renders the Text, with empty content.
        val description = seriesInfo?.description ?: ""
        Text(
            text = description,
            color = colorResource(R.color.text_color),
            fontSize = (if (isHorizontal) 12 else 16).sp,
        )
        // Adds 16dp below the text at the end of the scrolled content.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
