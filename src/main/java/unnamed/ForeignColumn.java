/*
 * Column binding for a field that refers to another entity, stored as one column holding the value
 * of the referenced entity's columnName2 column. The constructor resolves that column name and
 * picks its converter, which then fixes the SQL type and how cursor values are read. toDbValue
 * derives the stored value from a ForeignLazyLoader, from the first element of a List or from a
 * single entity, and saves referenced entities that have no value yet. readFromCursor turns the
 * stored value back into a lazy loader, a list query result or a single query result, then writes
 * it into the field. Failures in the conversion and query steps are logged, not thrown.
 */
package unnamed;

import android.database.Cursor;

import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 外键列
 */
public final class ForeignColumn extends ColumnBinding {

    /**
     * 关联的表的主键列名
     */
    public final String columnName2;

    /**
     * Converter for the referenced column's field type; it supplies this column's SQL type and
     * reads raw values from the cursor.
     */
    public final ColumnConverter columnType;

    public ForeignColumn(Class<?> clazz, Field field) {
        super(clazz, field);
        ColumnForeignKey foreignKey = field.getAnnotation(ColumnForeignKey.class);
        // Without a ColumnForeignKey annotation, the referenced column is taken to have the same
        // name as this field.
        this.columnName2 = (foreignKey != null) ? foreignKey.foreign() : field.getName();
        // The referenced entity type must have a column named columnName2, because its field type
        // is read here to pick the converter.
        this.columnType = ColumnConverterFactory.getConverter(ColumnMapper.findField(ForeignColumnUtils.getForeignEntityType(this), this.columnName2).field.getType());
    }

    @Override
    public ColumnDbType getSqlType() {
        return this.columnType.getColumnDbType();
    }

    @Override
    public Object getDefaultValue() {
        // A foreign key column has no default value.
        return null;
    }

    @Override
    public Object toDbValue(Object entity) {
        Object fieldValue = getFieldValue(entity);
        // Stays null when the field is null, when a List is empty, or when a step below throws.
        Object result = null;
        if (fieldValue != null) {
            Class<?> fieldType = field.getType();
            if (fieldType.equals(ForeignLazyLoader.class)) {
                // A lazy loader already holds the key value, so it is returned without loading or
                // saving anything.
                return ((ForeignLazyLoader) fieldValue).columnValue;
            } else if (fieldType.equals(List.class)) {
                try {
                    List<?> list = (List) fieldValue;
                    // Only the first element's value is stored; for a list whose elements have
                    // columnName2 values 7, 8 and 9, the column gets 7.
                    if (list.size() > 0) {
                        Class<?> fEntityType = ForeignColumnUtils.getForeignEntityType(this);
                        ColumnBinding column = ColumnMapper.findField(fEntityType, columnName2);
                        result = column.toDbValue(list.get(0));
                        // Entities without a key yet are saved so that they get one
                        if (adapter != null && column instanceof PrimitiveFieldAdapter) {
                            // Every element is checked and may be saved, even though only the
                            // first one's value ends up stored.
                            for (Object item : list) {
                                Object id2 = column.toDbValue(item);
                                if (id2 == null) {
                                    adapter.mapper.save(item);
                                }
                            }
                        }
                        // Read again after the saves, so the stored value reflects any change that
                        // save made to the first element.
                        result = column.toDbValue(list.get(0));
                    }
                } catch (Throwable e) {
                    LogUtils.logError(e.getMessage(), e);
                }
            } else {
                try {
                    ColumnBinding column = ColumnMapper.findField(fieldType, columnName2);
                    result = column.toDbValue(fieldValue);
                    // The entity is saved only when it has no value yet, the column is a
                    // PrimitiveFieldAdapter and an adapter is attached.
                    if (adapter != null && result == null && column instanceof PrimitiveFieldAdapter) {
                        adapter.mapper.save(fieldValue);
                    }
                    // Read again after a possible save, as in the List case.
                    result = column.toDbValue(fieldValue);
                } catch (Throwable e) {
                    LogUtils.logError(e.getMessage(), e);
                }
            }
        }
        return result;
    }

    @Override
    public void readFromCursor(Object entity, Cursor cursor, int index) {
        Object columnValue = columnType.getFieldValue(cursor, index);
        // A null stored value skips the whole method and leaves the field as it was.
        if (columnValue != null) {
            Object foreignValue = null;
            Class<?> fieldType = field.getType();
            if (fieldType.equals(ForeignLazyLoader.class)) {
                ForeignLazyLoader<Object> lazy = new ForeignLazyLoader<Object>();
                // Only the key is kept; no query runs here.
                lazy.columnValue = ForeignColumnUtils.convertToId(columnValue);
                foreignValue = lazy;
            } else if (fieldType.equals(List.class)) {
                try {
                    Object id = ForeignColumnUtils.convertToId(columnValue);
                    // Without an adapter no query runs, and the field is still written, with null.
                    if (adapter != null) {
                        QueryBuilder query = QueryBuilder.from(ForeignColumnUtils.getForeignEntityType(this));
                        query.where = ColumnUtils.buildCondition(id, columnName2);
                        // Loads every referenced entity that matches the condition; the
                        // single-object branch below uses findFirst instead.
                        foreignValue = adapter.mapper.findAll(query);
                    }
                } catch (DbException e) {
                    // After a failed query the field is still written, with null.
                    LogUtils.logError(e.getMessage(), e);
                }
            } else {
                try {
                    Object id = ForeignColumnUtils.convertToId(columnValue);
                    if (adapter != null) {
                        QueryBuilder query = QueryBuilder.from(ForeignColumnUtils.getForeignEntityType(this));
                        query.where = ColumnUtils.buildCondition(id, columnName2);
                        foreignValue = adapter.mapper.findFirst(query);
                    }
                } catch (DbException e) {
                    LogUtils.logError(e.getMessage(), e);
                }
            }

            // A setter, when present, is used in preference to writing the field through
            // reflection.
            if (setter != null) {
                try {
                    setter.invoke(entity, foreignValue);
                } catch (Throwable e) {
                    LogUtils.logError(e.getMessage(), e);
                }
            } else {
                try {
                    field.setAccessible(true);
                    field.set(entity, foreignValue);
                } catch (Throwable e) {
                    LogUtils.logError(e.getMessage(), e);
                }
            }
        }
    }
}
