/*
 * Drives a guide screen. content assembles region-specific images and localized texts once, when
 * the view model is built. onEvent turns screen events into uiState changes, tracking calls or
 * one-shot effects on events. viewOnCreate reports the current screen name and then loads whether
 * the user is a phone user into uiState. Page selections rewrite screenName, so the name
 * viewOnCreate tracks depends on which events came before it.
 */
package unnamed


import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dratatix.tv.lib.eye.EyeManager
import com.gallelio.pad.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class GuideViewModel(
    private val repository: UserRepository,
) : ViewModel(), PlaybackLifecycle {

    /**
     * The effects for the screen to carry out. With replay = 0, anything emitted while no
     * collector is active is dropped, not buffered.
     */
    val events = MutableSharedFlow<Effect>(replay = 0)

    /**
     * isPhone starts as null and stays so until the lookup launched by viewOnCreate completes.
     */
    val uiState = MutableStateFlow(GuideFragmentUiState())
    /**
     * Rewritten on every PageSelected event to the 1-based step; viewOnCreate reports it when not
     * on first launch.
     */
    var screenName = "Welcome - Step 1"
    /**
     * Reported instead of screenName by viewOnCreate whenever BaseApplication.isFirstLaunch is
     * true.
     */
    var deeplinkScreenName = "Welcome with deeplink - Step 1"

    override fun onStart() {
    }

    override fun onStop() {
    }

    /**
     * showPremiumButton defaults to false on first launch or on an eye device; copy() carries
     * whatever value was computed at construction forward unchanged.
     */
    data class GuideFragmentUiState(
        val isPhone: Boolean? = null,
        val showExitDialog: Boolean = false,
        val showPremiumButton: Boolean = !BaseApplication.isFirstLaunch && !EyeManager.getInstance().isEyeDevice(),
    )

    sealed interface Event {
        data object SubscribeButtonClicked : Event

        data class PageSelected(val selectedPageIndex: Int) : Event

        data object LaterButtonClicked : Event

        data object ConfirmButtonClicked : Event

        data object BackButtonClicked : Event

        data object ShowUsesTerm : Event

        data object ShowInfoCollection : Event

        data object MoveToHome : Event

        data object DialogCanceledDismissed : Event
    }

    sealed interface Effect {
        data object MoveToHome : Effect

        data object ShowUserCollectionInfo : Effect

        data object ShowUserTerms : Effect
    }

    /**
     * Evaluated once at construction from AppSettings.area and BaseApplication.language as they
     * are then; later changes to either do not rebuild it.
     */
    val content = run {
        val area = AppSettings.area
        // Language variant passed to the localized string lookup
        val languageType = when (area) {
            // Area 1 with Chinese gives variant 1, area 2 with Chinese gives 2 and area 4 with
            // Thai gives 4; every other combination, such as area 4 with English or area 5, falls
            // back to 3.
            1 -> if ("zh" == BaseApplication.language) 1 else 3
            2 -> if ("zh" == BaseApplication.language) 2 else 3
            4 -> if ("th" == BaseApplication.language) 4 else 3
            else -> 3
        }

        LayoutArrangement(

            imageRes = mutableListOf<Int>().apply {
                // Areas 1, 4 and 5 each get their own four images; every other area, including 2,
                // uses the sg set even though area 2 may get its own string variant.
                when (area) {
                    1 -> {
                        add(R.drawable.guide1_hk)
                        add(R.drawable.guide2_hk)
                        add(R.drawable.guide3_hk)
                        add(R.drawable.guide4_hk)
                    }
                    4 -> {
                        add(R.drawable.guide1_th)
                        add(R.drawable.guide2_th)
                        add(R.drawable.guide3_th)
                        add(R.drawable.guide4_th)
                    }
                    5 -> {
                        add(R.drawable.guide1_ph)
                        add(R.drawable.guide2_ph)
                        add(R.drawable.guide3_ph)
                        add(R.drawable.guide4_ph)
                    }
                    else -> {
                        add(R.drawable.guide1_sg)
                        add(R.drawable.guide2_sg)
                        add(R.drawable.guide3_sg)
                        add(R.drawable.guide4_sg)
                    }

                }

            },
            title = listOf(
                DefaultLocales.getLocalizedString(com.gallelio.pad.R.string.onboarding_tutorial_slide1_title, languageType),
                DefaultLocales.getLocalizedString(com.gallelio.pad.R.string.onboarding_tutorial_slide2_title, languageType),
                DefaultLocales.getLocalizedString(com.gallelio.pad.R.string.onboarding_tutorial_slide3_title, languageType),
                DefaultLocales.getLocalizedString(com.gallelio.pad.R.string.onboarding_tutorial_slide4_title, languageType),
                DefaultLocales.getLocalizedString(com.gallelio.pad.R.string.onboarding_tutorial_slide5_title, languageType),

                ),
            subTitle = listOf(
                DefaultLocales.getLocalizedString(com.gallelio.pad.R.string.onboarding_tutorial_slide1_msg, languageType),
                DefaultLocales.getLocalizedString(com.gallelio.pad.R.string.onboarding_tutorial_slide2_msg, languageType),
                DefaultLocales.getLocalizedString(com.gallelio.pad.R.string.onboarding_tutorial_slide3_msg, languageType),
                DefaultLocales.getLocalizedString(com.gallelio.pad.R.string.onboarding_tutorial_slide4_msg, languageType),
                DefaultLocales.getLocalizedString(com.gallelio.pad.R.string.onboarding_tutorial_slide5_msg, languageType),
            ),
            upgradeButton = DefaultLocales.getLocalizedString(com.gallelio.pad.R.string.onboarding_tutorial_upgrade_btn, languageType),
            skipButton = DefaultLocales.getLocalizedString(com.gallelio.pad.R.string.onboarding_tutorial_skip_btn, languageType),
            tnc = TncLinks(
                staticText = DefaultLocales.getLocalizedString(R.string.onboarding_tutorial_tnc, languageType),
                tncLink = DefaultLocales.getLocalizedString(R.string.onboarding_tutorial_tnc_link_terms, languageType),
                infoCollectionLink = DefaultLocales.getLocalizedString(R.string.onboarding_tutorial_tnc_link_pics, languageType),
            )
        )
    }

    data class TncLinks(
        val staticText: String,
        val tncLink: String,
        val infoCollectionLink: String,
    )

    data class LayoutArrangement(
        val imageRes: List<Int>,
        val title: List<String>,
        val subTitle: List<String>,
        val upgradeButton: String,
        val skipButton: String,
        val tnc: TncLinks,
    )

    /** What the guide screen reports: page changes, the exit dialog, and the ways on. */
    fun onEvent(event: Event) {
        /**
         * Effects are emitted inside launched viewModelScope coroutines, so onEvent returns at
         * once even while emit is suspended waiting for collectors.
         */
        when (event) {
            is Event.PageSelected -> {
                // The page index is 0-based, so PageSelected(2) sets and tracks "Welcome - Step
                // 3".
                screenName = "Welcome - Step ${event.selectedPageIndex + 1}"
                TrackingDimensions2.createEventFacade().screen_onBoarding(screenName)
            }
            // Back does not leave the screen; it only raises the exit dialog flag, which
            // DialogCanceledDismissed clears again.
            Event.BackButtonClicked -> uiState.value = uiState.value.copy(showExitDialog = true)
            Event.DialogCanceledDismissed -> uiState.value = uiState.value.copy(showExitDialog = false)
            Event.ShowUsesTerm -> viewModelScope.launch { events.emit(Effect.ShowUserTerms) }
            Event.ShowInfoCollection -> viewModelScope.launch { events.emit(Effect.ShowUserCollectionInfo) }
            // Four different user actions all end in the same MoveToHome effect.
            Event.MoveToHome, Event.LaterButtonClicked, Event.ConfirmButtonClicked, Event.SubscribeButtonClicked ->
                viewModelScope.launch { events.emit(Effect.MoveToHome) }
        }
    }

    override fun showIntroduction() {
        TrackingDimensions2.createEventFacade().screen_introduction()
    }

    override fun viewOnCreate() {
        // On first launch the deeplink name is tracked; otherwise screenName, which is step 1
        // unless a PageSelected arrived earlier.
        val mScreenName = if (BaseApplication.isFirstLaunch) deeplinkScreenName else screenName
        TrackingDimensions2.createEventFacade().screen_onBoarding(mScreenName)
        // isPhoneUser runs in a main-dispatcher coroutine; only isPhone is replaced in the copied
        // state once it returns.
        viewModelScope.launch(Dispatchers.Main) {
            val prevState = uiState.value
            val isPhone = repository.isPhoneUser()
            uiState.value =
                prevState.copy(
                    isPhone = isPhone
                )
        }
    }

}
