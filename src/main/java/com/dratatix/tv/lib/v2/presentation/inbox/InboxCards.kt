/*
 * Renders the inbox screen and one composable for each card type it supports: image-only,
 * captioned image, short news and text announcement, using card models from com.braze. InboxScreen
 * reads the cards and the plain-mode flag from InboxState, then picks a full or a compact
 * composable for each card by its cardType. Tapping a card, or its link button, sends
 * InboxEvent.CardClicked through the shared onAction callback. CardLazyColumn also gets a callback
 * that sends InboxEvent.LogImpression for a card. Every card except the full image-only layout
 * wraps its content in a Box with PinnedBadge drawn after it, so the pin icon overlays the
 * top-right corner.
 */
package com.dratatix.tv.lib.v2.presentation.inbox

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.braze.enums.CardType
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.braze.models.cards.ImageOnlyCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import com.gallelio.pad.R
import unnamed.CardLazyColumn
import unnamed.CommonTopBar
import unnamed.InboxBackButton
import unnamed.InboxState
import unnamed.NetworkImage

// Card Item Composables

/**
 * Display domain label for cards with URLs
 */
@Composable
fun DomainLabel(
    onAction: (InboxEvent) -> Unit,
    card: Card,
) {
    // Prefers the card's domain and falls back to its url. A captioned card with a null domain and
    // url "x" shows "x". Card types without a link field show an empty string. Each branch casts
    // to the class that matches its type tag.
    val domain = when (card.cardType) {
        CardType.CAPTIONED_IMAGE -> (card as CaptionedImageCard).domain ?: (card as CaptionedImageCard).url ?: ""
        CardType.SHORT_NEWS -> (card as ShortNewsCard).domain ?: (card as ShortNewsCard).url ?: ""
        CardType.TEXT_ANNOUNCEMENT -> (card as TextAnnouncementCard).domain ?: (card as TextAnnouncementCard).url ?: ""
        else -> ""
    }

    // Its click sends the same CardClicked event as tapping the card body, so the button and the
    // card lead to one action.
    Button(
        onClick = { onAction(InboxEvent.CardClicked(card)) },
        modifier = Modifier
            .padding(top = 10.dp)
            .height(35.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(50.dp),
        colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.viu_yellow)),
    ) {
        Text(text = domain)
    }
}

/**
 * Captioned Image Card - full version
 */
@Composable
fun CaptionedImageCardItem(
    card: CaptionedImageCard,
    onAction: (InboxEvent) -> Unit,
) {
    // The Box stacks its children, so PinnedBadge, which is composed after the Column, draws over
    // the card instead of below it.
    Box {
        Column(
            modifier = Modifier
                .clickable { onAction(InboxEvent.CardClicked(card)) }
                .fillMaxWidth()
                .background(Color(0xFF1E1B16), RoundedCornerShape(12.dp))
                .padding(10.dp)
        ) {
            // Both children have weight 1f, so the image and the text each get half of the row's
            // width.
            Row {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // maxOf keeps the ratio at 1.77 or wider and always above zero, as Compose's
                    // aspectRatio requires. A card ratio of 1.0 or 0 becomes 1.77, while 2.5 stays
                    // 2.5.
                    NetworkImage(
                        card.imageUrl,
                        "",
                        Modifier
                            .clip(RoundedCornerShape(5.dp))
                            .aspectRatio(maxOf(card.aspectRatio, 1.77f)),
                        ContentScale.Fit
                    )
                }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 10.dp)
                ) {
                    Text(
                        text = card.title,
                        style = TextStyle(color = Color(0xFFE9E1D8), fontSize = 16.sp),
                    )
                    Text(
                        text = card.description,
                        modifier = Modifier.padding(top = 10.dp),
                        style = TextStyle(color = Color(0xFFE9E1D8), fontSize = 14.sp),
                    )
                }
            }
            // The link button appears only when url is non-null and non-empty. The url value
            // itself is not passed on, because DomainLabel reads the domain first.
            card.url?.takeIf { it.isNotEmpty() }?.let { DomainLabel(onAction, card) }
        }
        PinnedBadge(card.isPinned)
    }
}

