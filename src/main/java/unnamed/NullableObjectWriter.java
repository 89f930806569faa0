/*
 * Field writer for JsonWritable values: null becomes a JSON null, and otherwise the object writes
 * itself with the int argument. The other arguments are ignored.
 */
package unnamed;

import java.lang.reflect.Type;

public final class NullableObjectWriter implements FieldWriter {
    public static final NullableObjectWriter INSTANCE = new NullableObjectWriter();

    @Override
    public final void write(JsonGenerator jsonGenerator, Object obj, Object obj2, Type type, int i) {
        JsonWritable writable = (JsonWritable) obj;
        if (writable == null) {
            jsonGenerator.writeNull();
        } else {
            writable.writeTo(jsonGenerator, i);
        }
    }
}
