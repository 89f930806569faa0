/*
 * Builds the PDPA page URL from the current server's base URL plus the remote-configured path.
 * Query parameters describe the country, language and client: package name, version name, stored
 * device id, SDK level and a session id that is freshly random on each call. The universal token
 * is appended as an at fragment after the query string.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Build
import java.util.UUID

object PdpaUrlBuilder {

    fun build(context: Context): String {
        val uri = Uri.parse(
            AppUrlHelper.getCurrentServer().baseUrl()
        ).buildUpon().apply {
            val pdpaPath = RemoteConfigManager2.INSTANCE.pdpaPath
            // The leading slash is removed so that both "/x" and "x" join the base path with a
            // single separator.
            appendEncodedPath(pdpaPath.removePrefix("/"))
            appendQueryParameter("countryCode", AppSettings.countryCode.lowercase())
            appendQueryParameter("langId", AppSettings.currentLanguageId.toString())
            appendQueryParameter("clientType", "android")
            appendQueryParameter("clientName", "android")
            appendQueryParameter("clientId", context.packageName)
            appendQueryParameter("clientVersion", AppVersion.getVersionName())
            appendQueryParameter(
                "deviceId",
                PreferenceStore.getString("vu_device_id", "NULL")
            )
            appendQueryParameter("deviceSessionId", UUID.randomUUID().toString())
            appendQueryParameter("deviceOsVersion", Build.VERSION.SDK_INT.toString())
        }.build()
        return uri.toString() + "#at=${UpgradeFlowState.INSTANCE.UNIVERSAL_TOKEN}"
    }

}
