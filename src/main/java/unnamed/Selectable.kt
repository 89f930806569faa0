/*
 * selectedIndex defaults to -1 unless an implementer overrides it.
 */
package unnamed

interface Selectable {

    val selectedIndex: Int
        get() = -1
    fun select(index: Int)
}
