/*
 * Builds the series-details sheet content with Compose. EpisodesSynopsisTabs lays out a column
 * that holds a SeriesInfoRow, a spacer, a row of two clickable tab titles and a horizontal pager
 * whose pages come from QueryTabsContent(config). SeriesInfoRow shows a cover image, a title, a
 * category, an episode count and a collapse arrow. SeriesCoverBanner hands the visibility flag and
 * close callback from config to a loading button. Each function builds a dirty bit set from
 * changed and from checks on its parameters, and emits content only when y returns true. Each then
 * sets an action built from its original arguments on the result of W() when that result is
 * non-null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.platform.testTag
import com.dratatix.tv.lib.domain.micro_drama.SeriesInfo
import com.gallelio.pad.R
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Callers pass composer and changed last. The code below combines changed with its own checks on
 * config and onClick into dirty; parentModifier itself is only used on the branch that emits
 * nothing.
 */
fun EpisodesSynopsisTabs(
    parentModifier: Modifier,
    config: MDVodDetailsBottomSheetConfig,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer.v(-588511941)
    // The constant 6 fills the lowest slot, and config and onClick each add one bit: 32 or 16 for
    // config, then 256 or 128 for onClick. Example: changed 0 with G(config) true and G(onClick)
    // false gives 0|6|32|128 = 166.
    val dirty = changed or 6 or
                (if (composerImpl.G(config)) 32 else 16) or
                (if (composerImpl.G(onClick)) 256 else 128)
    val usedModifier: Modifier
    // y gets false as its second argument only when dirty masked by 147 equals 146, meaning bits
    // 2, 16 and 128 are set and bit 1 is clear. With 166, the mask gives 130, so y gets true. With
    // both G checks false and changed 0, dirty is 150, the mask gives 146, and y gets false.
    if (composerImpl.y(dirty and 1, (dirty and 147) != 146)) {
        val episodesLabel =
            ComposeMathUtils.getString2(
                composerImpl,
                R.string.micro_drama_vod_select_episodes_bottomsheet_episodes_button,
            )
        val synopsisLabel =
            ComposeMathUtils.getString2(
                composerImpl,
                R.string.micro_drama_vod_select_episodes_bottomsheet_synopsis_button,
            )
        // tabs holds exactly two titles, episodes first and synopsis second. The tab loop, its
        // test tags and the PageCountProvider all depend on this order.
        val tabs = ImmutableLists.empty.addAll(arrayOf(episodesLabel, synopsisLabel).asList())
        val tabIndex = config.tabIndex
        val isSmallWindowMode = config.isSmallWindowMode
        val tabsChanged = composerImpl.o(tabs)
        var pageCount = composerImpl.E()
        // A new PageCountProvider is built and passed to z only when o(tabs) returns true or E()
        // returns Composer.Empty. Otherwise the object returned by E() is used as is, and the cast
        // in the next call relies on it being that provider.
        if (tabsChanged || pageCount === Composer.Empty) {
            pageCount = PageCountProvider(tabs, 1)
            composerImpl.z(pageCount)
        }
        // The same pagerState is read for the tab highlight, captured by every TabClickAction and
        // given to the horizontalPager at the end.
        val pagerState =
            PagerStateFactory.rememberPagerState(tabIndex, pageCount as () -> Int, composerImpl, 0, 2)
        var scope = composerImpl.E()
        // Unlike the other cached objects here, the scope is rebuilt only when E() returns
        // Composer.Empty. No input change forces a new one, so each TabClickAction receives
        // whatever scope E() returned.
        if (scope === Composer.Empty) {
            scope = CoroutineScopes.createCompositionScope(EmptyCoroutineContext, composerImpl)
            composerImpl.z(scope)
        }
        val coroutineScope = scope as CompositionCoroutineScope

        // Column holding the series info row and the tab row
        val columnModifier = androidx.compose.foundation.layout.e.h(
            androidx.compose.foundation.layout.f.c, 0f, 24f, 0f, 0f, 13,
        ).then(Modifier)
        // The same node setup repeats for every layout in this file. It computes the measure
        // policy, the hash of T, the locals from P() and the materialized modifier, then calls
        // j(), and then either I(nodeFactory) when S is true or f() otherwise. Finally it applies
        // the policy, the locals, the key hash and the modifier, in that order.
        val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(
            Arrangements.top, Alignments.Companion.start, composerImpl, 0,
        )
        val columnKeyHash = composerImpl.T.hashCode()
        val columnLocals = composerImpl.P()
        val columnNodeModifier = composerImpl.materializeModifier(columnModifier)
        val nodeFactory = NodeOperations.Companion.nodeFactory
        composerImpl.j()
        if (composerImpl.S) {
            composerImpl.I(nodeFactory)
        } else {
            composerImpl.f()
        }
        val setMeasurePolicy = NodeOperations.Companion.setMeasurePolicy
        NodeUpdater.set(composerImpl, columnPolicy, setMeasurePolicy)
        val setCompositionLocals = NodeOperations.Companion.setResolvedCompositionLocals
        NodeUpdater.set(composerImpl, columnLocals, setCompositionLocals)
        val setCompositeKeyHash = NodeOperations.Companion.setCompositeKeyHash
        // The key-hash setter runs only when S is true or when E() returns a value different from
        // columnKeyHash; in every other case it is skipped.
        if (composerImpl.S || composerImpl.E() != columnKeyHash) {
            CompositeKeyHashes.update(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
        }
        val setModifier = NodeOperations.Companion.setModifier
        NodeUpdater.set(composerImpl, columnNodeModifier, setModifier)

        // The horizontal value given to e.f is 16f in small-window mode and 40f otherwise. The tab
        // row below uses the same 16f/40f choice.
        SeriesInfoRow(
            androidx.compose.foundation.layout.e.f(
                androidx.compose.foundation.layout.f.d(Modifier, 1.0f),
                if (isSmallWindowMode) 16f else 40f,
                0f,
                2,
            ),
            config.isSmallWindowMode,
            config.seriesInfo,
            onClick,
            composerImpl,
            dirty shl 3 and 0x1c00,
        )
        Spacers.spacer(composerImpl, androidx.compose.foundation.layout.f.e(Modifier, 10f))

        // Tab row: one clickable title per page
        val rowModifier = androidx.compose.foundation.layout.e.h(
            androidx.compose.foundation.layout.f.e(androidx.compose.foundation.layout.f.d(Modifier, 1.0f), 64f),
            if (isSmallWindowMode) 16f else 40f, 0f, 0f, 0f, 14,
        )
        val centerVertically = Alignments.Companion.centerVertically
        val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composerImpl, 48)
        val rowKeyHash = composerImpl.T.hashCode()
        val rowLocals = composerImpl.P()
        val rowNodeModifier = composerImpl.materializeModifier(rowModifier)
        composerImpl.j()
        if (composerImpl.S) {
            composerImpl.I(nodeFactory)
        } else {
            composerImpl.f()
        }
        NodeUpdater.set(composerImpl, rowPolicy, setMeasurePolicy)
        NodeUpdater.set(composerImpl, rowLocals, setCompositionLocals)
        if (composerImpl.S || composerImpl.E() != rowKeyHash) {
            CompositeKeyHashes.update(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
        }
        NodeUpdater.set(composerImpl, rowNodeModifier, setModifier)
        composerImpl.p(-323420980)
        // Each title gets its own clickable box node. With two titles, two boxes are emitted
        // inside the row, and each is followed by one U(true).
        tabs.forEachIndexed { index, item ->
            val title = item as String
            // A tab counts as selected when the pager's currentPage() equals its index. Selected
            // titles use viu_yellow and the others use text_color.
            val isSelected = pagerState.currentPage() == index
            // With the two-entry tabs list only indices 0 and 1 occur, so each box carries one of
            // the two test tags.
            val taggedModifier = when (index) {
                0 -> Modifier.testTag("shorts_series_details_episode_tab")
                1 -> Modifier.testTag("shorts_series_details_synopsis_tab")
                else -> Modifier
            }
            // The 22f or 48f value follows isSmallWindowMode, as does the 14 or 18 sp font size of
            // the title.
            val tabModifier = androidx.compose.foundation.layout.e.h(
                androidx.compose.foundation.layout.f.c(taggedModifier, 1.0f),
                0f, 0f, if (isSmallWindowMode) 22f else 48f, 0f, 11,
            )
            // A new TabClickAction is built when G(coroutineScope), o(pagerState) or s(index)
            // returns true, or when E() returns Composer.Empty. It captures the scope, the pager
            // state and this tab's index, so the second title's action holds index 1.
            val clickChanged = composerImpl.G(coroutineScope) or composerImpl.o(pagerState) or composerImpl.s(index)
            var tabClick = composerImpl.E()
            if (clickChanged || tabClick === Composer.Empty) {
                tabClick = TabClickAction(coroutineScope, pagerState, index)
                composerImpl.z(tabClick)
            }
            val clickableModifier = androidx.compose.foundation.c.b(tabModifier, tabClick as () -> Unit, 15)
            val boxPolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignments.Companion.center, false)
            val boxKeyHash = composerImpl.T.hashCode()
            val boxLocals = composerImpl.P()
            val boxNodeModifier = composerImpl.materializeModifier(clickableModifier)
            val boxNodeFactory = NodeOperations.Companion.nodeFactory
            composerImpl.j()
            if (composerImpl.S) {
                composerImpl.I(boxNodeFactory)
            } else {
                composerImpl.f()
            }
            NodeUpdater.set(composerImpl, boxPolicy, NodeOperations.Companion.setMeasurePolicy)
            NodeUpdater.set(composerImpl, boxLocals, NodeOperations.Companion.setResolvedCompositionLocals)
            val boxSetCompositeKeyHash = NodeOperations.Companion.setCompositeKeyHash
            if (composerImpl.S || composerImpl.E() != boxKeyHash) {
                CompositeKeyHashes.update(boxKeyHash, composerImpl, boxKeyHash, boxSetCompositeKeyHash)
            }
            NodeUpdater.set(composerImpl, boxNodeModifier, NodeOperations.Companion.setModifier)
            val fontSize = TextUnits.sp(if (isSmallWindowMode) 14 else 18)
            TextComposables.text(
                title, null,
                ColorResources.colorResource(composerImpl, if (isSelected) R.color.viu_yellow else R.color.text_color),
                fontSize, FontWeights.headingWeight, 0L, null, 0L, 0,
                false, 0, 0, null, composerImpl, 196608, 0, 131026,
            )
            composerImpl.U(true)
        }
        // In this branch the value later handed to RenderTabsAction is the bare Modifier, not
        // parentModifier.
        usedModifier = Modifier
        composerImpl.U(false)
        composerImpl.U(true)
        // The pager receives the same pagerState that the tab highlight reads, and its page
        // content comes from QueryTabsContent built from config.
        PagerComposablesKt.horizontalPager(
            pagerState,
            null,
            null,
            null,
            1,
            null,
            null,
            false,
            null,
            null,
            null,
            ComposableLambdaFactory.create(
                -524310478,
                QueryTabsContent(config),
                composerImpl,
            ),
            composerImpl,
            24576,
            16366,
        )
        composerImpl.U(true)
    } else {
        // When y returns false, no nodes are emitted in this call; l() runs instead and
        // usedModifier keeps parentModifier.
        composerImpl.l()
        usedModifier = parentModifier
    }
    // RenderTabsAction captures the original changed rather than dirty, along with usedModifier,
    // config and onClick. It is set on d only when W() returns non-null.
    val endRestartGroup = composerImpl.W()
    if (endRestartGroup != null) {
        endRestartGroup.d = RenderTabsAction(usedModifier, config, onClick, changed)
    }
}

