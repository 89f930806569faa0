/*
 * Holds a default converter that maps Object to Object through a single entry, plus a per-instance
 * cache of converters keyed by class key and an atomic slot for one key.
 */
package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ProcessorCache {
    public static final Converter<?, ?, ?> defaultConverter = new Converter<>(Object.class, Object.class, Object.class,
            Collections.singletonList(new ConverterEntry<>(Object.class, Object.class, Object.class, Collections.EMPTY_LIST,
            new WorkDebugUtils(), null)), null);
    public final CacheMap<ClassKey, Converter<?, ?, ?>> cache = new CacheMap<>();
    public final AtomicReference<ClassKey> keyRef = new AtomicReference<>();
}
