/*
 * Reads tokens from a char array, turning the current token's span, tokenStart and tokenLength,
 * into strings, decimals or copied slices. Number accessors drop one trailing type-suffix letter
 * before converting. String values come either straight from the array or from a shared string
 * buffer. Close hands the array to a per-thread cache for reuse.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Arrays;
import java.util.Properties;

public final class CharArrayLexer extends AbstractLexer {
    /**
     * Holds one released array per thread; close stores arrays of at most 65536 chars here.
     */
    public static final ThreadLocal<char[]> bufferCache = new ThreadLocal<>();
    public char[] chars;

    @Override
    public final int indexFrom(int i) {
        throw null;
    }

    @Override
    public final String getNumberText() {
        int i = this.tokenStart;
        // A tokenStart of -1 is read as offset 0.
        if (i == -1) {
            i = 0;
        }
        char suffix = charAt(i + this.tokenLength - 1);
        int i2 = this.tokenLength;
        // Example: token "12L" with tokenStart 4 and tokenLength 3 ends in 'L', so the text is the
        // 2 chars from index 4, "12".
        if (suffix == 'L' || suffix == 'S' || suffix == 'B' || suffix == 'F' || suffix == 'D') {
            i2--;
        }
        return new String(this.chars, i, i2);
    }

    @Override
    public final BigDecimal decimalValue() {
        int i = this.tokenStart;
        if (i == -1) {
            i = 0;
        }
        char suffix = charAt(this.tokenLength + i - 1);
        int i2 = this.tokenLength;
        if (suffix == 'L' || suffix == 'S' || suffix == 'B' || suffix == 'F' || suffix == 'D') {
            i2--;
        }
        // Digit runs longer than 65535 chars are reported through LexerErrors.fail instead of
        // being parsed with unlimited precision.
        if (i2 <= 65535) {
            return new BigDecimal(this.chars, i, i2, MathContext.UNLIMITED);
        }
        LexerErrors.fail("decimal overflow");
        return null;
    }

    @Override
    public final String stringValue() {
        if (!useStringBuffer) {
            // Without the buffer, the value is read from the array starting one char past
            // tokenStart; both checks make sure tokenLength chars fit from there.
            int i = this.tokenStart + 1;
            if (i < 0) {
                AesGcmHkdfStreamingSerializer.throwIllegalState();
                return null;
            } else if (i > this.chars.length - this.tokenLength) {
                AesGcmHkdfStreamingSerializer.throwIllegalState();
                return null;
            } else {
                return new String(this.chars, i, this.tokenLength);
            }
        }
        // In buffered mode the chars start at index 0 of stringBuffer.
        return new String(stringBuffer, 0, this.tokenLength);
    }

    @Override
    public final void copyChars(char[] dst, int i, int i2) {
        System.arraycopy(this.chars, i, dst, 0, i2);
    }

    @Override
    public final void getChars(char[] dst, int srcPos, int count) {
        System.arraycopy(this.chars, srcPos, dst, 0, count);
    }

    @Override
    public final boolean atEnd() {
        throw null;
    }

    @Override
    public final char charAt(int i) {
        throw null;
    }

    @Override
    public final boolean isEndOfInput() {
        // only whitespace may precede the end-of-input marker
        int i = 0;
        while (true) {
            char c = this.chars[i];
            // Char 26 is the end-of-input marker; reaching it sets token to 20. The scan always
            // starts at index 0, not at pos.
            if (c == 26) {
                this.token = 20;
                return true;
            }
            if (!AbstractLexer.isWhitespace(c)) {
                return false;
            }
            i++;
        }
    }

    @Override
    public final char advance() {
        this.pos++;
        throw null;
    }

    @Override
    public final String substring(int i, int i2) {
        // The second argument is a length, not an end index; a negative length is rejected before
        // the String constructor sees it.
        if (i2 < 0) {
            throw new StringIndexOutOfBoundsException(i2);
        }
        return new String(this.chars, i, i2);
    }

    @Override
    public final char[] sliceChars(int i, int i2) {
        if (i2 < 0) {
            throw new StringIndexOutOfBoundsException(i2);
        }
        // A slice starting at 0 is a copy of the first i2 chars, so callers never hold the
        // backing array.
        if (i == 0) {
            return Arrays.copyOf(this.chars, i2);
        }
        char[] slice = new char[i2];
        System.arraycopy(this.chars, i, slice, 0, i2);
        return slice;
    }

    @Override
    public final void close() {
        super.close();
        char[] buffer = this.chars;
        // keep small buffers for reuse on this thread
        if (buffer.length <= 65536) {
            bufferCache.set(buffer);
        }
        this.chars = null;
        Properties properties = SystemPropertiesHolder.properties;
    }

    @Override
    public final boolean startsWith(char[] prefix) {
        // Compares the prefix against the input from the current pos; an empty prefix always
        // matches.
        for (int i = 0; i < prefix.length; i++) {
            if (charAt(this.pos + i) != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String decodeSlice(int i, int i2, int i3, StringPool stringPool) {
        // The pool gets the backing array and the three position arguments unchanged.
        return stringPool.internChars(this.chars, i, i2, i3);
    }
}
