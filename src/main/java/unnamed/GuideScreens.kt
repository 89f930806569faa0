/*
 * Builds the onboarding guide screen in Compose. It stacks a status-bar spacer, a swipeable pager
 * of image, title and subtitle pages with dot indicators, a dark footer with one or two pill
 * buttons and a privacy line, and a navigation-bar spacer. Page content comes from a
 * LayoutArrangement whose lists share one page index, and layout choices come from the UiState
 * flags isPhone, showPremiumButton and showExitDialog. None of these composables changes state
 * itself: the clicks, swipes and back presses handled here are passed up through onEvent as Event2
 * values for the caller to act on.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gallelio.pad.R
import unnamed.GuideViewModel.Event as Event2
import unnamed.GuideViewModel.GuideFragmentUiState as UiState
import unnamed.GuideViewModel.LayoutArrangement
import unnamed.GuideViewModel.TncLinks as PrivacyTextInfo

@Composable
fun GuidePageItem(page: Int, arrangement: LayoutArrangement) {
    // All three lists are read at the same index, while the page count comes from imageRes size in
    // GuidePagerContent, so title and subTitle need at least as many entries as imageRes.
    val imageId = arrangement.imageRes[page]
    val title = arrangement.title[page]
    val message = arrangement.subTitle[page]
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image gets weight(1f), so it takes whatever height is left after the text column is
        // measured and the text keeps its natural size. The description is 1-based, so page 0
        // reads "page number 1".
        Image(
            painter = painterResource(id = imageId),
            contentDescription = "page number " + (page + 1),
            modifier = Modifier
                .testTag("iv_guide")
                .fillMaxWidth()
                .padding(16.dp, 24.dp, 16.dp, 0.dp)
                .align(Alignment.CenterHorizontally)
                .weight(1f)
        )
        // Arrangement.Bottom keeps the title and description packed together under the image.
        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title
            Text(
                text = title,
                modifier = Modifier
                    .testTag("tv_guide_title")
                    .padding(0.dp, 10.dp, 0.dp, 10.dp),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )

            // Description
            Text(
                text = message,
                modifier = Modifier
                    .testTag("tv_guide_msg")
                    .padding(0.dp, 0.dp, 0.dp, 20.dp),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

@Composable
fun PageIndicator(
    pageCount: Int,
    pagerState: PagerState
) {
    // The row uses the same amber background as the pager, so the dots look like part of the pager
    // area, with 10dp of amber below them.
    Row(
        modifier = Modifier
            .testTag("ll_guide_point_group")
            .fillMaxWidth()
            .background(Color(0xFFFFBF00))
            .padding(bottom = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Draws one 8dp dot per page. The dot at pagerState.currentPage is opaque white and the
        // rest are white at 0x66 alpha, so the highlight moves as the pager settles on a new page.
        repeat(pageCount) { iteration ->
            val color = if (pagerState.currentPage == iteration) Color.White else Color(0x66FFFFFF)
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .clip(CircleShape)
                    .background(color)
                    .size(8.dp)
            )
        }
    }
}

@Composable
fun GuidePagerContent(arrangement: LayoutArrangement, onEvent: (Event2) -> Unit, modifier: Modifier) {
    val images = arrangement.imageRes
    // The pager state is remembered across recompositions, and its page count is read from
    // images.size through the lambda.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { images.size })
    // The incoming modifier carries the weight from GuideBody's Column, so the pager fills the
    // space that the indicator and footer leave.
    HorizontalPager(
        state = pagerState,
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFFFFBF00))
    ) { page ->
        GuidePageItem(page, arrangement)
    }
    // Emitted into the caller's Column, so the indicator sits directly below the pager.
    PageIndicator(images.size, pagerState)
    // Neither of these two calls draws anything. One starts the page collector and the other
    // watches for an overscroll past the last page.
    PageChangeEffect(pagerState, onEvent)
    GuidePager(pagerState, images.size, onEvent)
}

@Composable
fun PremiumButton(onEvent: (Event2) -> Unit, height: Dp, fontSize: TextUnit, text: String) {
    // The gradient runs from amber to pink. The container colour is set to transparent so the
    // gradient background shows through, and RoundedCornerShape(50) means 50 percent corners,
    // which gives a pill shape.
    val gradientButtonColor = Brush.linearGradient(listOf(Color(0xFFFFBF00), Color(0xFFE31C79)))
    Button(
        onClick = {
            onEvent(Event2.MoveToHome)
        },
        modifier = Modifier
            .testTag("btn_get_premium")
            .background(gradientButtonColor, RoundedCornerShape(50))
            .height(height),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
        contentPadding = PaddingValues(20.dp, 0.dp, 20.dp, 0.dp)
    ) {
        Text(text = text, fontSize = fontSize)
    }
}

@Composable
fun PrivacyTextBlock(uiState: UiState, privacy: PrivacyTextInfo, onEvent: (Event2) -> Unit) {
    // Only a true value selects the phone layout: full width with start-aligned text. Anything
    // else gives half width with centred text.
    val isPhone = uiState.isPhone == true
    val widthFraction = if (isPhone) 1f else 0.5f
    val textAlign = if (isPhone) TextAlign.Start else TextAlign.Center
    val pt = privacy.staticText
    // Each link range comes from the first match of the link text inside staticText. For example,
    // with staticText "Read Terms now" and tncLink "Terms", start1 is 5 and end1 is 10.
    val start1 = pt.indexOf(privacy.tncLink)
    val end1 = start1 + privacy.tncLink.length
    val start2 = pt.indexOf(privacy.infoCollectionLink)
    val end2 = start2 + privacy.infoCollectionLink.length
    // Underlines both link texts and tags them for click handling
    val annotatedString = buildAnnotatedString {
        append(pt)
        addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start1, end1)
        // Both links use the tag TNC_TAG, and the annotation item ("TNC_LINK" or "TNC_PICS") tells
        // the click handler which link was hit.
        addStringAnnotation("TNC_TAG", "TNC_LINK", start1, end1)
        addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start2, end2)
        addStringAnnotation("TNC_TAG", "TNC_PICS", start2, end2)
    }
    // A tap on a tagged link opens its page; a tap anywhere else in the text sends MoveToHome.
    ClickableText(
        text = annotatedString,
        modifier = Modifier
            .testTag("tv_privacy")
            .fillMaxWidth(widthFraction)
            .wrapContentHeight()
            .padding(10.dp, 0.dp, 10.dp, 0.dp),
        style = TextStyle(
            color = Color(0xFFCCCCCC), fontSize = 12.sp, textAlign = textAlign
        ),
        onClick = remember(annotatedString, onEvent) {
            { offset: Int ->
                when (annotatedString.getStringAnnotations("TNC_TAG", offset, offset).firstOrNull()?.item) {
                    "TNC_LINK" -> onEvent(Event2.ShowUsesTerm)
                    "TNC_PICS" -> onEvent(Event2.ShowInfoCollection)
                    else -> onEvent(Event2.MoveToHome)
                }
            }
        })
}

@Composable
fun GuideWatchFreeButton(onEvent: (Event2) -> Unit, height: Dp, fontSize: TextUnit, text: String) {
    Button(
        onClick = {
            onEvent(Event2.MoveToHome)
        },
        modifier = Modifier
            .testTag("btn_watch_free")
            .background(Color(0xFFFFBF00), RoundedCornerShape(50))
            .height(height),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
        contentPadding = PaddingValues(20.dp, 0.dp, 20.dp, 0.dp)
    ) {
        Text(text = text, fontSize = fontSize)
    }
}

@Composable
fun GuideContent(uiState: UiState, arrangement: LayoutArrangement, onEvent: (Event2) -> Unit) {
    val isPhone = uiState.isPhone == true
    // The button row is 70dp high on phones and 65dp otherwise.
    val height = if (isPhone) 70.dp else 65.dp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color(0xFF333333))
            .padding(0.dp, 0.dp, 0.dp, 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(height),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The buttons are 40dp high with 16sp text on phones, and 35dp with 15sp otherwise.
            // Both buttons share these sizes so they line up.
            val nextButtonHeight = if (isPhone) 40.dp else 35.dp
            val nextButtonFontSize = if (isPhone) 16.sp else 15.sp
            // The 20dp spacer is added only together with the premium button, so when it is hidden
            // the skip button sits alone in the centre of the row.
            if (uiState.showPremiumButton) {
                PremiumButton(
                    onEvent,
                    nextButtonHeight,
                    nextButtonFontSize,
                    text = arrangement.upgradeButton
                )
                Spacer(modifier = Modifier.width(20.dp))
            }
            GuideWatchFreeButton(onEvent, nextButtonHeight, nextButtonFontSize, text = arrangement.skipButton)
        }
        // The privacy text sits under the buttons, inside the footer's 20dp bottom padding.
        PrivacyTextBlock(uiState, arrangement.tnc, onEvent)
    }
}

@Composable
fun GuideBody(uiState: UiState, arrangement: LayoutArrangement, onEvent: (Event2) -> Unit, modifier: Modifier) {
    Column(modifier = modifier) {
        // weight(1f) gives the pager and indicator all the height the footer does not use, because
        // the footer wraps its content.
        GuidePagerContent(arrangement, onEvent, Modifier.weight(1f))
        GuideContent(uiState, arrangement, onEvent)
    }
}

@Composable
fun GuidePager(pagerState: PagerState, count: Int, onEvent: (Event2) -> Unit) {
    // This is true only while the user's finger is dragging the pager. It stays false during fling
    // and settle animations.
    val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
    // Swiping past the last page leaves the guide
    if (pagerState.currentPage == count - 1 && isDragged && pagerState.currentPageOffsetFraction >= 0f) {
        onEvent(Event2.MoveToHome)
    }
}

@Composable
fun PageChangeEffect(pagerState: PagerState, onEvent: (Event2) -> Unit) {
    // Keyed on pagerState, so collection starts once, restarts only if a different state object is
    // passed, and is cancelled when this leaves composition.
    LaunchedEffect(pagerState) {
        GuideCurrentPageCollector(pagerState, onEvent).collect()
    }
}

@Composable
fun ExitDialog(show: Boolean, onEvent: (Event2) -> Unit) {
    val title = stringResource(id = R.string.confirm_exit)
    val confirmText = stringResource(id = R.string.common_confirm)
    val cancelText = stringResource(id = R.string.common_cancel)
    // Both callbacks are remembered against onEvent, so ConfirmDialog gets the same lambda
    // instances across recompositions unless onEvent changes.
    val onConfirm = remember(onEvent) {
        {onEvent(Event2.MoveToHome)}
    }
    val onDismiss = remember(onEvent) {
        {onEvent(Event2.MoveToHome)}
    }
    // Whether the dialog is visible depends only on show, which comes from uiState.showExitDialog.
    ConfirmDialog(title, confirmText, cancelText, show, onConfirm, onDismiss)
}

@Composable
fun GuideScreen(uiState: UiState, arrangement: LayoutArrangement, onEvent: (Event2) -> Unit) {
    // Enabled is fixed at true, so the system back press is always consumed here while the screen
    // is composed, and MoveToHome is sent instead of the default back navigation.
    BackHandler(true) {
        onEvent(Event2.MoveToHome)
    }
    ExitDialog(show = uiState.showExitDialog, onEvent)
    Column(modifier = Modifier.fillMaxSize()) {
        // The status-bar spacer is amber to match the pager, and the navigation-bar spacer below
        // is dark grey to match the footer. This makes both colour blocks run to the screen edges.
        StatusBarSpacer(Modifier.background(Color(0xFFFFBF00)))
        // GuideBody takes all height between the two system-bar spacers.
        GuideBody(uiState, arrangement, onEvent, Modifier.weight(1f))
        NavigationBarSpacer(Modifier.background(Color(0xFF333333)))
    }
}

@Composable
fun GuidePreview() {
    // Sets the system bar colours to the same amber and dark grey that GuideScreen uses at its top
    // and bottom.
    SystemBarColors(
        StatusBarColor(Color(0xFFFFBF00), true),
        NavigationBarColor(Color(0xFF333333), true, false)
    )
}
