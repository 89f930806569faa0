package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dratatix.tv.lib.domain.ViuSubtitle
import com.gallelio.pad.R
import kotlinx.collections.immutable.ImmutableList

/**
 * The subtitle languages of the micro-drama player's subtitle sheet: one row per subtitle, the one
 * at [selectedIndex] in yellow. A tap hands the row's index and subtitle to [onSelect]. The list
 * draws the same in the small-window (landscape) mode.
 */
@Composable
fun subtitleLanguageList(
    subtitles: ImmutableList<ViuSubtitle>?,
    isSmallWindowMode: Boolean,
    selectedIndex: Int,
    onSelect: (Int, ViuSubtitle) -> Unit
) {
    LazyColumn(Modifier.fillMaxWidth()) {
        itemsIndexed(subtitles.orEmpty()) { index, subtitle ->
            Text(
                text = subtitle.name.orEmpty(),
                color = colorResource(if (index == selectedIndex) R.color.viu_yellow else R.color.text_color),
                fontSize = 16.sp,
                modifier = Modifier
                    .testTag("subtitle_sheet_language_item")
                    .fillMaxWidth()
                    .clickable { onSelect(index, subtitle) }
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
    }
}
