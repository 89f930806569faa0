/*
 * Provides horizontal and vertical pagers that resolve their optional arguments and pass them,
 * with a fixed orientation, to PagerLayout.pager. Each builds a flags word from changed plus
 * per-argument bits chosen by the composer checks o, q and s, and calls y with those flags; when y
 * returns false, l is called and the arguments are carried over unchanged. When y returns true,
 * the given arguments are kept if changed has its low bit set and e0 returns false; otherwise
 * defaults are filled in. Either way the resolved values are stored in a recompose object on the
 * scope that W returns, if there is one.
 */
package unnamed


import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Of the optional arguments, only modifier (defaults bit 2), extraPageCount (bit 0x10) and
 * userScrollEnabled (bit 0x100) consult defaults; all the others are replaced whenever the
 * default-filling branch runs.
 */
fun horizontalPager(
    state: PagerState,
    modifier: Modifier,
    contentPadding: PaddingValues,
    pageSize: PageSize,
    extraPageCount: Int,
    verticalAlignment: Alignment.Vertical,
    flingBehavior: PagerFlingBehavior,
    userScrollEnabled: Boolean,
    nestedScrollConnection: NestedScrollConnection,
    snapPosition: SnapPosition,
    overscrollEffect: OverscrollEffect,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val restartComposer = composer.v(1860873769)
    // For changed 0, o(state) returning true gives 4 and false gives 2.
    val stateFlags = (if (restartComposer.o(state)) 4 else 2) or changed
    val modifierDefault = defaults and 2
    val modifierFlags: Int
    var pagerModifier: Modifier
    // A defaulted modifier sets 0x30 without calling o; otherwise o(modifier) picks 32 or 16.
    if (modifierDefault != 0) {
        modifierFlags = stateFlags or 0x30
        pagerModifier = modifier
    } else {
        pagerModifier = modifier
        modifierFlags = stateFlags or (if (restartComposer.o(modifier)) 32 else 16)
    }
    var pageCountFlags = modifierFlags or 0xd80
    val pageCountDefault = defaults and 0x10
    // When defaults marks extraPageCount, 0x6000 is set outright, which with the 0xd80 bits gives
    // 0x6d80. If changed already has bits in 0x6000, the s check is skipped.
    if (pageCountDefault != 0) {
        pageCountFlags = modifierFlags or 0x6d80
    } else if ((changed and 0x6000) == 0) {
        pageCountFlags = pageCountFlags or (if (restartComposer.s(extraPageCount)) 16384 else 8192)
    }
    var scrollFlags = 0x5b0000 or pageCountFlags
    val scrollDefault = defaults and 0x100
    // Same pattern for userScrollEnabled: the 0x100 default bit sets 0x6000000, a changed value in
    // those bits skips q, and otherwise q picks 67108864 or 33554432.
    if (scrollDefault != 0) {
        scrollFlags = 0x65b0000 or pageCountFlags
    } else if ((0x6000000 and changed) == 0) {
        scrollFlags = scrollFlags or (if (restartComposer.q(userScrollEnabled)) 67108864 else 33554432)
    }
    val flags = scrollFlags or 0x30000000
    var pageCount = extraPageCount
    var scrollEnabled = userScrollEnabled
    // Each of these is assigned on every path below, so the recompose object always gets resolved
    // values.
    val pagerNestedScrollConnection: NestedScrollConnection
    val pagerFlingBehavior: PagerFlingBehavior
    val pagerPageSize: PageSize
    val pagerOverscrollEffect: OverscrollEffect
    val pagerVerticalAlignment: Alignment.Vertical
    val pagerContentPadding: PaddingValues
    val pagerSnapPosition: SnapPosition
    // y receives the low bit of flags and whether the masked flags differ from 306783378; a false
    // result leads to the l branch further down.
    if (restartComposer.y(flags and 1, (0x12492493 and flags) != 306783378)) {
        restartComposer.x0()
        val pagerFlags: Int
        // When changed has its low bit set and e0 returns false, every caller-supplied argument is
        // kept.
        if ((changed and 1) != 0 && !restartComposer.e0()) {
            restartComposer.l()
            pagerContentPadding = contentPadding
            pagerPageSize = pageSize
            pagerVerticalAlignment = verticalAlignment
            pagerNestedScrollConnection = nestedScrollConnection
            pagerSnapPosition = snapPosition
            // Clears bits 22 to 24 of flags; the same mask is applied in both branches and feeds
            // the shifts passed to pager.
            pagerFlags = flags and 0xfe3fffff.toInt()
            pagerFlingBehavior = flingBehavior
            pagerOverscrollEffect = overscrollEffect
        } else {
            pagerModifier = if (modifierDefault != 0) Modifier else pagerModifier
            val defaultPadding = PaddingValuesImpl(0.0f, 0.0f, 0.0f, 0.0f)
            // A defaulted extraPageCount becomes 0, and a defaulted userScrollEnabled becomes
            // true.
            pageCount = if (pageCountDefault != 0) 0 else pageCount
            // The default fling behaviour is derived from state and forwards only bits 0xe of
            // flags.
            pagerFlingBehavior = PagerBehaviorDefaults.flingBehavior(state, null, restartComposer, (flags and 0xe) or 0x30000, 30)
            pagerFlags = flags and 0xfe3fffff.toInt()
            scrollEnabled = if (scrollDefault != 0) true else scrollEnabled
            // The default nested scroll connection is tied to state and to horizontal orientation.
            val defaultConnection = PagerBehaviorDefaults.nestedScrollConnection(
                state, Orientation.Horizontal, restartComposer, (flags and 0xe) or 0x1b0
            )
            pagerOverscrollEffect = Overscroll.rememberOverscrollEffect(restartComposer)
            val defaultPageSize = PageSize.Fill
            val defaultVerticalAlignment = Alignment.k
            val defaultSnapPosition = SnapPosition.Start
            pagerVerticalAlignment = defaultVerticalAlignment
            pagerContentPadding = defaultPadding
            pagerNestedScrollConnection = defaultConnection
            pagerPageSize = defaultPageSize
            pagerSnapPosition = defaultSnapPosition
        }
        restartComposer.V()
        // The horizontal-alignment slot gets the fixed Alignment.n, and the resolved vertical
        // alignment fills the next slot.
        PagerLayout.pager(
            pagerModifier, state, pagerContentPadding, Orientation.Horizontal, pagerFlingBehavior, scrollEnabled,
            pagerOverscrollEffect, pageCount, pagerPageSize, pagerNestedScrollConnection, Alignment.n,
            pagerVerticalAlignment, pagerSnapPosition, content, restartComposer,
            ((pagerFlags shl 12) and 0xe000000) or
                (((pagerFlags shr 3) and 0xe) or 0x6000 or ((pagerFlags shl 3) and 0x70) or 0xd80 or ((pagerFlags shr 6) and 0x380000)) or
                0x30000000,
            1797510
        )
    } else {
        restartComposer.l()
        pagerPageSize = pageSize
        pagerFlingBehavior = flingBehavior
        pagerNestedScrollConnection = nestedScrollConnection
        pagerSnapPosition = snapPosition
        pagerOverscrollEffect = overscrollEffect
        pagerVerticalAlignment = verticalAlignment
        pagerContentPadding = contentPadding
    }
    val scope = restartComposer.W()
    if (scope != null) {
        // Recomposes this function with the resolved arguments.
        scope.d = HorizontalPagerRecompose(
            state, pagerModifier, pagerContentPadding, pagerPageSize, pageCount, pagerVerticalAlignment,
            pagerFlingBehavior, scrollEnabled, pagerNestedScrollConnection, pagerSnapPosition, pagerOverscrollEffect,
            content, changed, defaults
        )
    }
}

