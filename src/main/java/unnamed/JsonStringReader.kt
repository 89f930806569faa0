/*
 * Reads JSON tokens straight from an in-memory String, using currentPosition as an index into it,
 * with -1 marking exhausted input. Each method skips spaces, newlines, carriage returns and tabs
 * before it looks at a character. Most methods store the new position back so the next call
 * resumes there. consumeStringLiteralIf is the exception: it restores the position in a finally
 * block.
 */
package unnamed

/**
 * JSON lexer that reads from a [String].
 */
internal open class JsonStringReader(
    private val source: String,
) : JsonLexer() {

    /**
     * Returns the classified kind of the next non-whitespace character and moves past it; at end
     * of input it sets the position to the length and returns kind 10.
     */
    override fun nextTokenKind(): Byte {
        var cur = currentPosition

        while (cur != -1 && cur < source.length) {
            val ch = source[cur++]
            if (ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t') continue
            currentPosition = cur
            return FragmentResultAndJsonUtils.classifyChar(ch)
        }

        // End of input
        currentPosition = source.length
        return 10
    }

    override fun skipWhitespace(): Int {
        var curPos = currentPosition
        if (curPos == -1) {
            return curPos
        }
        while (curPos < source.length) {
            when (source[curPos]) {
                ' ', '\n', '\r', '\t' -> ++curPos
                else -> {
                    currentPosition = curPos
                    return curPos
                }
            }
        }
        currentPosition = curPos
        return curPos
    }

    override fun preparePeekForValueRead(): Boolean {
        var curPos = currentPosition
        // We're at the end of the buffer.
        if (curPos == -1) {
            return false
        }
        while (curPos < source.length) {
            val ch = source[curPos]
            when (ch) {
                ' ', '\n', '\r', '\t' -> curPos++
                else -> {
                    currentPosition = curPos
                    return isValueStart(ch)
                }
            }
        }
        currentPosition = curPos
        return false
    }

    final override fun consumeString(): String {
        expect('"')
        val current = currentPosition
        // For input "a\"b", indexOf stops at the escaped quote, but the loop below finds the
        // backslash before it and hands parsing to readEscapedString.
        val closingQuote = source.indexOf('"', current)
        if (closingQuote == -1) {
            // No closing quote: fail
            throwUnexpectedEnd()
            throwUnexpectedToken(1, false)
        }
        // Check for escape sequences
        for (idx in current until closingQuote) {
            if (source[idx] == '\\') {
                return readEscapedString(source, currentPosition, idx)
            }
        }

        // This is the path with no escapes: for "ab" at index 0, closingQuote is 3, the result is
        // ab and the position is left at 4.
        currentPosition = closingQuote + 1
        return source.substring(current, closingQuote)
    }

    /**
     * Peeks the value that follows the key [expected] in an object, keeping the position unchanged.
     */
    final override fun consumeStringLiteralIf(expected: String, isLenient: Boolean): String? {
        val tmp = currentPosition
        try {
            if (nextTokenKind() != 6.toByte()) return null
            val value = peekString(isLenient)
            if (value != expected) return null
            toggledFallbackString = null
            if (nextTokenKind() == 5.toByte()) {
                return peekString(isLenient)
            }
            return null
        } finally {
            // Restores the position and clears the fallback string even on an early return or an
            // exception, so the peek consumes nothing.
            currentPosition = tmp
            toggledFallbackString = null
        }
    }

    override fun expect(c: Char) {
        var cur = currentPosition
        if (cur == -1) {
            unexpectedToken(c)
        }
        while (cur < source.length) {
            val ch = source[cur++]
            if (ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t') continue
            currentPosition = cur
            if (ch != c) {
                unexpectedToken(c)
            }
            return
        }
        // Mark end of input
        currentPosition = -1
        unexpectedToken(c)
    }

    final override fun getSource(): CharSequence = source

    final override fun positionOrEof(position: Int): Int {
        if (position < source.length) {
            return position
        }
        return -1
    }

}
