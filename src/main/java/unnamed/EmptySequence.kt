/*
 * Shared empty sequence whose iterator yields nothing and whose drop returns itself.
 */
package unnamed

public object EmptySequence : Sequence<Nothing>, DropSequence<Nothing> {
    override fun iterator(): Iterator<Nothing> = EmptyIterator

    public override fun drop(n: Int): Sequence<Nothing> = EmptySequence

}
