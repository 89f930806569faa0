package unnamed;

import java.util.regex.Pattern;

/** Tokenizer of CSS streams. */
public final class CssTokenizer {

    /**
     * Group 1 captures the text between the quotes, e.g. "narrator" from [voice="narrator"]. An
     * empty name matches as an empty group.
     */
    public static final Pattern VOICE_TAG_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    /**
     * Matches an unsigned number and a unit, capturing both: "12px", ".5em" and "50%" match, while
     * "-1px", "1.px" and "12pt" do not.
     */
    public static final Pattern UNIT_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");

    public final ByteQueue reader;
    public final StringBuilder buffer;

    public CssTokenizer() {
        reader = new ByteQueue();
        buffer = new StringBuilder();
    }

    /**
     * Returns the next CSS token without whitespace or comments. Returns null at the end of the
     * file.
     */
    public static String readToken(ByteQueue reader, StringBuilder buffer) {
        skipWhitespaceAndComments(reader);
        if (reader.bytesLeft() == 0) {
            return null;
        }
        // An empty identifier means the next byte is not an identifier character. That byte is
        // returned alone as a one-character token, such as "{" or ":".
        String token = readIdentifier(reader, buffer);
        if (!"".equals(token)) {
            return token;
        } else {
            return "" + (char) reader.readUnsignedByte();
        }
    }

    /**
     * Skips until the end of the next CSS identifier or next non-white space character. Identifiers
     * are CSS element selectors, class selectors, property names, property value keywords, units or
     * the !important declaration.
     */
    public static String readIdentifier(ByteQueue input, StringBuilder output) {
        output.setLength(0);
        // Scans data directly from position up to limit and advances the queue only once, after
        // the identifier ends.
        int cur = input.position;
        int limit = input.limit;
        boolean end = false;
        while (cur < limit && !end) {
            // A byte at or above 0x80 becomes a char outside every accepted range, so it ends the
            // identifier.
            char c = (char) input.data[cur];
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '#'
                    || c == '-' || c == '.' || c == '_') {
                cur++;
                output.append(c);
            } else {
                end = true;
            }
        }
        input.skipBytes(cur - input.position);
        return output.toString();
    }

    /** Skips all whitespace and CSS comments. */
    public static void skipWhitespaceAndComments(ByteQueue input) {
        boolean foundNonWhitespace = true;
        while (input.bytesLeft() > 0 && foundNonWhitespace) {
            char peek = (char) input.data[input.position];
            if (peek == '\t' || peek == '\n' || peek == '\f' || peek == '\r' || peek == ' ') {
                input.skipBytes(1);
            } else if (input.bytesLeft() >= 2 && input.data[input.position] == '/' && input.data[input.position + 1] == '*') {
                // Skip until the end of the comment
                int commentEnd = input.limit;
                int searchIndex = input.position + 2;
                while (searchIndex + 1 < commentEnd) {
                    char c = (char) input.data[searchIndex];
                    if (c == '*' && (char) input.data[searchIndex + 1] == '/') {
                        searchIndex += 2;
                        commentEnd = searchIndex;
                    } else {
                        searchIndex++;
                    }
                }
                input.skipBytes(commentEnd - input.position);
            } else {
                foundNonWhitespace = false;
            }
        }
    }
}
