/*
 * Holds a US-ASCII charset, a shared base encoding and a factory for path escapers.
 */
package unnamed;

import com.google.common.io.BaseEncoding;

import java.nio.charset.Charset;
import java.util.BitSet;

public final class PathEscapers {
    public static final Charset usAscii = Charset.forName("US-ASCII");
    public static final BaseEncoding encoding = Escapers.BASE_ENCODING;

    public interface Escaper2<T> extends Escapers.SafeChars<T> {
    }

    public static Escapers.Escaper createPathEscaper(String s, Escaper2 safe) {
        // A leading colon marks the escaper as absolute. An empty string is never absolute.
        boolean isAbsolute = !s.isEmpty() && s.charAt(0) == ':';

        BitSet safeChars = ((Escapers.Builder) null).safeChars;
        return new Escapers.Escaper<>(s, isAbsolute, safe);
    }

}
