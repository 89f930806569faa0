/*
 * Draws one page of an episode pager as a clickable box that holds a text label. The page index
 * picks a group from episodes, and the label joins the numbers of the group's first and last
 * items, so a group numbered 1 through 20 reads "1-20". An EpisodePageClick built from
 * coroutineScope, the page, onEpisodeClick and selectedEpisode is stored with the composer and
 * rebuilt only when one of those inputs counts as changed. The text takes a highlight color when
 * the page equals selectedEpisode.intValue, and its size is 12 or 14 sp depending on isCompact.
 */
package unnamed

import com.gallelio.pad.R

class EpisodePagerItem(
    val episodes: List<List<EpisodeItem>>,
    val coroutineScope: CoroutineScope2,
    val onEpisodeClick: Navigator,
    val selectedEpisode: SliderState,
    val isCompact: Boolean
) : QuadFunction<PagerItemScope, Int, androidx.compose.runtime.a, Int, Unit> {
    override fun invoke(p1: PagerItemScope, p2: Int, p3: androidx.compose.runtime.a, p4: Int) {
        val pager = p1
        val page = p2
        val composer = p3
        val changed = p4
        // Each argument's change state is only queried when the caller has not already supplied it
        var dirty = changed
        // Example: with changed 0, a true answer from o(pager) makes dirty 4 and a false one makes
        // it 2.
        if ((changed and 6) == 0) {
            dirty = (if (composer.o(pager)) 4 else 2) or changed
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.s(page)) 32 else 16)
        }
        // When y returns false, l is called and nothing is emitted for this page.
        if (!composer.y(dirty and 1, (dirty and 147) != 146)) {
            composer.l()
            return
        }
        val list = episodes[page]
        composer.p(1632912781)
        val d = androidx.compose.foundation.layout.e.h(
            androidx.compose.ui.platform.d.a(androidx.compose.ui.d.a.h, "shorts_series_details_episode_pager_btn"),
            0f, 0f, 10f, 0f, 11
        )
        val coroutineScope2 = coroutineScope
        val invalid = composer.G(coroutineScope2) or
            ((((dirty and 112) xor 48) > 32 && composer.s(page)) || (dirty and 48) == 32) or
            composer.o(onEpisodeClick)
        var onClick = composer.E()
        val selectedState = selectedEpisode
        if (invalid || onClick === androidx.compose.runtime.a.a_2.a) {
            onClick = EpisodePageClick(coroutineScope2, page, onEpisodeClick, selectedState)
            composer.z(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val clickableModifier = androidx.compose.foundation.c.b(d, onClick as () -> Unit, 15)
        val measurePolicy = BoxLayout.measurePolicy(Alignments.defaultAlignment, false)
        val hashCode = composer.d().hashCode()
        val localMap = composer.e()
        val materialized = androidx.compose.ui.c.c(composer, clickableModifier)
        val nodeFactory = ComposeNodeOps.nodeFactory
        // invalidApplier is called when w() returns null, before any node is emitted.
        if (composer.w() == null) {
            ComposeErrors.invalidApplier()
        }
        composer.j()
        if (composer.u()) {
            composer.I(nodeFactory)
        } else {
            composer.f()
        }
        NodeUpdater.set(composer, measurePolicy, ComposeNodeOps.setMeasurePolicy)
        NodeUpdater.set(composer, localMap, ComposeNodeOps.setLocalMap)
        val setKeyHash = ComposeNodeOps.setCompositeKeyHash
        if (composer.u() || composer.E() != hashCode) {
            KeyHashSetter.apply(hashCode, composer, hashCode, setKeyHash)
        }
        NodeUpdater.set(composer, materialized, ComposeNodeOps.setModifier)
        // Each group must be non-empty, because first() and last() throw on an empty list.
        val first = list.first().number
        val last = list.last().number
        val label = "$first-$last"
        val sizeSp = if (isCompact) 12 else 14
        val fontSize = TextUnits.sp(sizeSp)
        val colorId = if (page == selectedState.intValue) {
            composer.p(1371469606)
            R.color.viu_yellow
        } else {
            composer.p(1371470908)
            R.color.text_color
        }
        val color = ColorResources.colorResource(composer, colorId)
        composer.m()
        TextComposables.text(
            label,
            null,
            color,
            fontSize,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            0,
            0,
            131058
        )
        composer.g()
        composer.m()
    }
}
