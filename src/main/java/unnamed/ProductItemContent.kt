/*
 * Item content for an indexed list. It casts its untyped arguments to a scope, an index, a
 * composer and change bits, then builds flags for the scope and the index. It either skips or
 * renders the EpisodeItem at that index with ProductItemCard.content, passing the episode number,
 * productInfo's number (or null), the badge, index and style settings, and a click handler made
 * from onItemClick and callbacks.
 */
package unnamed

import androidx.compose.runtime.Composer
import com.dratatix.tv.lib.domain.micro_drama.ProductInfo

class ProductItemContent(
    private val items: List<*>,
    private val productInfo: ProductInfo?,
    private val showBadge: Boolean,
    private val index: Int,
    private val style: Int,
    private val onItemClick: (Any?) -> Unit,
    private val callbacks: ActionCallbacks,
) : IndexedItemContent {
    override fun invoke(itemScope: Any?, position: Any?, composerArg: Any?, changedArg: Any?): Any {
        val scope = itemScope as ViewFactory
        val intValue = (position as Number).toInt()
        val composer = composerArg as Composer
        val intValue2 = (changedArg as Number).toInt()
        var intValue3 = intValue2
        if ((intValue2 and 6) == 0) {
            intValue3 = (if (composer.o(scope)) 4 else 2) or intValue3
        }
        if ((intValue2 and 0x30) == 0) {
            intValue3 = intValue3 or (if (composer.s(intValue)) 32 else 16)
        }
        // The mask 0x93 compared with 146 covers bit 0 and the unchanged markers 2 and 16 set
        // above; the third marker comes only from the incoming bits.
        if (composer.y(
                intValue3 and 1,
                ((intValue3 and 0x93) != 146)
            )
        ) {
            // The element at this index must be an EpisodeItem; any other type throws
            // ClassCastException, and an out-of-range position throws IndexOutOfBoundsException.
            val episode = items[intValue] as EpisodeItem
            composer.p(-913880173)
            val episodeNumber = episode.episodeNumber
            val number = productInfo?.number

            val onClick = onItemClick
            val block = composer.o(onClick)
            var clickHandler = composer.E()
            // A new ItemClickHandler is built and passed to z only when o(onItemClick) returned
            // true or E() yielded Composer.Empty; otherwise the stored handler is reused.
            if (block || clickHandler === Composer.Empty) {
                clickHandler = ItemClickHandler(onClick, callbacks)
                composer.z(clickHandler)
            }
            @Suppress("UNCHECKED_CAST")
            ProductItemCard.content(
                null,
                episodeNumber,
                number,
                showBadge,
                index,
                style,
                clickHandler as (Any?) -> Unit,
                composer,
                0
            )
            composer.m()
        } else {
            composer.l()
        }
        return Unit
    }
}
