/*
 * A TreeSet ordered, and deduplicated, by the comparator given at construction.
 */
package unnamed

import java.util.Comparator
import java.util.TreeSet

class ComparatorTreeSet<E>(comparator: Comparator<in E>) : TreeSet<E>(comparator)
