// Stand-in for xUtils 2's DbUtils (the app's name for it): stores the app's plain domain objects as rows through Android's SQLite.
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One table per class, named after the class; one column per instance field of a plain type
 * (String, numbers, booleans, byte[]); the field "_id" or "id" is the primary key. Fields of
 * other types are not stored.
 */
public class DatabaseHelper {
    public interface UpgradeListener {
        void onUpgrade(DatabaseHelper db, int oldVersion, int newVersion);
    }

    private static final Map<String, DatabaseHelper> OPEN = new HashMap<>();

    /** When set, each write runs in its own transaction. */
    public boolean allowTransaction;
    /** When set, each query and table creation is logged. */
    public boolean debug;
    private final SQLiteDatabase database;
    // Tables are created under no lock of ours: a thread inside a transaction holds the connection
    // and may create one, while another waits for that connection (the SQL may run twice).
    private final Set<String> tables = ConcurrentHashMap.newKeySet();

    private DatabaseHelper(SQLiteDatabase database) {
        this.database = database;
    }

    /** The database of that name, opened once per process; the listener runs when the stored version differs. */
    public static synchronized DatabaseHelper create(Context context, String name, int version, UpgradeListener listener) {
        DatabaseHelper helper = OPEN.get(name);
        if (helper == null) {
            helper = new DatabaseHelper(context.getApplicationContext().openOrCreateDatabase(name, Context.MODE_PRIVATE, null));
            OPEN.put(name, helper);
        }
        int old = helper.database.getVersion();
        if (old != version) {
            // With no listener the stored tables are kept and only the version is set, whereas
            // xUtils 2's DbUtils drops every table of the database when the version changes and no
            // listener is given; a fresh database at version 0 skips the listener in both.
            if (old != 0 && listener != null) {
                listener.onUpgrade(helper, old, version);
            }
            helper.database.setVersion(version);
        }
        return helper;
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public void createTableIfNotExist(Class<?> type) throws DbException {
        // The table is named after the simple class name, whereas xUtils 2, for a class without a
        // @Table annotation, uses the full class name with its dots replaced by underscores.
        String table = type.getSimpleName();
        if (tables.contains(table)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table).append("\" (");
        Field id = idField(type);
        List<String> defs = new ArrayList<>();
        for (Field f : columns(type).values()) {
            String def = '"' + f.getName() + "\" " + sqlType(f.getType());
            if (id != null && f.getName().equals(id.getName())) {
                def += isInteger(f.getType()) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY";
            }
            defs.add(def);
        }
        sql.append(String.join(", ", defs)).append(')');
        log(sql.toString());
        try {
            database.execSQL(sql.toString());
        } catch (SQLException e) {
            throw new DbException(e);
        }
        tables.add(table);
    }

    public <T> List<T> findAll(DownloadQuery query) throws DbException {
        // A table that does not exist yet is created here and the result is an empty list, whereas
        // xUtils 2's findAll returns null for a missing table.
        createTableIfNotExist(query.type);
        String sql = "SELECT * FROM \"" + query.type.getSimpleName() + '"';
        String[] args = null;
        if (query.where != null) {
            sql += " WHERE " + query.where.sql();
            args = query.where.args();
        }
        log(sql);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = database.rawQuery(sql, args)) {
            Map<String, Field> columns = columns(query.type);
            while (cursor.moveToNext()) {
                result.add(this.<T>read(query.type, columns, cursor));
            }
        } catch (SQLException | ReflectiveOperationException e) {
            throw new DbException(e);
        }
        return result;
    }

    public <T> T findFirst(DownloadQuery query) throws DbException {
        List<T> all = findAll(query);
        return all.isEmpty() ? null : all.get(0);
    }

    /** Inserts the object as a new row; an integer key left empty is filled with the row's id. */
    public void save(Object entity) throws DbException {
        // The generated key is written back into the object here, which xUtils 2 does in
        // saveBindingId but not in save.
        write(entity, false);
    }

    /** Inserts the object, or replaces the row with the same key. */
    public void saveOrUpdate(Object entity) throws DbException {
        write(entity, true);
    }

    /** Writes the named columns (all when none) of the object to the row with its key. */
    public void update(Object entity, String... columnNames) throws DbException {
        Field id = idField(entity.getClass());
        if (id == null) {
            throw new DbException("no id field in " + entity.getClass().getName());
        }
        // A null key value becomes an IS NULL match here, whereas xUtils 2's update throws
        // DbException when the entity's id value is null.
        update(entity, ColumnUtils.equalTo(get(id, entity), id.getName()), columnNames);
    }

    /** Writes the named columns (all when none) of the object to the rows that match. */
    public void update(Object entity, ColumnUtils where, String... columnNames) throws DbException {
        Class<?> type = entity.getClass();
        createTableIfNotExist(type);
        ContentValues values = values(entity, columnNames == null || columnNames.length == 0 ? null
                : new HashSet<>(Arrays.asList(columnNames)));
        Field id = idField(type);
        if (id != null && (columnNames == null || columnNames.length == 0)) {
            values.remove(id.getName());
        }
        run(() -> database.update('"' + type.getSimpleName() + '"', values,
                where == null ? null : where.sql(), where == null ? null : where.args()));
    }