fun SeriesCoverBanner(
    config: MDVodDetailsBottomSheetConfig,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer.v(490445590)
    // Only config is checked here. With changed 0 and G(config) false, dirty is 2 and dirty and 3
    // is 2, so y gets false. With G(config) true, dirty is 4 and 4 and 3 is 0, so y gets true.
    val dirty = (if (composerImpl.G(config)) 4 else 2) or changed
    if (composerImpl.y(dirty and 1, (dirty and 3) != 2)) {
        // The 0.6f value goes to f.c, and the result is passed to loadingButton together with
        // config.isVisible and config.onClosed. The button's content is the lambda built from
        // ComposeLambdaSwitch(config).
        val modifier = androidx.compose.foundation.layout.f.c(Modifier, 0.6f)
        LoadingButtonKt.loadingButton(
            modifier, config.isVisible, 0L, config.onClosed, null,
            ComposableLambdaFactory.create(-1810018159, ComposeLambdaSwitch(config), composerImpl),
            composerImpl, 0x30006, 20
        )
    } else {
        composerImpl.l()
    }
    val endRestartGroup = composerImpl.W()
    if (endRestartGroup != null) {
        // CoverBannerAction keeps config and the original changed.
        endRestartGroup.d = CoverBannerAction(config, changed)
    }
}

