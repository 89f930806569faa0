package unnamed

import android.Manifest
import android.content.pm.PackageManager

/**
 * Checks whether the app has been granted the permission to access the user's accounts.
 */
class AccountPermissionCheckCoroutine(
    val repository: SystemRepository,
) {
    suspend operator fun invoke(): Boolean {
        // True only while GET_ACCOUNTS is granted; the check runs again on every call.
        return ContextCompatUtils.checkSelfPermission(repository.context, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED
    }
}
