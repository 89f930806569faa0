package unnamed

/** The start screen's store of start-up values (the view model's preferenceStore). */
class SettingsRepository {
    fun put(value: String, key: String) {
        PreferenceStore.putString(key, value)
    }
}
