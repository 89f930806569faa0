/*
 * Renders one lazy-list row for grids[position]: a spaced title with a show-all action, a
 * ShortsRiver of the grid's products, and optionally an ad placeholder. Its three click lambdas
 * are read back from the composer and rebuilt only when their inputs report a change or the stored
 * value is the a_2.a marker.
 */
package unnamed

import com.dratatix.tv.lib.domain.micro_drama.Grid
import com.dratatix.tv.lib.domain.micro_drama.GridProduct

class GridRiverItemContent(
    val grids: List<Grid>,
    val onGridClick: (Grid) -> Unit,
    val showTypeFive: Boolean,
    val adState: AdItemState,
    val adIndex: Int
): QuadFunction {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val itemScope = p1 as ListItemScope
        val position = (p2 as Number).toInt()
        val composer = p3 as androidx.compose.runtime.a
        val changed = (p4 as Number).toInt()
        // With mask 6 clear in changed, o(itemScope) merges 4 or 2; with mask 0x30 clear,
        // s(position) merges 32 or 16. Example: changed 0 with both false gives dirty 18.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.o(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.s(position)) 32 else 16)
        }
        // y gets false only when dirty and 0x93 equals 146; dirty 18 gives 18, so true. Otherwise
        // only l is called.
        if (composer.y(dirty and 1, (dirty and 0x93) != 146)) {
            val grid = grids[position]
            composer.p(-245500180)
            val product: List<GridProduct>? = grid.product
            // A null or empty product list skips title, river and ad.
            if (!product.isNullOrEmpty()) {
                val type = grid.type
                // A null type counts as not type five.
                val isGridRiverTypeFive = type != null && type == 5
                val modifier = androidx.compose.ui.d.a.h
                VerticalGap(composer, androidx.compose.foundation.layout.f.e(modifier, 22.0f))
                val title = grid.name ?: ""
                val gridChanged = composer.G(grid)
                val onGridClick = this.onGridClick
                val titleClickChanged = gridChanged or composer.o(onGridClick)
                var onShowAllClick = composer.E()
                val empty = androidx.compose.runtime.a.a_2.a
                if (titleClickChanged || onShowAllClick === empty) {
                    onShowAllClick = ShowAllClickAction(onGridClick, grid)
                    composer.z(onShowAllClick)
                }
                ShortsRiverTitle(
                    0.0f,
                    title,
                    0L,
                    0L,
                    false,
                    onShowAllClick as Function0<*>,
                    "shorts_browse_river",
                    "shorts_browse_river_title",
                    "shorts_browse_river_show_all_btn",
                    composer,
                    114819072,
                    29
                )
                VerticalGap(composer, androidx.compose.foundation.layout.f.e(modifier, 16.0f))
                val pagingProduct = toPagingProducts(product)
                // The position term is true when dirty and 0x30 is 32, or when (dirty and 0x70)
                // xor 0x30 exceeds 32 and s(position) is true; dirty 18 gives 16 xor 48 = 32 and a
                // masked value of 16, so false.
                val productClickChanged = composer.G(product) or composer.q(isGridRiverTypeFive) or
                        composer.o(onGridClick) or
                        (if ((((dirty and 0x70) xor 0x30) <= 32 || !composer.s(position)) && (dirty and 0x30) != 32) false else true) or
                        composer.G(grid)
                var onProductClick = composer.E()
                if (productClickChanged || onProductClick === empty) {
                    onProductClick = ProductClickAction(product, isGridRiverTypeFive, this.onGridClick, position, grid)
                    composer.z(onProductClick)
                }
                val productClick = onProductClick as Function1<*, *>
                val itemActionChanged = composer.G(product) or composer.o(onGridClick)
                var onProductItemAction = composer.E()
                if (itemActionChanged || onProductItemAction === empty) {
                    onProductItemAction = ProductItemAction(product, onGridClick)
                    composer.z(onProductItemAction)
                }
                val productItemAction = onProductItemAction as Function1<*, *>
                ShortsRiver(isGridRiverTypeFive, showTypeFive, pagingProduct, productClick, productItemAction, composer, 0)

                val adState = this.adState
                // Only the row at adIndex shows the ad, and only with a non-null ad; an adIndex of
                // -1 disables it.
                if (adState.ad != null && this.adIndex >= 0 && position == this.adIndex) {
                    composer.p(-242449967)
                    AdPlaceholderView(adState.ad, "shorts_browse_ad_item", composer, 48)
                } else {
                    composer.p(-253236324)
                }
                composer.m()
                composer.m()
            } else {
                composer.m()
            }
        } else {
            composer.l()
        }
        return Unit
    }
}
