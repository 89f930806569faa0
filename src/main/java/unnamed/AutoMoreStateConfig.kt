package unnamed

data class AutoMoreStateConfig(
    val gridState: Navigator? = null,
    val pagerState: MicroDramaViewModel2? = null
) {
    /**
     * Always prints listState=null, because the class has no such property.
     */
    override fun toString(): String {
        return "AutoMoreStateConfig(listState=null, gridState=" + gridState + ", pagerState=" + pagerState + ")"
    }
}
