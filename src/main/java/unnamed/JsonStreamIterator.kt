package unnamed

/**
 * Lazily decodes the elements of a wrapping JSON array, one element per [next] call.
 */
class JsonStreamIterator<T>(
    val serializer: z55,
    val streamReader: wy7,
    val deserializer: g95<T>
) : Iterator<T> {
    var finished = false
    var firstElement = true

    /**
     * Returns true at end of input when the array is still open, so next then fails on the
     * unclosed array.
     */
    override fun hasNext(): Boolean {
        if (finished) return false
        val lexer: y1 = streamReader
        if (lexer.x() == TOKEN_END_ARRAY) {
            // The wrapping array is closed; nothing but the end of input may follow
            finished = true
            lexer.g(TOKEN_END_ARRAY)
            // Only end of input may follow the closing bracket; a new opening bracket gets its own
            // message.
            if (lexer.x() != TOKEN_EOF) {
                if (lexer.x() == TOKEN_BEGIN_ARRAY) {
                    lexer.q(
                        "There is a start of the new array after the one parsed to sequence. ARRAY_WRAPPED mode doesn't merge consecutive arrays.\n" +
                                "If you need to parse a stream of arrays, please use WHITESPACE_SEPARATED mode instead."
                    )
                }
                lexer.o()
                return false
            }
            return false
        }
        // Any other token means another element follows.
        if (lexer.x() != TOKEN_EOF) {
            return true
        }
        // Input ended before the wrapping array was closed
        if (!finished) {
            y1.s(lexer, TOKEN_END_ARRAY)
        }
        return true
    }

    override fun next(): T {
        // The first element has no leading comma; every later element must be preceded by one.
        if (firstElement) firstElement = false else streamReader.h(',') // Consume the comma between elements
        val decoder = a59(serializer, yra.OBJ, streamReader, deserializer.descriptor, null)
        @Suppress("UNCHECKED_CAST")
        return decoder.u(deserializer) as T
    }

    companion object {
        private const val TOKEN_BEGIN_ARRAY: Byte = 8
        private const val TOKEN_END_ARRAY: Byte = 9
        private const val TOKEN_EOF: Byte = 10
    }
}
