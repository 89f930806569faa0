/*
 * Base for read-only lists that builds contains, containsAll, both iterators and subList on
 * indexOf and listIterator(Int). containsAll returns true for an empty collection, and subList
 * returns a view.
 */
package unnamed

public abstract class ReadOnlyList<out E> : ReadOnlyCollectionBase<E>(0), ImmutableListView<E> {

    final override fun contains(element: @UnsafeVariance E): Boolean{
        return indexOf(element) != -1
    }


    final override fun containsAll(elements: Collection<@UnsafeVariance E>): Boolean {
        if (elements.isEmpty()) return true
        for (element in elements) {
            if (!contains(element)) return false
        }
        return true
    }


    final override fun iterator(): Iterator<E>{
        return listIterator(0)
    }
    final override fun listIterator(): ListIterator<E> = listIterator(0)


    final override fun subList(fromIndex: Int, toIndex: Int): List<E> = ListViews.SubList(this, fromIndex, toIndex)
}
