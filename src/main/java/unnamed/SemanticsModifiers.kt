/*
 * Chains an AppendedSemanticsElement, carrying the semantics block and merge flag, onto a given
 * Compose Modifier; it also holds a shared AtomicInteger counter.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.AppendedSemanticsElement
import java.util.concurrent.atomic.AtomicInteger

object SemanticsModifiers {
    val counter = AtomicInteger()

    fun appendSemantics(modifier: Modifier, mergeDescendants: Boolean, semantics: SemanticsPropertyReceiver.() -> Unit): Modifier {
        return modifier.then(AppendedSemanticsElement(semantics, mergeDescendants))
    }

}
