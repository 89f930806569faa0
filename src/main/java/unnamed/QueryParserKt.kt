/*
 * Splits a form-style query string on '&' into name/value pairs, trims whitespace around each name
 * and value, and collects them in a ParametersBuilder. parseQuery scans the characters and marks
 * each component's first '='. addParameter cuts and trims one component. The two trim helpers
 * narrow a half-open index range.
 */
package unnamed

fun addParameter(
    parameterBuilder: ParametersBuilder,
    query: String,
    startIndex: Int,
    endIndex: Int,
    componentEndIndex: Int,
) {
    // A component without '=' adds its trimmed name with an empty value list, and a blank name
    // adds nothing; for 'a=&b=c=c&&e' the empty part between '&&' is skipped and 'e' gets no
    // values.
    if (endIndex == -1) {
        // There's no '='
        val nameStart = findTrimStart(startIndex, componentEndIndex, query)
        val nameEnd = findTrimEnd(nameStart, componentEndIndex, query)
        if (nameEnd > nameStart) {
            parameterBuilder.appendAll(query.substring(nameStart, nameEnd), listOf())
        }
    } else {
        val nameStart = findTrimStart(startIndex, endIndex, query)
        val nameEnd = findTrimEnd(nameStart, endIndex, query)

        if (nameEnd > nameStart) {
            val name = query.substring(nameStart, nameEnd)

            // The value runs from just past the first '=' to the component end, so later '=' signs
            // stay in it: 'b=c=c' gives value 'c=c'. An all-blank value becomes an empty string.
            val valueStart = findTrimStart(endIndex + 1, componentEndIndex, query)
            val valueEnd = findTrimEnd(valueStart, componentEndIndex, query)

            parameterBuilder.append(
                name,
                query.substring(valueStart, valueEnd)
            )
        }
    }
}

/**
 * Parse a form-urlencoded query string like `a=&b=c=c&&e` into a [ContentHolder]
 */
fun parseQuery(query: String): ContentHolder {
    // An empty query returns EmptyParameters without building anything.
    if (query.length - 1 < 0) {
        return EmptyParameters
    }

    val parameterBuilder = ParametersBuilder()
    var startIndex = 0
    val componentEndIndex = query.length - 1

    var iterations = 0

    var endIndex = -1
    for (index in 0..componentEndIndex) {
        // Each '&' counts as one component, empty ones included. So at most maxParameters
        // components are added, and the rest of the query is ignored.
        if (iterations == maxParameters) return ParsedParameters(parameterBuilder.values)

        val char = query[index]
        if (char == '&') {
            addParameter(parameterBuilder, query, startIndex, endIndex, index)
            startIndex = index + 1
            endIndex = -1
            iterations++
        } else if (char == '=' && endIndex == -1) {
            endIndex = index
        }
    }
    // The last component has no '&' after it, so it is added here with the query length as its
    // end.
    if (iterations != maxParameters) {
        addParameter(parameterBuilder, query, startIndex, endIndex, query.length)
    }

    return ParsedParameters(parameterBuilder.values)
}

/**
 * Moves the end left past whitespace but never below startIndex. For ' ab ' with start 1 and end
 * 4, it returns 3, so the slice is 'ab'.
 */
fun findTrimEnd(startIndex: Int, endIndex: Int, query: String): Int {
    var outIndex = endIndex
    while (outIndex > startIndex && query[outIndex - 1].isWhitespace()) {
        outIndex--
    }
    return outIndex
}

fun findTrimStart(startIndex: Int, endIndex: Int, query: String): Int {
    var outIndex = startIndex
    while (outIndex < endIndex && query[outIndex].isWhitespace()) {
        outIndex++
    }
    return outIndex
}

private const val maxParameters = 1000
