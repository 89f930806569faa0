/*
 * Resolves a version name once, on the first read of versionNameProvider, by reading a static
 * VERSION_NAME field through reflection: first from the internal BuildConfig loaded with Player's
 * class loader, then from the public BuildConfig.
 */
package unnamed

import com.bitmovin.player.BuildConfig
import com.bitmovin.player.api.Player

object AppVersionHolder {
    @JvmField
    val versionNameProvider: Lazy<String> = lazy(VersionNameLookup)

    object VersionNameLookup : () -> String {
        override fun invoke(): String {
            var resolvedVersionName: String? = null

            runCatching {
                resolvedVersionName = Class.forName(
                    "com.bitmovin.player.internal.BuildConfig",
                    true,
                    Player::class.java.classLoader,
                ).getField("VERSION_NAME").get(null) as String
            }

            if (resolvedVersionName == null) {
                runCatching {
                    resolvedVersionName = BuildConfig::class.java.getField("VERSION_NAME").get(null) as String
                }
            }

            // Every failure is swallowed, so this returns "unknown" when both lookups fail.
            return resolvedVersionName ?: "unknown"
        }
    }
}