    public void delete(Class<?> type, ColumnUtils where) throws DbException {
        createTableIfNotExist(type);
        run(() -> database.delete('"' + type.getSimpleName() + '"',
                where == null ? null : where.sql(), where == null ? null : where.args()));
    }

    private void write(Object entity, boolean replace) throws DbException {
        Class<?> type = entity.getClass();
        createTableIfNotExist(type);
        Field id = idField(type);
        ContentValues values = values(entity, null);
        boolean generated = id != null && isInteger(id.getType()) && isEmptyKey(get(id, entity));
        if (generated) {
            values.remove(id.getName());
        }
        long[] row = new long[1];
        run(() -> row[0] = replace
                ? database.insertWithOnConflict('"' + type.getSimpleName() + '"', null, values, SQLiteDatabase.CONFLICT_REPLACE)
                : database.insertOrThrow('"' + type.getSimpleName() + '"', null, values));
        if (generated) {
            set(id, entity, row[0]);
        }
    }

    private interface Write {
        void run() throws SQLException;
    }

    private void run(Write write) throws DbException {
        try {
            if (!allowTransaction) {
                write.run();
                return;
            }
            database.beginTransaction();
            try {
                write.run();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private void log(String sql) {
        if (debug) {
            Log.d("DatabaseHelper", sql);
        }
    }

    private static Map<String, Field> columns(Class<?> type) {
        Map<String, Field> columns = new LinkedHashMap<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || sqlType(f.getType()) == null || columns.containsKey(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                columns.put(f.getName(), f);
            }
        }
        return columns;
    }

    private static Field idField(Class<?> type) {
        Map<String, Field> columns = columns(type);
        Field id = columns.get("_id");
        return id != null ? id : columns.get("id");
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (isInteger(t) || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        // Fields of type java.util.Date or java.sql.Date get no column here, though xUtils 2's
        // column converters store them.
        return t == byte[].class ? "BLOB" : null;
    }

    private static boolean isInteger(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class;
    }

    private static boolean isEmptyKey(Object key) {
        return key == null || (key instanceof Number && ((Number) key).longValue() == 0);
    }

    /** A value as the text SQLite compares with a column (booleans as 1 / 0). */
    static String toSqlText(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        return String.valueOf(value);
    }

    private static ContentValues values(Object entity, Set<String> only) {
        ContentValues values = new ContentValues();
        for (Field f : columns(entity.getClass()).values()) {
            if (only != null && !only.contains(f.getName())) {
                continue;
            }
            Object v = get(f, entity);
            String name = f.getName();
            if (v == null) {
                values.putNull(name);
            } else if (v instanceof Boolean) {
                values.put(name, (Boolean) v ? 1 : 0);
            } else if (v instanceof Long || v instanceof Integer || v instanceof Short || v instanceof Byte) {
                values.put(name, ((Number) v).longValue());
            } else if (v instanceof Number) {
                values.put(name, ((Number) v).doubleValue());
            } else if (v instanceof byte[]) {
                values.put(name, (byte[]) v);
            } else {
                values.put(name, v.toString());
            }
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    private <T> T read(Class<?> type, Map<String, Field> columns, Cursor cursor) throws ReflectiveOperationException {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object entity = constructor.newInstance();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            Field f = columns.get(cursor.getColumnName(i));
            if (f == null) {
                continue;
            }
            Class<?> t = f.getType();
            if (cursor.isNull(i)) {
                if (!t.isPrimitive()) {
                    f.set(entity, null);
                }
            } else if (t == String.class) {
                f.set(entity, cursor.getString(i));
            } else if (t == int.class || t == Integer.class) {
                f.set(entity, cursor.getInt(i));
            } else if (t == long.class || t == Long.class) {
                f.set(entity, cursor.getLong(i));
            } else if (t == short.class || t == Short.class) {
                f.set(entity, cursor.getShort(i));
            } else if (t == byte.class || t == Byte.class) {
                f.set(entity, (byte) cursor.getInt(i));
            } else if (t == boolean.class || t == Boolean.class) {
                f.set(entity, cursor.getInt(i) != 0);
            } else if (t == float.class || t == Float.class) {
                f.set(entity, cursor.getFloat(i));
            } else if (t == double.class || t == Double.class) {
                f.set(entity, cursor.getDouble(i));
            } else if (t == char.class || t == Character.class) {
                String s = cursor.getString(i);
                if (!s.isEmpty()) {
                    f.set(entity, s.charAt(0));
                }
            } else if (t == byte[].class) {
                f.set(entity, cursor.getBlob(i));
            }
        }
        return (T) entity;
    }

    private static Object get(Field f, Object entity) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field id, Object entity, long value) {
        try {
            Class<?> t = id.getType();
            if (t == int.class || t == Integer.class) {
                id.set(entity, (int) value);
            } else if (t == long.class || t == Long.class) {
                id.set(entity, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
