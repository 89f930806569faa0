/*
 * Iterates the lines of a character sequence, breaking on \n, \r or \r\n, where \r\n counts as one
 * break. hasNext finds the next break once and caches the result in state (0 unknown, 1 ready, 2
 * done), matchEnd and nextSearch. next then takes the slice from position to matchEnd and moves
 * position to nextSearch.
 */
package unnamed

class LineIterator(
    @JvmField val input: CharSequence
) : Iterator<String> {

    @JvmField
    var state = 0

    @JvmField
    var position = 0

    @JvmField
    var matchEnd = 0

    @JvmField
    var nextSearch = 0

    override fun hasNext(): Boolean {
        if (state != 0) {
            return state == 1
        }

        // A negative nextSearch means the final segment, which had no break after it, was already
        // returned.
        if (nextSearch < 0) {
            state = 2
            return false
        }

        val end = input.length
        var i = position
        var nextSep: Int? = null
        var advance: Int? = null

        while (i < end) {
            val char = input[i]
            if (char == '\n' || char == '\r') {
                nextSep = i
                advance = 1
                if (char == '\r' && i + 1 < input.length && input[i + 1] == '\n') {
                    advance = 2
                }
                break
            }
            i++
        }

        matchEnd = nextSep ?: end
        state = 1
        // Example "a\n": the first line is "a" and nextSearch is 2. The next scan finds no break,
        // so "" is returned and nextSearch becomes -1. Empty input likewise yields one empty line.
        nextSearch = if (advance == null) -1 else matchEnd + advance
        return true
    }

    override fun next(): String {
        if (!hasNext()) {
            vc.b()
            throw NoSuchElementException()
        }

        state = 0
        val resultStart = position
        position = nextSearch
        return input.subSequence(resultStart, matchEnd).toString()
    }
}
