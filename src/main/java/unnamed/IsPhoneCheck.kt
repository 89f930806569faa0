/*
 * Returns whether the platform label is "phone". It reads BaseApplication's label, or the stored
 * preference when that label is null or empty.
 */
package unnamed

suspend fun isPhoneCheck(): Boolean {
    val cached = BaseApplication.platformFlagLabel
    val isPhone = if (cached.isNullOrEmpty()) {
        PreferenceStore.getString("platform_flag_label", BaseApplication.platformFlagLabel)
    } else {
        BaseApplication.platformFlagLabel
    }
    return isPhone == "phone"
}
