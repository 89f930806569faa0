package unnamed

/** The newest build the settings offer (upgrade.build_version). */
object AppUpgrade {
    @JvmField
    var buildVersion: Int = 0
}
