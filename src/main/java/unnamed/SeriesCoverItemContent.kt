/*
 * Renders one lazy-grid cell for seriesList[index] as a series cover card, with a click action
 * carrying that series and its chosen cover URL. The click wrapper is read back from the composer
 * and rebuilt when series, callback or cover URL report a change.
 */
package unnamed

import com.dratatix.tv.lib.domain.micro_drama.Series

class SeriesCoverItemContent(
    val seriesList: List<Series>,
    val onSeriesClick: (Series) -> Unit
): QuadFunction {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val itemScope = p1 as GridItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as androidx.compose.runtime.a
        val changed = (p4 as Number).toInt()
        // dirty merges 4 or 2 from o(itemScope) when changed has mask 6 clear, and 32 or 16 from
        // s(index) when mask 0x30 is clear; y gets false only when dirty and 0x93 is 146, and that
        // branch calls l.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.o(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.s(index)) 32 else 16)
        }
        if (composer.y(dirty and 1, (dirty and 0x93) != 146)) {
            // index must be within seriesList or the lookup throws.
            val series = this.seriesList[index]
            composer.p(-475186123)

            // Prefer the portrait cover, fall back to cover_image_url
            val coverUrl = series.cover_portrait_image_url ?: series.cover_image_url

            val modifier = androidx.compose.foundation.layout.f.d(androidx.compose.ui.d.a.h, 1.0f)
            val seriesChanged = composer.o(series)
            val onSeriesClick = this.onSeriesClick
            // coverUrl joins the change check because SeriesClickAction captures it along with
            // series and onSeriesClick.
            val clickChanged = seriesChanged or composer.o(onSeriesClick) or composer.o(coverUrl)
            var onCoverClick = composer.E()
            if (clickChanged || onCoverClick === androidx.compose.runtime.a.a_2.a) {
                onCoverClick = SeriesClickAction(onSeriesClick, series, coverUrl)
                composer.z(onCoverClick)
            }
            val clickableModifier = androidx.compose.foundation.c.b(modifier, onCoverClick as Function0<*>, 15)
            val itemTextSize = TextUnits.sp(12)
            // A null category shows as empty text; a null number passes 1 as the first
            // ArrayUtilsLabel argument.
            val categoryName = series.category_name ?: ""
            val number = series.number
            PlayerComponents.seriesCoverCard(
                clickableModifier,
                itemTextSize,
                coverUrl,
                categoryName,
                ArrayUtilsLabel(number ?: 1, arrayOf<Any?>(series.number.toString()), composer),
                series.name,
                null,
                null,
                false,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                composer,
                100663344,
                0,
                130752
            )
            composer.m()
        } else {
            composer.l()
        }
        return Unit
    }
}
