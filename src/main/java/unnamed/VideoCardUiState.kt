package unnamed

import com.dratatix.tv.lib.domain.HomePageInfo
import com.dratatix.tv.lib.domain.micro_drama.GridProduct

/**
 * A home grid product as the short-drama card shows it and as a short-drama grid carries it; ids
 * become text, as the short-drama pages read them.
 */
fun HomePageInfo.HomePageProgram.Grid.Product.toVideoCardUiState(): GridProduct = GridProduct(
    id = id?.toString(),
    number = number,
    series_id = series_id?.toString(),
    series_name = series_name,
    series_category_id = series_category_id?.toString(),
    series_category_name = series_category_name,
    series_cover_portrait_image_url = series_cover_portrait_image_url,
    cover_image_url = cover_image_url,
    released_product_total = released_product_total,
    title = title,
    title_background_color = title_background_color,
)