/**
 * Captioned Image Card - compact/plain version
 */
@Composable
fun CaptionedImageCardCompact(
    card: CaptionedImageCard,
    onAction: (InboxEvent) -> Unit,
) {
    Box {
        Column(
            modifier = Modifier
                .clickable { onAction(InboxEvent.CardClicked(card)) }
                .background(Color(0xFF1E1B16), RoundedCornerShape(12.dp))
                .padding(10.dp)
        ) {
            // In the compact layout the image spans the full width above the text, instead of
            // sharing a row with it.
            NetworkImage(
                card.imageUrl,
                "",
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp)),
                ContentScale.FillHeight
            )
            Text(
                text = card.title,
                modifier = Modifier.padding(top = 10.dp),
                style = TextStyle(color = Color(0xFFE9E1D8), fontSize = 16.sp),
            )
            Text(
                text = card.description,
                modifier = Modifier.padding(top = 10.dp),
                style = TextStyle(color = Color(0xFFE9E1D8), fontSize = 14.sp),
            )
            card.url?.takeIf { it.isNotEmpty() }?.let { DomainLabel(onAction, card) }
        }
        PinnedBadge(card.isPinned)
    }
}

/**
 * News Card - full version (shared composable for ShortNewsCard and TextAnnouncementCard)
 */
@Composable
fun ShortNewsCardItem(
    card: Card,
    onAction: (InboxEvent) -> Unit,
) {
    // Any card that is not SHORT_NEWS is cast to TextAnnouncementCard. Callers must therefore pass
    // only SHORT_NEWS or TEXT_ANNOUNCEMENT cards, because any other type fails the cast. A null
    // title becomes "".
    val title = when (card.cardType) {
        CardType.SHORT_NEWS -> (card as ShortNewsCard).title ?: ""
        else -> (card as TextAnnouncementCard).title ?: ""
    }
    val description = when (card.cardType) {
        CardType.SHORT_NEWS -> (card as ShortNewsCard).description
        else -> (card as TextAnnouncementCard).description
    }

    Box {
        Column(
            modifier = Modifier
                .clickable { onAction(InboxEvent.CardClicked(card)) }
                .fillMaxWidth()
                .background(Color(0xFF1E1B16), RoundedCornerShape(12.dp))
                .padding(10.dp)
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Only short news cards have an image. Text announcements show the text column
                // alone.
                if (card.cardType == CardType.SHORT_NEWS) {
                    // ContentScale.None draws the image at its own size. The 200dp box and the
                    // clip trim whatever falls outside it.
                    NetworkImage(
                        (card as ShortNewsCard).imageUrl,
                        "",
                        Modifier
                            .size(200.dp, 200.dp)
                            .clip(RoundedCornerShape(5.dp)),
                        ContentScale.None
                    )
                }
                // fillMaxWidth lets the text take the rest of the row after the image and the 10dp
                // gap.
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = title,
                        style = TextStyle(color = Color(0xFFE9E1D8), fontSize = 16.sp),
                    )
                    Text(
                        text = description,
                        modifier = Modifier.padding(top = 10.dp),
                        style = TextStyle(color = Color(0xFFE9E1D8), fontSize = 14.sp),
                    )
                }
            }
            card.url?.takeIf { it.isNotEmpty() }?.let { DomainLabel(onAction, card) }
        }
        PinnedBadge(card.isPinned)
    }
}

/**
 * News Card - compact/plain version (shared composable for ShortNewsCard and TextAnnouncementCard)
 */
