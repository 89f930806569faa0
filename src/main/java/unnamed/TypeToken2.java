/*
 * Keeps a process-wide cache mapping each type to one shared instance, so equal types resolve to
 * the same object. Creating an anonymous subclass reads its type argument and caches it, and
 * intern returns the cached instance for a resolved type, adding it on first use.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TypeToken2<T> {
    public static final ConcurrentHashMap typeCache = new ConcurrentHashMap<>(16, 0.75f, 1);

    static {
        new TypeToken2<List<String>>() {
        };
    }

    /**
     * Must be called from a subclass that names a concrete type argument; a direct instance has a
     * Class as its generic superclass, so the cast throws.
     */
    public TypeToken2() {
        // Interns the type argument of the concrete subclass
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        ConcurrentHashMap cache = typeCache;
        if ((Type) cache.get(type) == null) {
            cache.putIfAbsent(type, type);
            Type interned = (Type) cache.get(type);
        }
    }

    public static Type intern(ResolvedType key) {
        ConcurrentHashMap cache = typeCache;
        Type type = (Type) cache.get(key);
        if (type != null) {
            return type;
        }
        // putIfAbsent followed by get returns whichever entry won if two threads add the same key
        // at once.
        cache.putIfAbsent(key, key);
        return (Type) cache.get(key);
    }
}
