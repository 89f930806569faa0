/*
 * A last-in-first-out stack of ints held in an array that starts at 10 slots and doubles when
 * full; size marks the next free slot.
 */
package unnamed

internal class IntStack {
    @JvmField
    var elements: IntArray = IntArray(10)

    @JvmField
    var size: Int = 0

    fun peekOr(alternate: Int): Int {
        return if (this.size - 1 >= 0) this.elements[this.size - 1] else alternate
    }

    fun pop(): Int = elements[--size]

    fun push(value: Int) {
        val overAllocated = elements
        if (size >= overAllocated.size) {
            elements = overAllocated.copyOf(overAllocated.size * 2)
        }
        elements[size++] = value
    }
}