@Composable
fun SmallNewsCardItem(
    card: Card,
    onAction: (InboxEvent) -> Unit,
) {
    // Follows the same rule as the full news layout: a type other than SHORT_NEWS is treated as a
    // text announcement, and a null title becomes "".
    val title = when (card.cardType) {
        CardType.SHORT_NEWS -> (card as ShortNewsCard).title ?: ""
        else -> (card as TextAnnouncementCard).title ?: ""
    }
    val description = when (card.cardType) {
        CardType.SHORT_NEWS -> (card as ShortNewsCard).description
        else -> (card as TextAnnouncementCard).description
    }

    Box {
        Column(
            modifier = Modifier
                .clickable { onAction(InboxEvent.CardClicked(card)) }
                .fillMaxWidth()
                .background(Color(0xFF1E1B16), RoundedCornerShape(12.dp))
                .padding(10.dp)
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                if (card.cardType == CardType.SHORT_NEWS) {
                    // Shows a 100dp thumbnail, half the size used in the full news layout, and
                    // likewise does not scale the image.
                    NetworkImage(
                        (card as ShortNewsCard).imageUrl,
                        "",
                        Modifier
                            .size(100.dp, 100.dp)
                            .clip(RoundedCornerShape(5.dp)),
                        ContentScale.None
                    )
                }
                Column {
                    Text(
                        text = title,
                        style = TextStyle(color = Color(0xFFE9E1D8), fontSize = 16.sp),
                    )
                    Text(
                        text = description,
                        modifier = Modifier.padding(top = 10.dp),
                        style = TextStyle(color = Color(0xFFE9E1D8), fontSize = 14.sp),
                    )
                }
            }
            card.url?.takeIf { it.isNotEmpty() }?.let { DomainLabel(onAction, card) }
        }
        PinnedBadge(card.isPinned)
    }
}

/**
 * Empty state message
 */
@Composable
fun EmptyInboxMessage() {
    // fillMaxSize together with Alignment.Center places the message in the middle of the space its
    // parent gives it.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Text(
            text = stringResource(R.string.inbox_no_message),
            modifier = Modifier.align(Alignment.Center),
            style = TextStyle(color = colorResource(R.color.text_color), fontSize = 18.sp)
        )
    }
}

/**
 * Image Only Card
 */
@Composable
fun ImageOnlyCardItem(
    card: ImageOnlyCard,
    onAction: (InboxEvent) -> Unit,
) {
    // The image Box and the Spacer each have weight 1f, so the image fills only the left half of
    // the row.
    Row {
        Box(
            modifier = Modifier.weight(1f)
        ) {
            Column(
                modifier = Modifier
                    .clickable { onAction(InboxEvent.CardClicked(card)) }
                    .background(Color(0xFF1E1B16), RoundedCornerShape(12.dp))
            ) {
                // Uses the same 1.77 floor on the ratio as the full captioned card, so a 0 or
                // narrow ratio still yields a valid, wide frame.
                NetworkImage(
                    card.imageUrl,
                    "",
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .aspectRatio(maxOf(card.aspectRatio, 1.77f)),
                    ContentScale.Fit
                )
                // Here the badge is inside the Column, so it takes its own slot after the image
                // instead of overlaying a Box.
                PinnedBadge(card.isPinned)
            }
        }
        Spacer(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
        )
    }
}

/**
 * Image Only Card - plain mode
 */
@Composable
fun ImageOnlyCardPlain(
    card: ImageOnlyCard,
    onAction: (InboxEvent) -> Unit,
) {
    Box {
        Column(
            modifier = Modifier
                .clickable { onAction(InboxEvent.CardClicked(card)) }
                .background(Color(0xFF1E1B16), RoundedCornerShape(12.dp))
        ) {
            NetworkImage(
                card.imageUrl,
                "",
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .aspectRatio(card.aspectRatio.takeIf { it > 0f } ?: 1.77f),
                ContentScale.Fit
            )
            PinnedBadge(card.isPinned)
        }
    }
}


/**
 * Builds the whole inbox: a top bar, an empty-state message when there are no cards, and a lazy
 * list that sends each card to the composable for its type and mode.
 */
