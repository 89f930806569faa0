/*
 * Character buffer with a used length that returns either a whitespace-trimmed substring of a
 * range or its whole used content as a string. Range checks call IndexChecks.fail before any
 * characters are copied.
 */
package unnamed;

public final class TrimmableCharBuffer {
    /**
     * Only indices below length count as content, and the array may be longer than that.
     */
    public char[] chars;
    public int length;

    public TrimmableCharBuffer() {
    }

    public final String substringTrimmed(int startIndex, int endIndex) {
        // Rejects a start below 0, an end past length or a start after the end; the null return is
        // reached only if fail returns normally.
        if (startIndex < 0) {
            IndexChecks.fail();
            return null;
        } else if (endIndex > this.length) {
            IndexChecks.fail();
            return null;
        } else if (startIndex > endIndex) {
            IndexChecks.fail();
            return null;
        } else {
            int effectiveStart = startIndex;
            // Skips leading whitespace but stops at endIndex, so a range that is all whitespace
            // yields an empty string.
            while (effectiveStart < endIndex && DirectionMapper.isWhitespace(this.chars[effectiveStart])) {
                effectiveStart++;
            }
            int effectiveEnd = endIndex;
            // Trims trailing whitespace without passing effectiveStart; for example, " ab " over 0
            // to 4 gives start 1 and end 3, so the result is "ab".
            while (effectiveEnd > effectiveStart && DirectionMapper.isWhitespace(this.chars[effectiveEnd - 1])) {
                effectiveEnd--;
            }
            return new String(this.chars, effectiveStart, effectiveEnd - effectiveStart);
        }
    }

    @Override
    public final String toString() {
        return new String(this.chars, 0, this.length);
    }
}