/**
 * isHorizontalStyle switches sizes throughout: the title uses 14 or 18 sp, the category and
 * episode count use 12 or 16 sp, and the spacer between those two is 4f or 34f.
 */
fun SeriesInfoRow(
    modifier: Modifier,
    isHorizontalStyle: Boolean,
    seriesInfo: SeriesInfo?,
    collapseAllSeries: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer.v(958711281)
    // Each parameter has a two-bit slot in changed (6, 0x30, 0x180, 0xc00). The function runs its
    // own check only when the caller left that slot zero, so bits passed in by
    // EpisodesSynopsisTabs take precedence over G(collapseAllSeries).
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.o(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.q(isHorizontalStyle)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.o(seriesInfo)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.G(collapseAllSeries)) 2048 else 1024)
    }
    // 0x493 is 1171, and 1170 is 1024+128+16+2. y gets false only when all four checks report
    // their low bit (2, 16, 128, 1024) and bit 1 is clear. For example, changed 0 with every check
    // false gives dirty exactly 1170.
    if (composerImpl.y(dirty and 1, (dirty and 0x493) != 1170)) {
        val startArrangement = Arrangements.start
        val centerVertically = Alignments.Companion.centerVertically
        val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(startArrangement, centerVertically, composerImpl, 48)
        val rowKeyHash = composerImpl.T.hashCode()
        val rowLocals = composerImpl.P()
        val rowNodeModifier = composerImpl.materializeModifier(modifier)
        val nodeFactory = NodeOperations.Companion.nodeFactory
        composerImpl.j()
        if (composerImpl.S) {
            composerImpl.I(nodeFactory)
        } else {
            composerImpl.f()
        }
        val setMeasurePolicy = NodeOperations.Companion.setMeasurePolicy
        NodeUpdater.set(composerImpl, rowPolicy, setMeasurePolicy)
        val setCompositionLocals = NodeOperations.Companion.setResolvedCompositionLocals
        NodeUpdater.set(composerImpl, rowLocals, setCompositionLocals)
        val setCompositeKeyHash = NodeOperations.Companion.setCompositeKeyHash
        if (composerImpl.S || composerImpl.E() != rowKeyHash) {
            CompositeKeyHashes.update(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
        }
        val setModifier = NodeOperations.Companion.setModifier
        NodeUpdater.set(composerImpl, rowNodeModifier, setModifier)

        // The cover uses f.i with 48f and 72f. When seriesInfo is null, remoteImage receives a
        // null URL.
        val coverModifier = androidx.compose.foundation.layout.f.i(Modifier, 48f, 72f)
        RemoteImages.remoteImage(coverModifier, seriesInfo?.cover_portrait_image_url, null, false, composerImpl, 6, 12)
        Spacers.spacer(composerImpl, androidx.compose.foundation.layout.f.k(Modifier, 10f))

        // Title and details column, weighted to fill the remaining width
        val weightModifier = LayoutWeightElement(1.0f, true)
        val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(
            Arrangements.top, Alignments.Companion.start, composerImpl, 0,
        )
        val columnKeyHash = composerImpl.T.hashCode()
        val columnLocals = composerImpl.P()
        val columnNodeModifier = composerImpl.materializeModifier(weightModifier)
        composerImpl.j()
        if (composerImpl.S) {
            composerImpl.I(nodeFactory)
        } else {
            composerImpl.f()
        }
        NodeUpdater.set(composerImpl, columnPolicy, setMeasurePolicy)
        NodeUpdater.set(composerImpl, columnLocals, setCompositionLocals)
        if (composerImpl.S || composerImpl.E() != columnKeyHash) {
            CompositeKeyHashes.update(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
        }
        NodeUpdater.set(composerImpl, columnNodeModifier, setModifier)
        // A null seriesInfo or name falls back to an empty string, so the title text is still
        // emitted.
        val name = seriesInfo?.name ?: ""
        val nameColor = ColorResources.colorResource(composerImpl, R.color.text_color)
        val nameFontSize = if (isHorizontalStyle) TextUnits.sp(14) else TextUnits.sp(18)
        val nameLineHeight = TextUnits.sp(18)
        TextComposables.text(
            name, null, nameColor, nameFontSize, FontWeights.headingWeight, 0L, null, nameLineHeight, 2,
            false, if (isHorizontalStyle) 2 else 1, 0, null, composerImpl, 196608, 54, 119762,
        )
        Spacers.spacer(composerImpl, androidx.compose.foundation.layout.f.e(Modifier, 12f))

        // A nested row inside the column holds the category text, a spacer and the episode count.
        val detailsPolicy = RowMeasurePolicies.rowMeasurePolicy(startArrangement, centerVertically, composerImpl, 48)
        val detailsKeyHash = composerImpl.T.hashCode()
        val detailsLocals = composerImpl.P()
        val detailsNodeModifier = composerImpl.materializeModifier(Modifier)
        composerImpl.j()
        if (composerImpl.S) {
            composerImpl.I(nodeFactory)
        } else {
            composerImpl.f()
        }
        NodeUpdater.set(composerImpl, detailsPolicy, setMeasurePolicy)
        NodeUpdater.set(composerImpl, detailsLocals, setCompositionLocals)
        if (composerImpl.S || composerImpl.E() != detailsKeyHash) {
            CompositeKeyHashes.update(detailsKeyHash, composerImpl, detailsKeyHash, setCompositeKeyHash)
        }
        NodeUpdater.set(composerImpl, detailsNodeModifier, setModifier)
        val categoryName = seriesInfo?.category_name ?: ""
        val categoryFontSize = if (isHorizontalStyle) TextUnits.sp(12) else TextUnits.sp(16)
        TextComposables.text(
            categoryName, null, Colors.color(4291611852L), categoryFontSize, null, 0L, null, 0L, 0,
            false, 0, 0, null, composerImpl, 384, 0, 131058,
        )
        Spacers.spacer(composerImpl, androidx.compose.foundation.layout.f.k(Modifier, if (isHorizontalStyle) 4f else 34f))
        // released_product_total defaults to 1 when seriesInfo or the field is null. The same
        // count is passed as getPluralString's first argument and, as a string, as its only format
        // argument.
        val episodeCount = seriesInfo?.released_product_total ?: 1
        val episodesText = ComposeMathUtils.getPluralString(
            episodeCount,
            arrayOf<Any>(episodeCount.toString()),
            composerImpl,
        )
        val episodesFontSize = if (isHorizontalStyle) TextUnits.sp(12) else TextUnits.sp(16)
        TextComposables.text(
            episodesText, null, Colors.color(4291611852L), episodesFontSize, null, 0L, null, 0L, 0,
            false, 0, 0, null, composerImpl, 384, 0, 131058,
        )
        composerImpl.U(true)
        composerImpl.U(true)
        Spacers.spacer(composerImpl, androidx.compose.foundation.layout.f.k(Modifier, 8f))

        // Box holding the collapse arrow
        val arrowBoxModifier = androidx.compose.foundation.layout.f.e(Modifier, 72f)
        val boxPolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignments.Companion.topStart, false)
        val boxKeyHash = composerImpl.T.hashCode()
        val boxLocals = composerImpl.P()
        val boxNodeModifier = composerImpl.materializeModifier(arrowBoxModifier)
        composerImpl.j()
        if (composerImpl.S) {
            composerImpl.I(nodeFactory)
        } else {
            composerImpl.f()
        }
        NodeUpdater.set(composerImpl, boxPolicy, setMeasurePolicy)
        NodeUpdater.set(composerImpl, boxLocals, setCompositionLocals)
        if (composerImpl.S || composerImpl.E() != boxKeyHash) {
            CompositeKeyHashes.update(boxKeyHash, composerImpl, boxKeyHash, setCompositeKeyHash)
        }
        NodeUpdater.set(composerImpl, boxNodeModifier, setModifier)
        val arrowModifier = androidx.compose.foundation.layout.e.h(
            androidx.compose.foundation.layout.f.h(Modifier.testTag("shorts_series_details_collapse_arrow_btn"), 30f),
            0f, 0f, 3f, 0f, 11,
        )
        // The value 2048 in the 0x1c00 slot means collapseAllSeries was reported changed, either
        // by G here or through the shifted bits from EpisodesSynopsisTabs. The value 1024 keeps
        // the object from E() unless it is Composer.Empty.
        val callbackChanged = (dirty and 0x1c00) == 2048
        var collapseAction = composerImpl.E()
        if (callbackChanged || collapseAction === Composer.Empty) {
            collapseAction = CallbackInvoker(collapseAllSeries, 1)
            composerImpl.z(collapseAction)
        }
        val clickableArrow = androidx.compose.foundation.c.b(arrowModifier, collapseAction as () -> Unit, 15)
        // The arrow vector is built once and cached
        var arrowIcon = KeyboardArrowDownIcon.cached
        // The vector is built only when KeyboardArrowDownIcon.cached is null, and is then stored
        // there, so later calls skip building the path. The nodes form one closed path with a
        // solid black fill.
        if (arrowIcon == null) {
            val builder = VectorIcon.Builder("Filled.KeyboardArrowDown", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
            val fill = SolidFill(ColorValues.black)
            val pathNodes = ArrayList<Any>(32)
            pathNodes.add(PathNodes.Move(7.41f, 8.59f))
            pathNodes.add(PathNodes.Line(12.0f, 13.17f))
            pathNodes.add(PathNodes.RelativeLine(4.59f, -4.58f))
            pathNodes.add(PathNodes.Line(18.0f, 10.0f))
            pathNodes.add(PathNodes.RelativeLine(-6.0f, 6.0f))
            pathNodes.add(PathNodes.RelativeLine(-6.0f, -6.0f))
            pathNodes.add(PathNodes.RelativeLine(1.41f, -1.41f))
            pathNodes.add(PathNodes.ClosePath.instance)
            VectorIcon.Builder.addPath(builder, pathNodes, fill)
            arrowIcon = builder.build()
            KeyboardArrowDownIcon.cached = arrowIcon
        }
        // clickableArrow carries the test tag and the collapse action, and text_color is passed as
        // the icon's color.
        IconComposables.icon(
            arrowIcon, clickableArrow, ColorResources.colorResource(composerImpl, R.color.text_color),
            composerImpl, 48, 0,
        )
        composerImpl.U(true)
        composerImpl.U(true)
    } else {
        composerImpl.l()
    }
    // SeriesInfoRowAction captures all four arguments and the original changed.
    val endRestartGroup = composerImpl.W()
    if (endRestartGroup != null) {
        endRestartGroup.d = SeriesInfoRowAction(modifier, isHorizontalStyle, seriesInfo, collapseAllSeries, changed)
    }
}
