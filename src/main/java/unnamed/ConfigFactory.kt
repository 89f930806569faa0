/*
 * Builds a DatabaseOpenHelperImpl, passing each configuration field across unchanged, including
 * the no-backup and data-loss-on-recovery flags.
 */
package unnamed

class ConfigFactory : DatabaseOpenHelper.Factory {
    override fun create(
        configuration: DatabaseOpenHelper.Configuration
    ): DatabaseOpenHelper {
        return DatabaseOpenHelperImpl(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )
    }
}
