/*
 * User actions passed to InboxViewModel.onEvent, which logs or turns them into effects.
 */
package com.dratatix.tv.lib.v2.presentation.inbox

import com.braze.models.cards.Card

sealed interface InboxEvent {
    object BackClicked : InboxEvent
    data class CardClicked(val card: Card) : InboxEvent
    data class LogImpression(val card: Card) : InboxEvent
}
