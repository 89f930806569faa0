package unnamed

/**
 * Returns true if this string equals [other], or is `(` + [other] + `)` where the outer
 * parentheses enclose the whole string (inner text is trimmed before comparing).
 */
fun String.matchesParenthesized(other: String): Boolean {
    if (this == other) return true
    if (this.isEmpty()) return false

    var depth = 0

    for ((index, char) in this.withIndex()) {
        // The first character must be the opening parenthesis.
        if (index == 0 && char != '(') return false

        when (char) {
            '(' -> depth++
            ')' -> {
                // Reaching depth zero before the last character means the first parenthesis closes
                // early. For example, "(a)(b)" does not match "a)(b".
                if (--depth == 0 && index != this.length - 1) {
                    return false
                }
            }
        }
    }

    if (depth != 0) {
        return false
    }

    // For example, "( x )".matchesParenthesized("x") is true.
    return substring(1, this.length - 1).trim() == other
}

// Joins the elements one per line, indents the block and closes it with a trailing "},".
fun Collection<String>.formatBlock(): String =
    if (isNotEmpty()) {
        joinToString(",\n", "\n", "\n").prependIndent("    ") + "},"
    } else {
        " }"
    }
