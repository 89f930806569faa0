/*
 * Serializes any Java array, primitive or object, as a JSON array by handing each element to the
 * element adapter in index order; a null array is written as JSON null.
 */
package unnamed;

import java.lang.reflect.Array;

public final class ArrayTypeAdapter extends TypeAdapter2<Object> {

    public final TypeAdapter2 delegate;
    public ArrayTypeAdapter(TypeAdapter2 delegate){
        this.delegate = delegate;
    }

    @Override
    public final void write(JsonWriter writer, Object array) {
        if (array != null) {
            writer.beginArray();
            // Array.getLength and Array.get also accept primitive arrays, and boxing each element
            // lets one delegate handle them.
            int length = Array.getLength(array);
            for (int i = 0; i < length; ++i) {
                delegate.write(writer, Array.get(array, i));
            }
            writer.endArray();
        } else {
            writer.nullValue();
        }

    }
}
