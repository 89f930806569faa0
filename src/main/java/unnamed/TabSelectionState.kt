/*
 * Mutable selection state for tabs. adjacentIndex returns the index just past either end of a
 * group.
 */
package unnamed

class TabSelectionState {
	var index: Int = 0

	var mode: TabSelectionMode? = null

	var wrapEnabled: Boolean = false

	var flags: Int = 0

	var progress: Float = 0f

	companion object {
	    @JvmStatic
	    fun adjacentIndex(group: TabGroup, forward: Boolean): Int {
	        return if (forward) {
	            // For items indexed 3, 4 and 5, forward gives 6 and backward gives 2.
	            group.items().last().index + 1
	        } else {
	            group.items().first().index - 1
	        }
	    }
	}
}
