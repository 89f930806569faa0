/*
 * Holds a user-agent string: a given userAgent is used as is, otherwise one is built from the app
 * label, versionName and Android release.
 */
package unnamed

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build

class UserAgent(applicationInfo: ApplicationInfo?, packageInfo: PackageInfo?, userAgent: String?) {
    @JvmField
    val userAgent: String = userAgent ?: run {
        // Unknown is used when ApplicationInfo is missing or the label comes from a resource.
        val label = if (applicationInfo == null || applicationInfo.labelRes != 0) {
            "Unknown"
        } else {
            applicationInfo.nonLocalizedLabel.toString()
        }

        val version = packageInfo?.versionName ?: "?"
        Logger3.appendAndToString(
            StringBuilder().append(label).append('/').append(version).append(" (Linux;Android "),
            Build.VERSION.RELEASE,
            ')'
        )
    }
}
