/*
 * Writes an Enumeration as a JSON array. Each non-null element goes to the object writer
 * registered for its runtime class, and null elements are written directly. A null value goes to
 * writeNull with WriteNullListAsEmpty. While the elements are written, the generator's context
 * points at this value and field; the finally block restores the parent context even if an element
 * writer throws.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Enumeration;

public final class ListWriter implements FieldWriter {
    public static final ListWriter INSTANCE = new ListWriter();

    @Override
    public final void write(JsonGenerator jsonGenerator, Object obj, Object fieldName, Type type, int features) throws IOException {
        Type elementType;
        SerializeWriter serializeWriter = jsonGenerator.out;
        if (obj == null) {
            serializeWriter.writeNull(SerializerFeature.WriteNullListAsEmpty);
            return;
        }
        SerializerFeature serializerFeature = SerializerFeature.WriteClassName;
        // The element type is the first type argument only when WriteClassName is enabled and the
        // declared type is parameterized, so Enumeration<String> gives String; in every other case
        // element writers get null.
        if (serializeWriter.isEnabled(serializerFeature) && (type instanceof ParameterizedType)) {
            elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
        } else {
            elementType = null;
        }
        Enumeration enumeration = (Enumeration) obj;
        int index = 0;
        WriteContext parentContext = jsonGenerator.context;
        jsonGenerator.setContext(parentContext, obj, fieldName, 0);
        try {
            // The opening bracket is written inside try, so the context is restored if any write
            // fails.
            serializeWriter.write('[');
            while (enumeration.hasMoreElements()) {
                Object element = enumeration.nextElement();
                int nextIndex = index + 1;
                // The comma goes before every element except the first, so three elements produce
                // [e0,e1,e2].
                if (index != 0) {
                    serializeWriter.write(',');
                }
                if (element == null) {
                    serializeWriter.writeNull();
                } else {
                    Class<?> cls = element.getClass();
                    // The element's position is passed as its field name, boxed as an Integer.
                    jsonGenerator.config.getObjectWriter(cls).write(jsonGenerator, element, Integer.valueOf(index), elementType, 0);
                }
                index = nextIndex;
            }
            serializeWriter.write(']');
        } finally {
            jsonGenerator.context = parentContext;
        }
    }
}
