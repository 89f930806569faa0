/*
 * Contract for writing one value to a JsonGenerator, given its key, declared type and an int of
 * features.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public interface FieldWriter {
    void write(final JsonGenerator generator, final Object value, final Object key, final Type type, final int features) throws IOException;
}
