package unnamed;

import com.braze.enums.CardType;
import com.braze.events.ContentCardsUpdatedEvent;
import com.braze.events.IEventSubscriber;
import com.braze.models.cards.Card;
import com.braze.ui.contentcards.BrazeContentCardUtils;
import com.dratatix.tv.lib.v2.presentation.inbox.InboxViewModel;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ContentCardsSubscriber implements IEventSubscriber<ContentCardsUpdatedEvent> {
    public final InboxViewModel host;

    public ContentCardsSubscriber(final InboxViewModel host) {
        this.host = host;
    }

    /**
     * Each update rebuilds the whole card list from every card in the event, so earlier cards are
     * not kept.
     */
    public final void trigger(final ContentCardsUpdatedEvent event) {
        final ArrayList<Card> cards = new ArrayList<>();
        // Only image, captioned image, short news and text announcement cards are shown
        for (final Card card : event.getAllCards()) {
            final CardType type = card.getCardType();
            if (type != CardType.IMAGE && type != CardType.CAPTIONED_IMAGE
                    && type != CardType.SHORT_NEWS && type != CardType.TEXT_ANNOUNCEMENT) {
                continue;
            }
            cards.add(card);
        }
        final MutableStateFlow<InboxState> uiState = this.host.uiState;
        // The filtered cards pass through default card handling and replace the cards in the
        // current state.
        final InboxState state = uiState.getValue();
        uiState.setValue(state.copy(state.isPlainMode(), BrazeContentCardUtils.INSTANCE.defaultCardHandling(cards)));
    }
}
