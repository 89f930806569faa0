/*
 * Guava Function that parses a String into a MediaType; a malformed string makes MediaType.parse
 * throw IllegalArgumentException.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.net.MediaType;

public final class MediaTypeParser implements Function {
    @Override
    public final Object apply(Object mediaType) {
        return MediaType.parse((String) mediaType);
    }
}
