package unnamed

/** The product and home grid a video was opened from, as the show-all screen records them. */
object VideoReferrer {
    @JvmField
    var productId: Int = 0

    @JvmField
    var gridId: Int? = null

    @JvmField
    var gridName: String? = null
}
