/*
 * Maps one entity field to one database column. At construction it resolves the column name from
 * annotations, the converter for the field's type, a parsed default value, and any getter or
 * setter. Writing goes through getFieldValue and the converter's toDbValue. Reading goes through
 * readFromCursor, which converts the cursor value and stores it with the setter when one exists,
 * else by direct field access. Reflection failures are logged rather than thrown: a failed read
 * yields null, and a failed write leaves the field unchanged.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ColumnBinding {
    public final Field field;
    /**
     * Null when ColumnConverters has no converter for the field type, in which case no default is
     * parsed. getSqlType, toDbValue and readFromCursor require it to be non-null.
     */
    public final ColumnConverter typeHandler;
    public final String columnName;
    public final Object defaultValue;
    public final Method getter;
    public final Method setter;
    /**
     * Stays at -1 until readFromCursor records the cursor offset it last read from.
     */
    public int columnIndex = -1;

    public SerializedClassInfo adapter;

    public ColumnBinding(Class<?> clazz, Field field) {
        this.field = field;
        this.typeHandler = ColumnConverters.get(field.getType());
        // The column name comes from the first annotation that names one, else from the field name.
        String name;
        Column column = field.getAnnotation(Column.class);
        if (column != null && !TextUtils.isEmpty(column.column())) {
            name = column.column();
        } else {
            ReferenceColumn referenceColumn = field.getAnnotation(ReferenceColumn.class);
            if (referenceColumn != null && !TextUtils.isEmpty(referenceColumn.column())) {
                name = referenceColumn.column();
            } else {
                KeyColumn keyColumn = field.getAnnotation(KeyColumn.class);
                // The raw field name becomes the column name only when none of Column,
                // ReferenceColumn or KeyColumn gives a non-empty name.
                name = keyColumn != null && !TextUtils.isEmpty(keyColumn.column()) ? keyColumn.column() : field.getName();
            }
        }
        this.columnName = name;
        Object prevDefaultValue = null;
        // The default string comes only from Column. An absent or empty value reaches the
        // converter's parseDefault as null.
        if (typeHandler != null) {
            Column fieldAnn = field.getAnnotation(Column.class);
            String defaultValue = fieldAnn == null || TextUtils.isEmpty(fieldAnn.defaultValue()) ? null : fieldAnn.defaultValue();
            prevDefaultValue = typeHandler.parseDefault(defaultValue);
        }

        this.defaultValue = prevDefaultValue;
        // Accessors are looked up once here. A null getter or setter makes reads or writes fall
        // back to reflective field access.
        this.getter = ReflectionUtils.findGetter(clazz, this.field);
        this.setter = ReflectionUtils.findSetter(clazz, this.field);
    }

    public ColumnType getSqlType() {
        return typeHandler.getColumnType();
    }

    /**
     * Reads the field from the entity and hands it to the converter. A null entity, or a failed
     * read, reaches the converter as null.
     */
    public Object toDbValue(Object fieldObj) {
        Object fieldValue = getFieldValue(fieldObj);
        return typeHandler.toDbValue(fieldValue);
    }

    public Object getDefaultValue() {
        return this.defaultValue;
    }

    /**
     * Returns null for a null entity, or when the getter or field read throws. The exception is
     * logged and not rethrown.
     */
    public final Object getFieldValue(Object entity) {
        if (entity == null) {
            return null;
        }

        Object rs = null;
        Field field = this.field;
        if (this.getter != null) {
            try {
                rs = this.getter.invoke(entity, new Object[0]);
            } catch (Throwable e) {
                LogUtils.logError(e.getMessage(), e);
            }
        } else {
            try {
                // setAccessible lets a non-public field be read when no getter was found.
                field.setAccessible(true);
                rs = field.get(entity);
            } catch (Throwable e) {
                LogUtils.logError(e.getMessage(), e);
            }
        }

        return rs;
    }

    /**
     * Converts the value at the given cursor offset and writes it to the entity. When the
     * converter returns null, the default is written instead.
     */
    public void readFromCursor(Object entity, Cursor cursor, int cursorOffset) {
        Field field = this.field;

        this.columnIndex = cursorOffset;

        Object fieldValue = typeHandler.readValue(cursor, cursorOffset);
        Object defaultValue = this.defaultValue;
        // When both the converted value and the default are null, nothing is written, so the field
        // keeps whatever value it already had.
        if (fieldValue != null || defaultValue != null) {
            if (this.setter != null) {
                try {
                    this.setter.invoke(entity, fieldValue == null ? defaultValue : fieldValue);
                } catch (Throwable e) {
                    LogUtils.logError(e.getMessage(), e);
                }
            } else {
                try {
                    field.setAccessible(true);
                    field.set(entity, fieldValue == null ? defaultValue : fieldValue);
                } catch (Throwable e) {
                    LogUtils.logError(e.getMessage(), e);
                }
            }
        }
    }
}
