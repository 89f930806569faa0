package unnamed

/**
 * Suspending wrapper passing tabIndex unchanged to selectTab for this view model.
 */
suspend fun MicroDramaViewModel2.loadTab(tabIndex: Int) {
    MicroDramaViewModel2.selectTab(this, tabIndex)
}
