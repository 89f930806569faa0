package unnamed

import com.dratatix.tv.lib.domain.SettingQueryInfo
import kotlinx.coroutines.CoroutineScope

/**
 * The block the start gate launches when the settings offer a newer build: it asks the start
 * screen to show the upgrade dialog (forced unless is_force_update is 0).
 */
fun UpgradeCoroutine(
    upgrade: SettingQueryInfo.SettingData.Setting.Upgrade,
    viewModel: WelcomeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?
): suspend CoroutineScope.() -> Unit = {
    viewModel.eventChannel.send(
        AppScreen.UpgradeDialog(
            message = upgrade.message ?: "",
            upgradeUrl = upgrade.upgrade_url ?: "",
            isForceUpgrade = upgrade.is_force_update != 0
        )
    )
}