/**
 * Unlike horizontalPager it takes no defaults: flingBehavior and extraPageCount always pass
 * through unchanged, and the default-filling branch replaces every other optional argument,
 * forcing userScrollEnabled to true.
 */
fun verticalPager(
    state: RememberedPagerState,
    modifier: Modifier,
    contentPadding: PaddingValues,
    pageSize: PageSize,
    extraPageCount: Int,
    horizontalAlignment: Alignment.Horizontal,
    flingBehavior: PagerFlingBehavior,
    userScrollEnabled: Boolean,
    nestedScrollConnection: NestedScrollConnection,
    snapPosition: SnapPosition,
    overscrollEffect: OverscrollEffect,
    content: ComposableLambda,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.v(-1590376023)
    // For changed 0 with o(state) true, o(modifier) false and o(flingBehavior) true, flags is 4 or
    // 16 or 0x1b0d80 or 8388608 or 0x36000000, which is 0x369b0d94.
    val flags = changed or (if (restartComposer.o(state)) 4 else 2) or (if (restartComposer.o(modifier)) 32 else 16) or
        0x1b0d80 or (if (restartComposer.o(flingBehavior)) 8388608 else 4194304) or 0x36000000
    var scrollEnabled = userScrollEnabled
    val pagerNestedScrollConnection: NestedScrollConnection
    val pagerContentPadding: PaddingValues
    val pagerOverscrollEffect: OverscrollEffect
    val pagerPageSize: PageSize
    val pagerHorizontalAlignment: Alignment.Horizontal
    val pagerSnapPosition: SnapPosition
    if (restartComposer.y(flags and 1, (0x12492493 and flags) != 306783378)) {
        restartComposer.x0()
        // As in horizontalPager, when changed has its low bit set and e0 returns false, the
        // supplied arguments are kept.
        if ((changed and 1) != 0 && !restartComposer.e0()) {
            restartComposer.l()
            pagerContentPadding = contentPadding
            pagerPageSize = pageSize
            pagerHorizontalAlignment = horizontalAlignment
            pagerNestedScrollConnection = nestedScrollConnection
            pagerSnapPosition = snapPosition
            pagerOverscrollEffect = overscrollEffect
        } else {
            pagerContentPadding = PaddingValuesImpl(0.0f, 0.0f, 0.0f, 0.0f)
            val defaultConnection = PagerBehaviorDefaults.nestedScrollConnection(
                state, Orientation.Vertical, restartComposer, (flags and 0xe) or 0x1b0
            )
            pagerOverscrollEffect = Overscroll.rememberOverscrollEffect(restartComposer)
            pagerPageSize = PageSize.Fill
            val defaultHorizontalAlignment = Alignment.n
            pagerSnapPosition = SnapPosition.Start
            pagerHorizontalAlignment = defaultHorizontalAlignment
            pagerNestedScrollConnection = defaultConnection
            scrollEnabled = true
        }
        restartComposer.V()
        // Here the resolved horizontal alignment fills its slot, and the vertical slot is fixed to
        // Alignment.k.
        PagerLayout.pager(
            modifier, state, pagerContentPadding, Orientation.Vertical, flingBehavior, scrollEnabled,
            pagerOverscrollEffect, extraPageCount, pagerPageSize, pagerNestedScrollConnection, pagerHorizontalAlignment,
            Alignment.k, pagerSnapPosition, content, restartComposer,
            ((flags shr 6) and 0x70000) or
                (((flags shr 3) and 0xe) or 0x6000 or ((flags shl 3) and 0x70) or 0xd80) or
                0x36180000,
            1797510
        )
    } else {
        // On this skipped path l is called and the arguments are recorded as given.
        restartComposer.l()
        pagerContentPadding = contentPadding
        pagerPageSize = pageSize
        pagerHorizontalAlignment = horizontalAlignment
        pagerNestedScrollConnection = nestedScrollConnection
        pagerSnapPosition = snapPosition
        pagerOverscrollEffect = overscrollEffect
    }
    val scope = restartComposer.W()
    if (scope != null) {
        // Recomposes this function with the resolved arguments.
        scope.d = VerticalPagerRecompose(
            state, modifier, pagerContentPadding, pagerPageSize, extraPageCount, pagerHorizontalAlignment,
            flingBehavior, scrollEnabled, pagerNestedScrollConnection, pagerSnapPosition, pagerOverscrollEffect,
            content, changed
        )
    }
}
