/*
 * Chooses Api28Delegate on API 28 and newer, otherwise LegacyDelegate, once per instance.
 */
package unnamed

import android.os.Build

public class VersionedDelegateHolder {
    @JvmField
    public val delegate: VersionedDelegate = if (Build.VERSION.SDK_INT >= 28) Api28Delegate() else LegacyDelegate()
}
