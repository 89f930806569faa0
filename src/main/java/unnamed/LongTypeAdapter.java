/*
 * Column adapter for nullable Long values that are stored as SQL INTEGER and read from strings or
 * cursor columns.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

public final class LongTypeAdapter implements ColumnTypeAdapter {
  @Override
  public final Object fromString(String value) {
    if (TextUtils.isEmpty(value)) {
      return null;
    }

    // Null and empty strings already returned null; a non-numeric string throws
    // NumberFormatException here.
    return Long.valueOf(value);
  }

  @Override
  public final Object fromCursor(Cursor cursor, int index) {
    if (cursor.isNull(index)) {
      return null;
    }
    return cursor.getLong(index);
  }

  @Override
  public final SqlType getSqlType() {
    return SqlType.INTEGER;
  }

  @Override
  public final Object toValue(Object value) {
    return (Long) value;
  }
}
