/*
 * Captures DetailsContent's arguments so the composable can be invoked with a Composer; changed
 * gets bit 0 set before updateChangedFlags.
 */
package unnamed

import androidx.compose.runtime.Composer

class DetailsComposeLambda(
    val anchorId: Long,
    val state: TextStyleConfig,
    val modifier: ComposeContent,
    val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        val updatedFlags = ComposeIntUtils.updateChangedFlags(changed or 1)
        DetailsContent(anchorId, state, modifier, composer, updatedFlags)
    }
}
