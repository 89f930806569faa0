/*
 * Click handler that maps a list position to a product and sends a category tag click event
 * carrying that product's series category id.
 */
package unnamed

import com.dratatix.tv.lib.domain.micro_drama.GridProduct

class ProductSelectionAction(val products: List<GridProduct>, val onClick: (ScreenEvent) -> Unit) : (Int) -> Unit {
    public override fun invoke(position: Int) {
        // position must lie within products; an index out of range throws.
        val product = products[position]
        onClick(ScreenEvent.OnCategoryTagClick(product.series_category_id))
    }
}
