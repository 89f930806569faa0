/*
 * Writes and reads java.util.concurrent atomic values as JSON through one shared, stateless
 * INSTANCE. write picks a form by runtime type: AtomicInteger, AtomicLong and AtomicBoolean become
 * scalars, null is written as null, and the two atomic array types become JSON arrays. deserialize
 * only rebuilds arrays. It parses a JSON array into a list and copies each converted element into
 * a new AtomicIntegerArray or AtomicLongArray.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicSerializer implements FieldWriter, Deserializer {
    public static final AtomicSerializer INSTANCE = new AtomicSerializer();

    @Override
    public final int getFastMatchToken() {
        return 14;
    }

    @Override
    public final void write(SerializationContext serializer, Object object, Object fieldName, Type fieldType, int features) {
        int length;
        JsonGenerator writer = serializer.writer;
        if (object instanceof AtomicInteger) {
            writer.writeInt(((AtomicInteger) object).get());
            return;
        }
        if (object instanceof AtomicLong) {
            writer.writeLong(((AtomicLong) object).get());
            return;
        }
        if (object instanceof AtomicBoolean) {
            // Written character by character, so the value is a bare boolean literal.
            String literal = ((AtomicBoolean) object).get() ? "true" : "false";
            for (int index = 0; index < literal.length(); index++) {
                writer.write(literal.charAt(index));
            }
            return;
        }
        // null fails every instanceof test above, so it must be handled here. Otherwise the cast
        // below would pass and its length() call would throw NullPointerException.
        if (object == null) {
            writer.writeNull(SerializerFeature.WriteNullListAsEmpty);
            return;
        }
        if (object instanceof AtomicIntegerArray) {
            AtomicIntegerArray atomicIntegerArray = (AtomicIntegerArray) object;
            length = atomicIntegerArray.length();
            // 91, 44 and 93 are the character codes of '[', ',' and ']'. A comma precedes every
            // element but the first, so elements 1 and 2 are written as [1,2] and an empty array
            // as [].
            writer.write(91);
            for (int index = 0; index < length; index++) {
                int value = atomicIntegerArray.get(index);
                if (index != 0) {
                    writer.write(44);
                }
                writer.writeInt(value);
            }
            writer.write(93);
            return;
        }
        // Any other non-null object is cast to AtomicLongArray, so an unsupported type throws
        // ClassCastException.
        AtomicLongArray atomicLongArray = (AtomicLongArray) object;
        length = atomicLongArray.length();
        writer.write(91);
        for (int index = 0; index < length; index++) {
            long value = atomicLongArray.get(index);
            if (index != 0) {
                writer.write(44);
            }
            writer.writeLong(value);
        }
        writer.write(93);
    }

    @Override
    public final <T> T deserialize(DefaultJsonParser parser, Type type, Object fieldName) {
        Lexer lexer = parser.lexer;
        int token = lexer.token;
        // For token 8 the lexer is advanced and null is returned without parsing an array.
        if (token == 8) {
            lexer.nextToken(16);
            return null;
        }
        CollectionHolder collectionHolder = new CollectionHolder();
        parser.parseArray(collectionHolder, null);
        ArrayList arrayList = collectionHolder.items;
        int index = 0;
        // Only AtomicIntegerArray is matched; every other requested type gets an AtomicLongArray.
        // The result has the parsed list's size, so an empty JSON array yields a zero-length
        // array.
        if (type == AtomicIntegerArray.class) {
            AtomicIntegerArray atomicIntegerArray = new AtomicIntegerArray(arrayList.size());
            while (index < arrayList.size()) {
                atomicIntegerArray.set(index, ParseUtils.toInt(arrayList.get(index)));
                index++;
            }
            return (T) atomicIntegerArray;
        }
        AtomicLongArray atomicLongArray = new AtomicLongArray(arrayList.size());
        while (index < arrayList.size()) {
            atomicLongArray.set(index, ParseUtils.toLong(arrayList.get(index)));
            index++;
        }
        return (T) atomicLongArray;
    }
}
