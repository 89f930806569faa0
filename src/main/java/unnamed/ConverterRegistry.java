/*
 * Keeps a list of converters, each holding a source class, a target class and a transcoder.
 * findConverters answers whether data of one class can reach a target class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ConverterRegistry {

    public final ArrayList converters = new ArrayList();

    /**
     * Synchronized on the registry. The returned list holds targetClass once for each way found,
     * and it is empty when there is none.
     */
    public final synchronized ArrayList findConverters(Class dataClass, Class targetClass) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        // When dataClass is already a targetClass, the result is just targetClass and no converter
        // is examined.
        if (targetClass.isAssignableFrom(dataClass)) {
            arrayList.add(targetClass);
        } else {
            Iterator it = this.converters.iterator();
            while (it.hasNext()) {
                Converter converter = (Converter) it.next();
                // A converter counts when it accepts dataClass or a supertype and yields
                // targetClass or a subtype. Each match appends targetClass again.
                if (converter.fromClass.isAssignableFrom(dataClass) && targetClass.isAssignableFrom(converter.toClass)) {
                    arrayList.add(targetClass);
                }
            }
        }
        return arrayList;
    }

    /**
     * One registered conversion from fromClass to toClass, done by transcoder.
     */
    public static final class Converter<Z, R> {

        public final Class<Z> fromClass;

        public final Class<R> toClass;

        public final ResourceTranscoder<Z, R> transcoder;

        public Converter(Class<Z> fromClass, Class<R> toClass, ResourceTranscoder<Z, R> transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }
    }
}
