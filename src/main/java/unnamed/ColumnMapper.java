/*
 * Maps an entity class's fields to database columns by reflection and caches the results per class
 * name. getFieldMap first locates the primary key with findPrimaryKey, then collectFields walks
 * the class and its superclasses and adds a binding for each mappable field except the key.
 * findField checks the key column first and the field map second. getTableName derives the table
 * name from an annotation or from the class name. Both caches are static and shared across
 * threads, and the two methods that fill them are synchronized on the class.
 */
package unnamed;


import kotlin.jvm.internal.Reflection;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class ColumnMapper {
    /**
     * Keyed by the name of the class that declares the key field, which need not be the class that
     * was asked about.
     */
    public static final ConcurrentHashMap<String, PrimitiveFieldAdapter> primaryKeyCache = new ConcurrentHashMap<>();
    /**
     * Keyed by the requested class name; each entry holds the complete map, inherited columns
     * included.
     */
    public static final ConcurrentHashMap<String, HashMap<String, ColumnBinding>> fieldMapCache = new ConcurrentHashMap<>();

    /**
     * Fills map in place, subclass fields before superclass fields. An existing column name is
     * never replaced, so a subclass field shadows a superclass field with the same column name.
     * Any throwable is logged and leaves map holding whatever was added before it.
     */
    public static void collectFields(Class<?> clazz, String primaryKeyName, HashMap<String, ColumnBinding> map) {
        if (Object.class.equals(clazz)) {
            return;
        }
        try {
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                boolean ignored;
                HashSet<String> knownFields = FieldRegistry.knownNames;
                IgnoreField ignore = field.getAnnotation(IgnoreField.class);
                // Static fields and fields marked IgnoreField never become columns.
                if (ignore != null || Modifier.isStatic(field.getModifiers())) {
                    ignored = true;
                } else {
                    ignored = false;
                }
                if (!ignored) {
                    Class<?> fieldType = field.getType();
                    ConcurrentHashMap<String, TypeAdapter> typeAdapterCache = TypeAdapterRegistry.adapters;
                    // A type that already has an adapter in the registry is bound directly.
                    // Otherwise a type that is itself a TypeAdapter is instantiated and cached by
                    // class name, so later fields of that type skip this step.
                    if (!typeAdapterCache.containsKey(fieldType.getName())) {
                        boolean adapterCreated = false;
                        if (TypeAdapter.class.isAssignableFrom(fieldType)) {
                            try {
                                // newInstance needs an accessible no-argument constructor; any
                                // failure is swallowed and the field falls back to the foreign-key
                                // or reference path below.
                                TypeAdapter adapter = (TypeAdapter) fieldType.newInstance();
                                if (adapter != null) {
                                    typeAdapterCache.put(fieldType.getName(), adapter);
                                }
                                adapterCreated = adapter != null;
                            } catch (Throwable ignored2) {
                                // ignore
                            }
                        }
                        // Types without a cached adapter are only mapped as foreign or reference columns
                        if (!adapterCreated) {
                            ColumnForeignKey fk = field.getAnnotation(ColumnForeignKey.class);
                            if (fk != null) {
                                ForeignColumn fc = new ForeignColumn(clazz, field);
                                if (!map.containsKey(fc.columnName)) {
                                    map.put(fc.columnName, fc);
                                }
                            } else if (field.getAnnotation(ReferenceAnnotation.class) != null) {
                                ReferenceColumn col = new ReferenceColumn(clazz, field);
                                if (!map.containsKey(col.columnName)) {
                                    map.put(col.columnName, col);
                                }
                            }
                            // Fields with neither annotation are dropped, and annotated ones skip
                            // the plain binding below.
                            continue;
                        }
                    }
                    // The key field is left out because findField resolves it separately through
                    // findPrimaryKey.
                    if (!field.getName().equals(primaryKeyName)) {
                        ColumnBinding cb = new ColumnBinding(clazz, field);
                        if (!map.containsKey(cb.columnName)) {
                            map.put(cb.columnName, cb);
                        }
                    }
                }
            }
            // Recursion stops before Object, whose fields are never mapped.
            if (!Object.class.equals(clazz.getSuperclass())) {
                collectFields(clazz.getSuperclass(), primaryKeyName, map);
            }
        } catch (Throwable e) {
            LogUtils.logError(e.getMessage(), e);
        }
    }

    /**
     * Builds the map at most once per class name while holding the class lock. Later calls from
     * any thread return the same cached HashMap instance, so a caller that modifies it changes the
     * cache.
     */
    public static synchronized HashMap<String, ColumnBinding> getFieldMap(Class<?> clazz) {
        String key = clazz.getName();
        if (fieldMapCache.containsKey(key)) {
            return fieldMapCache.get(key);
        }
        HashMap<String, ColumnBinding> map = new HashMap<>();
        PrimitiveFieldAdapter pk = findPrimaryKey(clazz);
        String pkName = pk == null ? null : pk.field.getName();
        collectFields(clazz, pkName, map);
        fieldMapCache.put(key, map);
        return map;
    }

    public static ColumnBinding findField(Class<?> clazz, String columnName) {
        PrimitiveFieldAdapter pk = findPrimaryKey(clazz);
        String pkColumn = pk == null ? null : pk.columnName;
        if (pkColumn.equals(columnName)) {
            return findPrimaryKey(clazz);
        }
        // A column name that is not in the map gives null.
        return getFieldMap(clazz).get(columnName);
    }

    /**
     * Searches each class in turn for a field annotated PrimaryKey, then for the first field named
     * id or _id, then repeats on the superclass. Reaching Object throws a RuntimeException.
     */
    public static synchronized PrimitiveFieldAdapter findPrimaryKey(Class<?> clazz) {
        if (Object.class.equals(clazz)) {
            throw new RuntimeException("field 'id' not found");
        }
        String key = clazz.getName();
        if (primaryKeyCache.containsKey(key)) {
            return primaryKeyCache.get(key);
        }
        Field pkField = null;
        Field[] fields = clazz.getDeclaredFields();
        if (fields != null) {
            for (Field f : fields) {
                PrimaryKey pkAnnotation = f.getAnnotation(PrimaryKey.class);
                if (pkAnnotation != null) {
                    pkField = f;
                    break;
                }
            }
            if (pkField == null) {
                for (Field f : fields) {
                    if ("id".equals(f.getName()) || "_id".equals(f.getName())) {
                        pkField = f;
                        break;
                    }
                }
            }
        }
        if (pkField == null) {
            return findPrimaryKey(clazz.getSuperclass());
        }
        PrimitiveFieldAdapter adapter = new PrimitiveFieldAdapter(clazz, pkField);
        adapter.skipCheckDone = false;
        adapter.skipZeroValues = false;
        adapter.fieldTypeName = pkField.getType().getName();
        // Cached under the declaring class name, so a subclass that inherits its key repeats the
        // upward search on each call before it reaches the cache.
        primaryKeyCache.put(clazz.getName(), adapter);
        return adapter;
    }

    /**
     * Uses a non-empty TableName value; otherwise the fully qualified name with dots turned into
     * underscores, e.g. a.b.User becomes a_b_User.
     */
    public static String getTableName(Class<?> clazz) {
        TableName annotation = clazz.getAnnotation(TableName.class);
        if (annotation != null && !TextUtils.isEmpty(annotation.name())) {
            return annotation.name();
        }
        return clazz.getName().replace('.', '_');
    }
}
