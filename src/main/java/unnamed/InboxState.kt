package unnamed

import com.braze.models.cards.Card

/**
 * What the inbox shows: the content cards and, once known, whether the plain (phone) layout is used.
 */
data class InboxState(
    val isPlainMode: Boolean? = null,
    val cards: List<Card> = emptyList(),
)