@Composable
fun InboxScreen(
    state: InboxState,
    onAction: (InboxEvent) -> Unit,
) {
    val cards = state.cards

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        val listState = rememberLazyListState()

        // The key is the card count, so the effect runs again only when the number of cards
        // changes. It then jumps back to the top. A list replaced by another of the same size
        // keeps its scroll position.
        LaunchedEffect(cards.size) {
            if (cards.isNotEmpty()) {
                listState.scrollToItem(0)
            }
        }

        Column(
            modifier = Modifier.background(colorResource(R.color.black))
        ) {
            // isPlainMode is nullable. The divider shows only when it is exactly false, while the
            // card branches use plain layouts only when it is exactly true. A null value therefore
            // gives no divider and the full layouts.
            CommonTopBar(
                showNavigationIcon = true,
                showDivider = state.isPlainMode == false,
                navigationIcon = { InboxBackButton(onAction) },
                actions = {},
                title = stringResource(R.string.inbox_title),
            )
            // Empty State
            if (cards.isEmpty()) {
                // The list below is still composed when this message shows, so both sit in the
                // same Column.
                EmptyInboxMessage()
            }

            // Keeps the last card clear of the navigation bar
            val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 10.dp

            // The arguments are positional. The final lambda before the content block maps a card
            // to a LogImpression event; when it is called depends on CardLazyColumn.
            CardLazyColumn(
                Modifier.fillMaxSize(),
                listState,
                PaddingValues(10.dp, 10.dp, 10.dp, bottomPadding),
                Arrangement.spacedBy(10.dp),
                null,
                null,
                false,
                cards,
                { card: Card -> onAction(InboxEvent.LogImpression(card)) },
            ) {
                // Each card is routed by its cardType tag, and the casts rely on that tag matching
                // the model class. Card types outside these four branches render nothing.
                items(cards) { card ->
                    when (card.cardType) {
                        CardType.IMAGE -> {
                            // A plain-mode image card keeps its own positive ratio and fills the
                            // full width, instead of taking the half-width layout.
                            if (state.isPlainMode == true) ImageOnlyCardPlain(card as ImageOnlyCard, onAction)
                            else ImageOnlyCardItem(card as ImageOnlyCard, onAction)
                        }
                        CardType.CAPTIONED_IMAGE -> {
                            if (state.isPlainMode == true) CaptionedImageCardCompact(card as CaptionedImageCard, onAction)
                            else CaptionedImageCardItem(card as CaptionedImageCard, onAction)
                        }
                        CardType.SHORT_NEWS -> {
                            if (state.isPlainMode == true) SmallNewsCardItem(card, onAction)
                            else ShortNewsCardItem(card, onAction)
                        }
                        // Text announcements reuse the news composables, which skip the image and
                        // read the title and description from TextAnnouncementCard.
                        CardType.TEXT_ANNOUNCEMENT -> {
                            if (state.isPlainMode == true) SmallNewsCardItem(card, onAction)
                            else ShortNewsCardItem(card, onAction)
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}

/**
 * Draws the pin icon for pinned cards and nothing for the others, so callers can invoke it
 * unconditionally.
 */
@Composable
fun PinnedBadge(isPinned: Boolean) {
    if (isPinned) {
        // zIndex(1f) raises the badge above earlier siblings in the same parent, which keeps it
        // over the card content inside the overlay Boxes.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(1f)
        ) {
            // The modifiers apply in order. The offset moves the icon 8dp right and 8dp up so it
            // overhangs the card's top-right corner. The 70dp size minus 4dp padding on each side
            // leaves 62dp for the drawn icon.
            Image(
                painter = painterResource(R.drawable.pin_to_top_icon),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clip(RoundedCornerShape(10.dp))
                    .offset(8.dp, (-8).dp)
                    .size(70.dp)
                    .padding(4.dp)
            )
        }
    }
}
