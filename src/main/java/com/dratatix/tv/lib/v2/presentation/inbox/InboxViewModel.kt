/*
 * Loads content cards through the Braze SDK, holds the inbox UI state and turns UI events into
 * one-off effects. viewOnCreate must run before onDestroy, which removes the subscription it adds.
 * Clicks pick an effect from the card's first extra or its URL, emitted on a shared flow the
 * fragment collects.
 */
package com.dratatix.tv.lib.v2.presentation.inbox


import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.models.cards.Card
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.AnalyticsReporter
import unnamed.BaseApplication
import unnamed.ContentCardsSubscriber
import unnamed.InboxState
import unnamed.PlaybackLifecycle
import unnamed.UserRepository

/**
 * Every parameter has a default, so Kotlin also generates the no-argument constructor the default
 * ViewModel factory needs.
 */
class InboxViewModel(
    private val context: BaseApplication = BaseApplication.instance,
    private val dataSource: UserRepository = UserRepository()
) : ViewModel(), PlaybackLifecycle {

    /**
     * Mutable through this public field; getStateFlow gives a read-only view of the same flow.
     */
    @JvmField val uiState = MutableStateFlow(InboxState())
    fun getStateFlow() = uiState.asStateFlow()

    /**
     * No replay or buffer, so an emit made while nothing collects returns at once and that effect
     * is lost.
     */
    private val effectsFlow = MutableSharedFlow<InboxEffect>()
    val effects: SharedFlow<InboxEffect>
        get() = effectsFlow.asSharedFlow()

    override fun onStart() = Unit
    override fun onStop() = Unit

    override fun viewOnCreate() {
        // Copies the current state so only isPlainMode changes.
        viewModelScope.launch(Dispatchers.Main) {
            uiState.value = uiState.value.copy(
                isPlainMode = dataSource.isPhoneUser()
            )
        }

        Braze.getInstance(context).deviceId

        // Kept in a field so onDestroy removes this same instance. Calling onDestroy
        // before viewOnCreate throws, because the field is lateinit.
        contentCardsUpdatedSubscriber = ContentCardsSubscriber(this)

        // Subscribing before the refresh request means the refreshed cards already have a
        // listener.
        Braze.getInstance(context).subscribeToContentCardsUpdates(contentCardsUpdatedSubscriber)
        Braze.getInstance(context).requestContentCardsRefresh()
    }

    override fun onDestroy() {
        Braze.getInstance(context).removeSingleSubscription(contentCardsUpdatedSubscriber, ContentCardsUpdatedEvent::class.java)
    }

    private lateinit var contentCardsUpdatedSubscriber: ContentCardsSubscriber

    fun onEvent(event: InboxEvent) {
        when (event) {
            is InboxEvent.BackClicked -> {
                viewModelScope.launch {
                    effectsFlow.emit(InboxEffect.PopFragment)
                }
            }
            is InboxEvent.CardClicked -> handleCardClick(event.card)
            is InboxEvent.LogImpression -> event.card.logImpression()
        }
    }

    private fun handleCardClick(card: Card) {
        // Logged first, so a click is counted even when the steps below stop early.
        card.logClick()

        card.isClicked
        card.url

        // Only the first extra is checked; a "params" extra keeps the URL from being opened.
        val isClickedAny = card.extras.entries.firstOrNull()?.let {
            val key = it.key
            val value = it.value

            // Example: extras {params=abc} call parseParam("abc"), emit CloseActivity and give
            // true; an empty map gives null and any other first key gives false, and both go on to
            // the URL.
            when (key) {
                "params" -> {
                    AnalyticsReporter.parseParam(value)
                    viewModelScope.launch {
                        effectsFlow.emit(InboxEffect.CloseActivity)
                    }
                    true
                }
                else -> {
                    false
                }
            }
        }

        // True means the card's first extra had the key "params". Only that case
        // stops here.
        if (isClickedAny == true) return

        val uri = card.url ?: return

        // "http" also matches "https"; the card's openUriInWebView flag chooses in-app or external
        // opening, and URLs with neither prefix do nothing.
        if (uri.startsWith("http")) {
            viewModelScope.launch {
                effectsFlow.emit(
                    InboxEffect.OpenWebView(
                        inside = card.openUriInWebView,
                        url = uri
                    )
                )
            }
        } else if (uri.startsWith("viu")) {
            // Always sent with inside false, so the fragment opens it through ACTION_VIEW.
            viewModelScope.launch {
                effectsFlow.emit(InboxEffect.OpenWebView(false, uri))
            }
        }
    }
}
