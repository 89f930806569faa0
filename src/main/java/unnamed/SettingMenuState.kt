package unnamed

/** What the settings menu shows: the current choices and whether a user is signed in. */
data class SettingMenuState(
    val isLoggedIn: Boolean = false,
    val selectedLanguage: String? = "",
    val subtitleLanguage: String? = "",
    val parentalControls: String? = "",
    val appVersion: String? = "",
)
