/*
 * Tablet startup screen that renders Compose content and turns one-shot view-model events into
 * navigation, dialogs and permission prompts. onCreate stores the attribution ID and registers a
 * dialog result listener. onViewCreated starts two collectors that run only while the view is at
 * least STARTED: one for screen events and one for permission lists. Permission and Settings
 * results are passed back to the view model, which decides what to emit next. Subclasses supply
 * the view model.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.appsflyer.AppsFlyerLib
import com.dratatix.tv.lib.view.dialog.ViuDialog
import com.gallelio.pad.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class WelcomeFragment: BaseFragment(){

    /**
     * Assigned only when an UpgradeDialog event arrives. Both navigation branches check
     * isInitialized first, because reading it while unset throws.
     */
    lateinit var updateDialog: AppUpgradeDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            // The UID call may return null. In that case, or with no attached context, nothing is
            // stored.
            AppsFlyerLib.getInstance().getAppsFlyerUID(it)?.let { appsFlyerId ->
                viewModel.preferenceStore.put(appsFlyerId, "appsFlyerId")
            }
        }
        // Because the listener is tied to this fragment's lifecycle, it is removed when the
        // fragment is destroyed.
        parentFragmentManager.setFragmentResultListener("dialogResult", this, StartDialogResultListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle owner is destroyed rather than
            // when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AdditionalStartupAction(this@WelcomeFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on each return. Events sent while the view is stopped are received only after it starts
        // again.
        viewLifecycleOwner.lifecycleScope.launch(context = Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
                // receiveAsFlow hands each event to one collector once. A restarted collector does
                // not get already-received events again.
                viewModel.eventChannel.receiveAsFlow().collect{
                    when (it) {
                        AppScreen.HomeDestination -> {
                            ResourceUtils.startActivity(ActivityRegistry.mainActivityClz)
                            requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                            // update runs only when the view model is initialized and an upgrade
                            // dialog was created earlier.
                            if (viewModel.initialized && this@WelcomeFragment::updateDialog.isInitialized){
                                updateDialog.update()
                            }
                        }
                        AppScreen.GuideDestination -> {
                            // Pops the welcome destination inclusively, so Back from the guide
                            // does not return here.
                            findNavController().navigate(
                                    R.id.guideFragment,
                                    args = null,
                                    NavOptions.Builder()
                                            .setPopUpTo(R.id.welcomeFragment, true)
                                            .setEnterAnim(R.anim.fade_in)
                                            .setExitAnim(R.anim.fade_out)
                                            .setPopEnterAnim(R.anim.fade_in)
                                            .setPopExitAnim(R.anim.fade_out)
                                            .build()
                            )
                            if (viewModel.initialized && this@WelcomeFragment::updateDialog.isInitialized){
                                updateDialog.update()
                            }
                        }
                        is AppScreen.UpgradeDialog -> {
                            // Each upgrade event replaces the stored dialog, so later update calls
                            // reach the newest one. isForceUpgrade drives both isAutoFill and
                            // showDialog.
                            updateDialog = AppUpgradeDialog(
                                    fragment = this@WelcomeFragment,
                                    message = it.message,
                                    upgradeUrl = it.upgradeUrl,
                                    isAutoFill = it.isForceUpgrade
                            )
                            updateDialog.showDialog(requireActivity(), it.isForceUpgrade)
                        }
                        AppScreen.MaintenanceDialog -> {
                            // The maintenance, no-service and error events each open their dialog
                            // destination through the same helper.
                            NavTransitions.navigateWithDialog(findNavController(), R.id.maintenanceDialogFragment)
                        }
                        AppScreen.NoServiceDialog -> {
                            NavTransitions.navigateWithDialog(findNavController(), R.id.noServiceDialogFragment)
                        }
                        AppScreen.ErrorDialog -> {
                            NavTransitions.navigateWithDialog(findNavController(), R.id.errorDialogFragment)
                        }
                        AppScreen.AccountPermissionDeniedDialog -> {
                            // Shown only while an activity is attached. Confirm opens this app's
                            // system settings page, and cancel finishes the activity.
                            activity?.let { currentActivity ->
                                ViuDialog.Builder(activity)
                                        .setTitle(ResourceUtils.getString(R.string.permission_denied_dialog_title))
                                        .setContent(ResourceUtils.getString(R.string.permission_denied_dialog_desc_tablet))
                                        .setConfirmButtonText(ResourceUtils.getString(R.string.sidemenu_setting))
                                        .setCancelButtonText(ResourceUtils.getString(R.string.permission_denied_dialog_btn_exit))
                                        .setConfirmListener {
                                            // A package: URI built from this app's package name
                                            // targets its own details page, where denied
                                            // permissions can be granted.
                                            val intent = Intent(
                                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                    "package:${requireActivity().packageName}".toUri()
                                            )

                                            // Launched through settingsLauncher so that returning
                                            // from Settings reaches onSettingsResult.
                                            settingsLauncher.launch(intent)
                                        }
                                        .setCancelListener { currentActivity.finish() }
                                        .build()
                                        .showDialog()
                            }
                        }
                    }
                }
            }
        }

        // Each list from the effect channel becomes one multi-permission request, whose answer
        // arrives in onPermissionsResult.
        viewLifecycleOwner.lifecycleScope.launch(context = Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
                viewModel.effectChannel.receiveAsFlow().collect{
                    permissionLauncher.launch(it.toTypedArray())
                }
            }
        }
    }

    /**
     * Supplied by subclasses. It is read already in onCreate, so it must be usable by then.
     */
    abstract val viewModel: WelcomeViewModelTablet

    //region permission startup action

    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        // all returns true for an empty map, so an answer with no entries counts as granted. For
        // example, {A=true, B=false} goes to onPermissionDenied.
        if (permissions.all { it.value }) {
            viewModel.onCreate(isMobile = false)
        } else {
            viewModel.onPermissionDenied()
        }
    }

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment reaches CREATED.
     */
    val permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        onPermissionsResult(permissions)
    }

    /**
     * The result code from Settings is not inspected, and onSettingsResult only notifies the view
     * model.
     */
    val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // Handle result from Settings screen when user is back to app
        onSettingsResult(result)
    }

    private fun onSettingsResult(result: ActivityResult) {
        viewModel.onPermissionSettingsResult()
    }

    //endregion
}
