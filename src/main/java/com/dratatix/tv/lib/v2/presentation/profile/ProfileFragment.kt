/*
 * Hosts the profile screen as Compose content inside a fragment and turns the view model's one-off
 * effects into navigation. onCreateView builds a ComposeView whose content is
 * ProfileScreenContent. StateCollectorJob, given the fragment and that view, collects
 * viewModel.effects and hands each effect to NavigationEventHandler, which starts an activity,
 * moves within the navigation graph, sends a feedback email or shows a dialog. The view model is
 * the state shared between the screen and the handler, and branches that call findNavController
 * work only once the ComposeView sits in a navigation host's view tree.
 */
package com.dratatix.tv.lib.v2.presentation.profile

import unnamed.TrackingDimensions2
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.dratatix.tv.lib.view.dialog.ViuDialog
import com.gallelio.pad.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asSharedFlow
import unnamed.ActivityRegistry
import unnamed.BaseApplication
import unnamed.AppUrlHelper
import unnamed.AppSettings
import unnamed.DefaultLocales
import unnamed.LogoutConfirmListener
import unnamed.NavTransitions
import unnamed.ParentResultListener
import unnamed.ProfileScreenContent
import unnamed.ResourceUtils
import unnamed.UserUtils

class ProfileFragment : Fragment() {
    /**
     * Created lazily on first access and scoped to this fragment, so the screen content and the
     * effect collector read the same instance.
     */
    val viewModel: ProfileViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this fragment as lifecycle owner means results under the "dialogResult" key
        // reach ParentResultListener only while the fragment is at least started, and the listener
        // is removed when the fragment is destroyed.
        parentFragmentManager.setFragmentResultListener("dialogResult", this, ParentResultListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // Ties disposal of the composition to the view tree's lifecycle, which for a fragment is
        // its view lifecycle, so the content goes away with the view rather than with the
        // fragment.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            // The themed surface with the profile screen in it; ProfileSurfaceContent handles the
            // one-off navigation effects sent by the view model while the composition lasts.
            ProfileScreenContent(composeView, this@ProfileFragment).invoke(currentComposer, 0)
        }
        return composeView
    }

    internal class StateCollectorJob(
        private val fragment: ProfileFragment, private val view: ComposeView
    ) {

        /**
         * Suspends for as long as the calling coroutine lives: collecting a shared flow never
         * completes on its own, so it ends only by cancellation.
         */
        suspend fun collectNavigationEvents() {
            fragment.viewModel.effects.asSharedFlow().collect(NavigationEventHandler(view, fragment))
        }

        private class NavigationEventHandler(
            private val view: ComposeView, private val fragment: ProfileFragment
        ) : FlowCollector<ProfileEffect> {

            /**
             * Maps each effect case to a single UI action; the when covers every case of the
             * sealed interface, so a new case needs a branch here.
             */
            override suspend fun emit(value: ProfileEffect) {
                when (value) {
                    is ProfileEffect.ToLoginPage -> {
                        // The login graph id is looked up by name at runtime, and getIdentifier
                        // returns 0 when no such id exists in the app package.
                        val navGraphId = view.resources.getIdentifier(
                            "ul_nav_graph",
                            "id",
                            fragment.requireContext().packageName
                        )
                        // With id 0 the effect is dropped and nothing happens.
                        if (navGraphId != 0) {
                            // Only non-null fields become arguments; since action defaults to -1,
                            // it is sent as -1 unless a caller passes null explicitly.
                            val args = Bundle().apply {
                                value.eventLabel?.let { putString("eventLabel", it) }
                                value.action?.let { putInt("action", it) }
                                value.loginReferrer?.let { putString("login_referrer", it) }
                            }
                            NavTransitions.navigateWithSlide(view.findNavController(), navGraphId, args)
                        }
                    }

                    is ProfileEffect.ToUserInfo -> {
                        ResourceUtils.openActivity(ActivityRegistry.userInfoActivityClz)
                    }

                    is ProfileEffect.ToVipTransferPage -> {
                        val intent = Intent(
                            BaseApplication.instance,
                            ActivityRegistry.vipTransferActivityClz
                        )
                        // The payType field, 13 by default, goes in as the pay_type extra.
                        intent.putExtra("pay_type", value.payType)
                        ResourceUtils.startActivity(intent)
                    }

                    is ProfileEffect.ToDownload -> {
                        ResourceUtils.openActivity(ActivityRegistry.downloadActivityClz)
                    }

                    is ProfileEffect.ToHistory -> {
                        val intent = Intent(
                            BaseApplication.instance,
                            ActivityRegistry.UserCenterDetailActivityClz
                        )
                        // UserCenterDetailActivityClz serves several screens chosen by MENU_TYPE:
                        // 3 here for history, 1 for account detail, 9 for switching regions and 15
                        // for switching servers.
                        intent.putExtra("MENU_TYPE", 3)
                        ResourceUtils.startActivity(intent)
                    }

                    is ProfileEffect.ToAccountDetail -> {
                        val intent = Intent(
                            BaseApplication.instance,
                            ActivityRegistry.UserCenterDetailActivityClz
                        )
                        intent.putExtra("MENU_TYPE", 1)
                        ResourceUtils.startActivity(intent)
                    }

                    is ProfileEffect.ToTvLogin -> {
                        ResourceUtils.openActivity(ActivityRegistry.tvLoginActivityClz)
                    }

                    is ProfileEffect.ToSupport -> {
                        ResourceUtils.openActivity(ActivityRegistry.supportActivityClz)
                    }

                    is ProfileEffect.ToContactUsWebPage -> {
                        val intent = Intent(
                            BaseApplication.instance,
                            ActivityRegistry.doOpenWebActivityClz
                        )
                        intent.putExtra("DO_OPEN_TITLE", value.title)
                        intent.putExtra("DO_OPEN_URL", value.url)
                        ResourceUtils.startActivity(intent)
                    }

                    is ProfileEffect.ToWebWithToken -> {
                        val intent = Intent(
                            BaseApplication.instance,
                            ActivityRegistry.doOpenWebActivityClz
                        )
                        // Worked example: with server base B, country C, language id mapped to L
                        // and user id U, the URL is B?platform=android&country=C&lang=L&uid=U,
                        // with the query appended directly after the server string.
                        val url =
                            "${AppUrlHelper.getInstance().getCurrentServer()}?platform=android&country=${AppSettings.countryCode}" +
                                    "&lang=${DefaultLocales.localeOf(AppSettings.currentLanguageId)}&uid=${UserUtils.getUserId()}"
                        // Unlike ToContactUsWebPage, no DO_OPEN_TITLE extra is set here.
                        intent.putExtra("DO_OPEN_URL", url)
                        ResourceUtils.startActivity(intent)
                    }

                    is ProfileEffect.ToQrCode -> {
                        ResourceUtils.openActivity(ActivityRegistry.qrcodeActivityClz)
                    }

                    is ProfileEffect.ToSettings -> {
                        // Unlike the login graph, the settings graph id is a compile-time
                        // resource, so there is no missing-id check.
                        NavTransitions.navigateWithSlide(view.findNavController(), R.id.setting_nav_graph)
                    }

                    is ProfileEffect.ToSwitchRegions -> {
                        val intent = Intent(
                            BaseApplication.instance,
                            ActivityRegistry.UserCenterDetailActivityClz
                        )
                        intent.putExtra("MENU_TYPE", 9)
                        ResourceUtils.startActivity(intent)
                    }

                    is ProfileEffect.ToContactUs -> {
                        ResourceUtils.openActivity(ActivityRegistry.contactUsActivity)
                        // The analytics event fires after the activity start is requested.
                        TrackingDimensions2.createEventFacade().event_1viu_contact_us_clicked()
                    }

                    is ProfileEffect.ToLogList -> {
                        ResourceUtils.openActivity(com.dratatix.tv.lib.activity.LogListActivity::class.java)
                    }

                    is ProfileEffect.ToSwitchServer -> {
                        val intent = Intent(
                            BaseApplication.instance,
                            ActivityRegistry.UserCenterDetailActivityClz
                        )
                        intent.putExtra("MENU_TYPE", 15)
                        ResourceUtils.startActivity(intent)
                    }

                    is ProfileEffect.ToFeedbackEmail -> {
                        UserUtils.sendFeedbackEmail(view.context)
                    }

                    is ProfileEffect.ErrorDialog -> {
                        // Shown as a dialog destination of the current navigation graph.
                        NavTransitions.navigateWithDialog(view.findNavController(), R.id.errorDialogFragment)
                    }

                    is ProfileEffect.LogoutDialog -> {
                        // activity is null once the fragment is detached; in that case the effect
                        // is dropped and no dialog appears.
                        val activity = fragment.activity
                        if(activity != null) {
                            // All four texts come from string resources, and confirming hands
                            // control to LogoutConfirmListener with this fragment, while cancel
                            // has no listener here.
                            ViuDialog.Builder(activity).setTitle(
                                    ResourceUtils.getString(R.string.logout_dialog_title)
                                ).setContent(
                                    ResourceUtils.getString(R.string.logout_dialog_description)
                                ).setCancelButtonText(
                                    ResourceUtils.getString(R.string.logout_dialog_cancel_button)
                                ).setConfirmButtonText(
                                    ResourceUtils.getString(R.string.logout_dialog_confirm_button)
                                ).setConfirmListener(LogoutConfirmListener(fragment))
                                .build().showDialog()
                        }
                    }
                }
            }
        }
    }

}
