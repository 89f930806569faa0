package unnamed

suspend fun isPhoneCheck(): Boolean {
    val cached = AppContext.platformFlag
    // The stored label is read only when the in-memory flag is null or empty.
    val isPhone = if (cached.isNullOrEmpty()) {
        AppPreferences.getString("platform_flag_label", AppContext.platformFlag)
    } else {
        AppContext.platformFlag
    }
    return isPhone == "phone"
}
