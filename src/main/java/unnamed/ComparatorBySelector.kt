/*
 * Compares entries by selector output on their keys, passing o2's before o1's, which reverses the
 * usual order.
 */
package unnamed

class ComparatorBySelector<T>(val selector: nh5) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        return nullableCompare(this@ComparatorBySelector.selector.b((o2 as vh5).getKey()), this@ComparatorBySelector.selector.b((o1 as vh5).getKey()))
    }
}
