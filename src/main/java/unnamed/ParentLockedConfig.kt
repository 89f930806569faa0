package unnamed

/**
 * Holds parental lock visibility, whether the lock is compulsory, and the action that opens the
 * lock screen.
 */
data class ParentLockedConfig(
    val isParentLockedShow: Boolean,
    val isParentalLockCompulsory: Boolean,
    val goParentLockedScreen: () -> Unit
)
