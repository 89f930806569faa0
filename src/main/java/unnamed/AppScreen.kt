/*
 * Models the app's navigation targets and dialogs as one closed set of screens, so a `when` over
 * AppScreen must cover every case. Every variant except UpgradeDialog is a singleton with a fixed
 * hash code and a short name from toString. UpgradeDialog carries its message, link and force flag
 * and compares by those values.
 */
package unnamed

sealed interface AppScreen {
    object HomeDestination : AppScreen {
        /**
         * Equality checks the type rather than identity, so any instance of this object counts as
         * equal. The same pattern repeats in each singleton below.
         */
        override fun equals(other: Any?): Boolean = other is HomeDestination

        override fun hashCode(): Int = 1867511828

        override fun toString() = "Home"
    }

    object GuideDestination : AppScreen {
        override fun equals(other: Any?): Boolean = other is GuideDestination

        override fun hashCode(): Int = 2057543271

        override fun toString() = "Guide"
    }

    class UpgradeDialog(
        val message: String,
        val upgradeUrl: String,
        val isForceUpgrade: Boolean
    ) : AppScreen {
        /**
         * Two dialogs are equal only when all three fields match; the identity check is a shortcut
         * for the same instance.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpgradeDialog) return false
            return isForceUpgrade == other.isForceUpgrade &&
                    message == other.message &&
                    upgradeUrl == other.upgradeUrl
        }

        /**
         * Computes (isForceUpgrade.hashCode() * 31 + message.hashCode()) * 31 +
         * upgradeUrl.hashCode(). It uses the same fields as equals, so equal dialogs hash alike.
         */
        override fun hashCode(): Int {
            var result = isForceUpgrade.hashCode() * 31
            result = (result + message.hashCode()) * 31
            return upgradeUrl.hashCode() + result
        }

        override fun toString() =
            "UpgradeDialog(isForceUpgrade=$isForceUpgrade, message=$message, upgradeUrl=$upgradeUrl)"
    }

    object AccountPermissionDeniedDialog : AppScreen {
        override fun equals(other: Any?): Boolean = other is AccountPermissionDeniedDialog

        override fun hashCode(): Int = 1649482026

        override fun toString() = "AccountPermissionDeniedDialog"
    }

    object MaintenanceDialog : AppScreen {
        override fun equals(other: Any?): Boolean = other is MaintenanceDialog

        override fun hashCode(): Int = 1363844390

        override fun toString() = "MaintenanceDialog"
    }

    object NoServiceDialog : AppScreen {
        override fun equals(other: Any?): Boolean = other is NoServiceDialog

        override fun hashCode(): Int = 166179271

        override fun toString() = "NoServiceDialog"
    }

    object ErrorDialog : AppScreen {
        override fun equals(other: Any?): Boolean = other is ErrorDialog

        override fun hashCode(): Int = -441058149

        override fun toString() = "ErrorDialog"
    }
}
