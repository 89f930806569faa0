package unnamed

/**
 * Indentation helpers for multiline strings.
 */
public open class StringIndents : d69() {
    public companion object {
        
        /**
         * Prefixes every line with four spaces.
         */
        @JvmStatic
        public fun indentLines(s: String): String = 
            jn8.g(
                jn8.i(
                    k69(s),
                    e69("    ", 0)
                ), "\n"
            )
        
        /**
         * Removes the smallest common indentation from all lines.
         */
        @JvmStatic
        public fun trimIndent(s: String): String {
            // lines() splits on \n, \r\n and \r, and the result is always joined with \n.
            val lines = s.lines()
            val nonBlankLines = lines.filter { !it.isBlank() }
            
            // Find the minimum indentation
            val minIndent = nonBlankLines.minOfOrNull { line ->
                line.indexOfFirst { !it.isWhitespace() }.takeIf { it != -1 } ?: line.length
            } ?: 0
            
            // Remove the minimum indentation from each line
            return lines.mapIndexedNotNull { index, line ->
                when {
                    index == 0 && line.isBlank() -> null  // Remove leading blank line if present
                    index == lines.size - 1 && line.isBlank() -> null  // Remove trailing blank line if present
                    else -> l69.x(minIndent, line)
                }
            }.joinToString("\n")
        }
        
        /**
         * Removes leading whitespace followed by "|" from each line.
         */
        @JvmStatic
        public fun trimMargin(s: String): String {
            val marginPrefix = "|"
            require(marginPrefix.isNotBlank()) { "marginPrefix must be non-blank string." }
            
            val lines = s.lines()
            // Only a blank first or last line is dropped; blank inner lines are kept.
            val result = lines.mapIndexedNotNull { index, line ->
                when {
                    // Blank first and last lines are dropped
                    (index == 0 || index == lines.size - 1) && line.isBlank() -> null
                    // Process other lines
                    else -> {
                        val firstNonWhitespace = line.indexOfFirst { !it.isWhitespace() }
                        // Example: "  |x" becomes "x", while "  y" has no prefix and is kept whole
                        // with its indentation.
                        if (firstNonWhitespace != -1 && line.startsWith(marginPrefix, firstNonWhitespace)) {
                            line.substring(firstNonWhitespace + marginPrefix.length)
                        } else {
                            line
                        }
                    }
                }
            }
            
            return result.joinToString("\n")
        }
    }
}
