/*
 * Runs the launch-time configuration step for a WelcomeViewModel. It skips all work once an update
 * check has been recorded, and otherwise fetches launch settings on the main dispatcher, sending
 * an error-dialog event if that fails. On success it compares the server build version with the
 * installed versionCode and starts the upgrade flow when the server's is newer. It then loads
 * initial data, settles account permission, requests notification permission and sends the pending
 * effects. Each return path sets configJob to null.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.dratatix.tv.lib.domain.SettingQueryInfo
import com.dratatix.tv.lib.eye.EyeManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载启动所需的接口：检查版本升级、加载初始数据、处理 Eye 设备的账号权限和通知权限，完成后发送待处理的效果
 */
internal suspend fun loadAppStartApisCoroutine(viewModel: WelcomeViewModel): Unit {
    if (viewModel.isUpdateChecked.value) {
        viewModel.configJob = null
        return
    }
    val key = "launch".toString()
    val addToResultCache = StringKeyedCache.store(key)
    val repository = viewModel.userRepository
    val result: ResultState<*> = withContext(
        Dispatchers.Main,
        ) {
            LaunchConfigCoroutine(
            cacheKey = addToResultCache,
            repository = repository,
        )
    }
    // Any non-success result, not only an exception, ends the step with the error dialog.
    if (result !is ResultState.Success<*>) {
        viewModel.configJob = null
        viewModel.eventChannel.send(AppScreen.ErrorDialog)
        return
    }
    val settingData = result.data as SettingQueryInfo.SettingData.Setting
    val launchData = settingData.upgrade
    var catch: Boolean
    if (launchData != null) {
        AppUpgrade.buildVersion = launchData.build_version
        val buildVersion: Int = AppUpgrade.buildVersion
        var installedVersionCode = 0
        // If the package lookup fails, the installed version counts as 0, so any positive server
        // build version starts the upgrade.
        installedVersionCode = try {
            BaseApplication.appContext.getPackageManager()
                .getPackageInfo(BaseApplication.appContext.getPackageName(), 0).versionCode

        } catch (ignore: Exception) {
            0
        }

        // For example, server build 120 against installed 118 launches the upgrade coroutine on
        // viewModelScope and leaves isUpdateChecked false, while an equal or lower build marks the
        // check done.
        if (buildVersion > installedVersionCode) {
            val vm = viewModel.viewModelScope
            CoroutineBuilders.launch(vm, Dispatchers.Main, null, UpgradeCoroutine(launchData, viewModel, null), 2)
            catch = true
        } else {
            catch = false
        }
        if (!catch) {
            viewModel.isUpdateChecked.value = true
        }
    } else {
        viewModel.isUpdateChecked.value = true
    }
    viewModel.loadInitialData()
    // Account permission is checked only when area is 1 on a pad that is an Eye device; everywhere
    // else it is set as granted.
    if (AppSettings.area == 1 && BaseApplication.isPad() && EyeManager.getInstance().isEyeDevice()) {
        viewModel.checkAccountPermission()
    } else {
        viewModel.accountPermissionGranted.value = true
    }
    viewModel.requestNotificationPermission()
    val list = viewModel.pendingEffects
    viewModel.effectChannel.send(list)
    viewModel.configJob = null
}
