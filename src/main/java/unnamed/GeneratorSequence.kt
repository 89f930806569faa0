/*
 * Wraps a suspending generator block as a Sequence, and each iterator call runs the block again
 * from the start.
 */
package unnamed

import kotlin.sequences.Sequence
import kotlin.sequences.SequenceScope

private class GeneratorSequence<T>(private val gen: suspend SequenceScope<T>.() -> Unit) : Sequence<T> {
    override fun iterator(): Iterator<T> = iterator(gen)
}
