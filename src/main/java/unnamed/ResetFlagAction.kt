package unnamed

/** Clears the flag on the host's settings. */
object ResetFlagAction : (AdSettingsHost) -> Unit {
  override fun invoke(host: AdSettingsHost) {
    // Sets the flag unconditionally, so calling it again changes nothing.
    host.settings.flag = false
  }
}
