/*
 * Covers the inbox as a Compose screen and through its view model. The screen tests render
 * InboxScreen from an InboxState and use Compose's finders to check text and send taps. The
 * view-model tests push ContentCardsUpdatedEvent through ContentCardsSubscriber, or send a
 * CardClicked event, and read uiState or the effects flow. The cards are built from JSON with the
 * short keys that Braze's content-card feed uses, and only the view-model tests run under
 * BaseApplication.
 */
package com.gallelio.pad.profile

import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.viewModelScope
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.models.cards.Card
import com.braze.models.cards.ControlCard
import com.braze.models.cards.ImageOnlyCard
import com.braze.models.cards.TextAnnouncementCard
import com.dratatix.tv.lib.v2.presentation.inbox.InboxEffect
import com.dratatix.tv.lib.v2.presentation.inbox.InboxEvent
import com.dratatix.tv.lib.v2.presentation.inbox.InboxScreen
import com.dratatix.tv.lib.v2.presentation.inbox.InboxViewModel
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.BaseApplication
import unnamed.ContentCardsSubscriber
import unnamed.InboxState

/** The inbox lists the content cards it is given, and a tap reports that card. */
@RunWith(RobolectricTestRunner::class)
class InboxScreenTest {
    @get:Rule
    val compose = createComposeRule()

    /** A text announcement as Braze's content-card feed sends it (its short keys). */
    private fun card(id: String, title: String, description: String): Card = TextAnnouncementCard(
        JSONObject().put("id", id).put("tp", "text_announcement").put("ca", 1_700_000_000L).put("ea", -1)
            .put("tt", title).put("ds", description)
    )

    @Test
    fun listsItsCardsAndReportsATappedOne() {
        val cards = listOf(card("c1", "New episodes", "Harbour Lights is back"), card("c2", "Welcome", "Your inbox"))
        val events = mutableListOf<InboxEvent>()
        // The trailing lambda is the screen's event sink, and each event is appended in the order
        // it arrives.
        compose.setContent { InboxScreen(InboxState(isPlainMode = false, cards = cards)) { events.add(it) } }

        compose.onNodeWithText("Harbour Lights is back").assertExists()
        compose.onNodeWithText("Welcome").assertExists()
        compose.onNodeWithText("Welcome").performClick()

        // filterIsInstance ignores other kinds of event, and single() requires exactly one click,
        // on the second card.
        assertEquals(InboxEvent.CardClicked(cards[1]), events.filterIsInstance<InboxEvent.CardClicked>().single())
    }

    @Test
    @Config(application = BaseApplication::class)
    fun aCardUpdateReplacesTheListKeepingOnlyTheKindsShown() {
        val viewModel = InboxViewModel()
        val subscriber = ContentCardsSubscriber(viewModel)
        // The first update carries one card for user u1; the second, later update must replace it
        // rather than add to it.
        subscriber.trigger(ContentCardsUpdatedEvent(listOf(card("old", "Old", "Gone")), "u1", 1_700_000_000L, false))
        // A control card built from its JSON, with null for the constructor's remaining arguments.
        val control = ControlCard(JSONObject().put("id", "ctl").put("tp", "control").put("ca", 1_700_000_000L).put("ea", -1), null, null, null)
        val shown = card("c3", "Tonight", "Live at eight")

        subscriber.trigger(ContentCardsUpdatedEvent(listOf(control, shown), "u1", 1_700_000_100L, false))

        // Only c3 is left, because the old card went with the replacement and the control card is
        // not a kind the list keeps.
        assertEquals(listOf("c3"), viewModel.uiState.value.cards.map { it.id })
    }

    @Test
    fun thePlainListShowsAnImageCardThatCameWithoutAnAspectRatio() {
        // An image card with no aspect-ratio key in its JSON.
        val image = ImageOnlyCard(
            JSONObject().put("id", "c4").put("tp", "banner_image").put("ca", 1_700_000_000L).put("ea", -1).put("i", "")
        )
        compose.setContent {
            InboxScreen(InboxState(isPlainMode = true, cards = listOf(image, card("c5", "Welcome", "Your inbox")))) {}
        }

        // The check passes only if the plain list still renders the text card that comes after the
        // image card.
        compose.onNodeWithText("Welcome").assertExists()
    }

    @Test
    @Config(application = BaseApplication::class)
    fun aTappedCardWithAnExtraOtherThanParamsOpensItsUrl() {
        val viewModel = InboxViewModel()
        val effects = mutableListOf<InboxEffect>()
        // The collector is started before the click so that no effect is missed; it runs on the
        // main looper, which the idle below drains.
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects.add(it) } }
        val offer = TextAnnouncementCard(
            JSONObject().put("id", "c6").put("tp", "text_announcement").put("ca", 1_700_000_000L).put("ea", -1)
                .put("tt", "Spring offer").put("ds", "Two months at half price")
                .put("u", "https://www.example.com/offer").put("e", JSONObject().put("campaign", "spring"))
        )

        viewModel.onEvent(InboxEvent.CardClicked(offer))
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one effect is expected, opening the card's URL.
        assertEquals(listOf(InboxEffect.OpenWebView(false, "https://www.example.com/offer")), effects)
    }
}
