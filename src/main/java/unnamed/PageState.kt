package unnamed

/** The browse page's own state: the category tab picked (0 is "all"). */
data class PageState(val selectedCategory: Int = 0)
