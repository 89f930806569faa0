/*
 * Maps the current cursor row to an entity and keeps one instance per entity class and id value in
 * a static cache. The cache is cleared whenever the caller passes a ttl different from the last
 * one. mapRow reads the id through the class's typeInfo binding and returns the cached object on a
 * hit; on a miss it creates, caches and fills a new one from the cursor columns and relation
 * bindings.
 */
package unnamed;

import android.database.Cursor;

import java.util.concurrent.ConcurrentHashMap;

public final class CursorEntityMapper {
    public static <T> T mapRow(final DatabaseHelper session, final Cursor resultSetJustReadACopy, final Class<T> entityClass, final long ttl) {
        ConcurrentHashMap<String, Object> obj = EntityCache.cache;

        // Passing 4 and then 5 clears the cache; passing 5 again keeps it.
        if (EntityCache.cachedId != ttl) {
            obj.clear();
            EntityCache.cachedId = ttl;
        }

        try {
            SerializedClassInfo d = SerializedClassInfo.getOrCreate(session, entityClass);
            ColumnBinding p0 = d.typeInfo;
            String columnName = p0.columnName;
            int columnIndex = p0.columnIndex;
            // A negative stored index means the id column is found by name in this cursor.
            int columnId = columnIndex < 0 ? resultSetJustReadACopy.getColumnIndex(columnName) : columnIndex;
            Object obj1 = p0.typeHandler.readValue(resultSetJustReadACopy, columnId);
            // entities are cached per class and id value
            Object obj2 = obj.get(new StringBuilder(entityClass.getName()).append("#").append(obj1).toString());

            Object result = null;
            while (obj2 != null) {
                result = obj2;
                break;
            }

            // On a miss the new object is cached right after its id is set, before its other
            // columns and relations are filled; newInstance needs an accessible no-argument
            // constructor.
            if (result == null) {
                obj2 = entityClass.newInstance();
                p0.readFromCursor(obj2, resultSetJustReadACopy, columnId);
                obj.put(new StringBuilder(entityClass.getName()).append("#").append(obj1).toString(), obj2);
                int j = resultSetJustReadACopy.getColumnCount();
                int k = 0;
                // Each cursor column with a matching property binding is copied, and other columns
                // are ignored.
                while (k < j) {
                    String columnName1 = resultSetJustReadACopy.getColumnName(k);
                    ColumnBinding property = d.propertiesByName.get(columnName1);
                    ColumnBinding field = property;
                    if (field != null) {
                        field.readFromCursor(obj2, resultSetJustReadACopy, k);
                    }
                    ++k;
                }
                for(Object element : d.mutatorsByName.values()) {
                    ((RelationBinding) element).bind(obj2, null, 0);
                }
                result = obj2;
            }

            return (T) result;
        } catch (Throwable e) {
            LogUtils.logError(e.getMessage(), (Throwable) e);
            return null;
        }
    }

    public static final class CallCounter {
        public static long callCount = 0;
        public final static String firstExemptClass = ExemptCaller.class.getName();
        public final static String secondExemptClass = ObjectHolder.class.getName();

        public static long countCall() {
            // The frame index is fixed, so the class checked depends on the call depth above
            // countCall; calls from the two exempt classes return the total without adding to it.
            String className = Thread.currentThread().getStackTrace()[4].getClassName();
            if (!className.equals(firstExemptClass) && !className.equals(secondExemptClass)) {
                ++callCount;
            }
            return callCount;
        }
    }

    public static final class EntityCache {
        public static final ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<String, Object>();
        public static long cachedId = 0;
    }
}
