/*
 * Immutable UI state with defaults: both flags false, no overlay picture, zero alpha.
 */
package unnamed

data class VipOnlyUiState(
    val isShowVipOnly: Boolean = false,
    val isPremiumPlus: Boolean = false,
    val overlayPic: String? = null,
    val backgroundAlpha: Float = 0f
)
