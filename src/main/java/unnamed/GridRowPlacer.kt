/*
 * Takes a placement scope as its one argument and walks five captured lists of placeables in a
 * fixed order: leading, center, start, end, then spaced. Each placeable goes to PlacementScope.o
 * with an x and a y offset computed from values captured when the lambda was built, so repeated
 * calls give the same offsets. Leading and center items get (0, 0). Start and end items are offset
 * from contentHeight by a padding. Spaced items are handled only when a spacing exists.
 */
package unnamed


import kotlin.jvm.internal.Lambda
import androidx.compose.ui.layout.Placeable

class GridRowPlacer(
    val `$leadingItems`: ArrayList<Placeable>,
    val `$centerItems`: ArrayList<Placeable>,
    val `$startItems`: ArrayList<Placeable>,
    val `$endItems`: ArrayList<Placeable>,
    val `$spacing`: Spacing?,
    val `$width`: Int,
    val `$itemWidth`: Int,
    val `$alignment`: Alignment,
    val `$this_Layout`: MeasureScope2,
    val `$contentHeight`: Int,
    val `$bottomPadding`: Int,
    val `$topPadding`: Int?,
    val `$spacedItems`: ArrayList<Placeable>,
    val `$spacingValue`: Int?
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(`p1`: Any?) {
        // The cast throws ClassCastException if anything other than a PlacementScope is passed.
        val `$this$layout` = `p1` as Placeable.PlacementScope
        var items: ArrayList<Placeable> = `$leadingItems`
        for (it in 0 until items.size) {
            val placeable = items.get(it)
            run {
                Placeable.PlacementScope.o(`$this$layout`, placeable, 0, 0)
            }
        }
        items = `$centerItems`
        for (it in 0 until items.size) {
            val placeable = items.get(it)
            run {
                Placeable.PlacementScope.o(`$this$layout`, placeable, 0, 0)
            }
        }
        items = `$startItems`
        run {
            for (it in 0 until items.size) {
                val placeable = items.get(it)
                run {
                    // x is the centering gap plus the alignment's offset for the layout direction;
                    // for example, width 400 and itemWidth 100 give 150 plus that offset, and y is
                    // contentHeight minus bottomPadding.
                    Placeable.PlacementScope.o(`$this$layout`, placeable,
                            (`$width` - `$itemWidth`) / 2 + `$alignment`.horizontalOffset(`$this_Layout`, `$this_Layout`.layoutDirection),
                            `$contentHeight` - `$bottomPadding`)
                }
            }
        }
        items = `$endItems`
        run {
            for (it in 0 until items.size) {
                val placeable = items.get(it)
                run {
                    val topPadding = `$topPadding`
                    // A null top padding counts as 0, so y becomes contentHeight itself.
                    Placeable.PlacementScope.o(`$this$layout`, placeable, 0, `$contentHeight` - (topPadding ?: 0))
                }
            }
        }
        // Spaced items are placed at the horizontal offset of the spacing
        val spacing = `$spacing`
        // Without a spacing, spacedItems are skipped entirely, even if the list is non-empty.
        if (spacing != null) {
            items = `$spacedItems`
            run {
                for (it in 0 until items.size) {
                    val placeable = items.get(it)
                    run {
                        val offset = spacing.offset
                        // Requires spacingValue to be non-null whenever spacing is set, because
                        // the !! throws NullPointerException otherwise.
                        Placeable.PlacementScope.o(`$this$layout`, placeable, offset, `$contentHeight` - `$spacingValue`!!)
                    }
                }
            }
        }
    }
}
