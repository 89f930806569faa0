/*
 * Parses one name or name=value element from buf between counter.value and counter.upperBound,
 * then moves counter past the element and the ';' or ',' that ends it. Names and values are
 * trimmed; a value may be quoted, and inside quotes a backslash stops the next character from
 * toggling the quote or ending the value. For example, starting at 0 in `a = "x;y" , b` gives name
 * "a" and value x;y, and moves counter to the index after the comma.
 */
package unnamed;

public final class NameValuePairParser {
    public static final char[] DELIMITERS = {';', ','};

    public static NameValuePair parse(TrimmableCharBuffer buf, BoundedCounter counter) {
        boolean inQuote = false;
        boolean exitLoop = false;
        boolean atEnd = false;

        int pos = counter.value;
        int indexFrom = counter.value;
        int indexTo = counter.upperBound;

        // Stops at the first '=', ';' or ',', or at upperBound.
        while (pos < indexTo) {
            int i;
            char ch = buf.chars[pos];
            if (ch == '=') {
                break;
            }
            for (i = 0; i < DELIMITERS.length; i++) {
                if (ch == DELIMITERS[i]) {
                    exitLoop = true;
                    break;
                }
            }
            if (exitLoop) {
                break;
            }
            pos++;
        }

        String name, value;

        if (pos == indexTo) {
            name = buf.substringTrimmed(indexFrom, indexTo);
            atEnd = true;
        } else {
            name = buf.substringTrimmed(indexFrom, pos);
            // Steps over the '=' or delimiter that was found.
            pos++;
        }

        // No '=' before the end or a delimiter: the element has no value
        if (atEnd || exitLoop) {
            // Leaves counter past any delimiter; for "a;b" starting at 0 it becomes 2, the start
            // of "b".
            counter.setValue(pos);
            return new BasicNameValuePair(name, null);
        }

        // Determine indices of value, remove quotes if present
        boolean escaped = false;

        indexFrom = pos;
        indexTo = counter.upperBound;

        // Delimiters count only outside quotes, and a quote preceded by an escaping backslash does
        // not toggle the quote state.
        for (;pos < indexTo; pos++) {
            int i;
            char ch = buf.chars[pos];
            if (ch == '"' && !escaped) {
                inQuote = !inQuote;
            }
            if (!inQuote && !escaped) {
                for (i = 0; i < DELIMITERS.length; i++) {
                    if (ch == DELIMITERS[i]) {
                        exitLoop = true;
                        break;
                    }
                }
                if (exitLoop) {
                    break;
                }
            }
            // A backslash inside quotes escapes the next character
            if (escaped) {
                escaped = false;
            } else {
                // Escapes exist only inside quotes; a backslash outside quotes is an ordinary
                // character.
                escaped = inQuote && ch == '\\';
            }
        }

        while (indexFrom < pos && HeaderElementParser.isWhitespace(buf.chars[indexFrom])) {
            indexFrom++;
        }

        int indexTo1 = pos;

        while (indexTo1 > indexFrom && HeaderElementParser.isWhitespace(buf.chars[indexTo1 - 1])) {
            indexTo1--;
        }

        // Strips one pair of surrounding quotes only when both ends hold one; backslashes stay in
        // the returned value.
        if ((indexTo1 - indexFrom >= 2)
                && (buf.chars[indexFrom] == '"')
                && (buf.chars[indexTo1 - 1] == '"')) {
            indexFrom++;
            indexTo1--;
        }

        if (indexFrom < 0 || indexTo1 > buf.length || indexFrom > indexTo1) {
            BoundsCheck.fail();
            return null;
        }

        value = new String(buf.chars, indexFrom, indexTo1 - indexFrom);

        // At upperBound no delimiter was found, so pos is not moved past one.
        if (exitLoop) {
            pos++;
        }
        counter.setValue(pos);
        return new BasicNameValuePair(name, value);
    }

    /** The pair that parse returns; the value is null for an element without '='. */
    private static final class BasicNameValuePair implements NameValuePair {
        private final String name;
        private final String value;

        BasicNameValuePair(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getValue() {
            return value;
        }
    }
}
