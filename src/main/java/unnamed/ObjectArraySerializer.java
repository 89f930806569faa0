/*
 * Writes an Object array as a JSON array. Elements whose exact class equals the configured element
 * type use the preset writer; any other class gets a writer looked up from the generator's config.
 * A context for the array is pushed before writing, and the previous context is restored on both
 * normal and exceptional exit.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public final class ObjectArraySerializer
        implements FieldWriter {
    public final Class<?> elementType;
    public final FieldWriter elementWriter;

    public ObjectArraySerializer(FieldWriter elementWriter, Class<?> elementType) {
        this.elementType = elementType;
        this.elementWriter = elementWriter;
    }

    @Override
    public final void write(JsonGenerator jsonGenerator, Object object, Object fieldName, Type fieldType, int n) throws IOException {
        JsonOutput writer = jsonGenerator.writer;
        // A null array writes no brackets here and is passed to writeFeature with
        // WriteNullListAsEmpty instead.
        if (object == null) {
            writer.writeFeature(SerializerFeature.WriteNullListAsEmpty);
            return;
        }
        Object[] array = (Object[]) object;
        int length = array.length;
        WriteContext context = jsonGenerator.context;
        jsonGenerator.pushContext(context, object, fieldName, 0);
        try {
            // 91, 44 and 93 are the ASCII codes for '[', ',' and ']'. The comma goes only before
            // elements after the first, so three elements give [a,b,c] and an empty array gives
            // [].
            writer.write(91);
            for (int i = 0; i < length; ++i) {
                if (i != 0) {
                    writer.write(44);
                }
                Object object2 = array[i];
                if (object2 == null) {
                    // The empty-string substitution applies only when the array's runtime type is
                    // String[]; a null element in any other array is written as raw null.
                    if (writer.isEnabled(SerializerFeature.WriteNullStringAsEmpty) && object instanceof String[]) {
                        writer.writeString("");
                        continue;
                    }
                    writer.writeRaw("null");
                    continue;
                }
                // The class must match exactly, so subclasses of the element type take the config
                // lookup. The element's index is passed as its field name.
                if (object2.getClass() == this.elementType) {
                    this.elementWriter.write(jsonGenerator, object2, i, null, 0);
                    continue;
                }
                jsonGenerator.config.getObjectWriter(object2.getClass()).write(jsonGenerator, object2, i, null, 0);
            }
            writer.write(93);
        } catch (Throwable throwable) {
            jsonGenerator.context = context;
            throw throwable;
        }
        jsonGenerator.context = context;
    }
}
