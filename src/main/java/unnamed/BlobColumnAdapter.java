/*
 * Column adapter for byte arrays: it reads a blob from a cursor column, turning SQL NULL into
 * null, sends arrays to the database unchanged and gives null when parsing any string.
 */
package unnamed;

import android.database.Cursor;

public final class BlobColumnAdapter implements ColumnAdapter<byte[]> {
	@Override
	public final byte[] fromString(String value) {
		return null;
	}

	@Override
	public final byte[] readColumn(Cursor cursor, int columnIndex) {
		return cursor.isNull(columnIndex) ? null : cursor.getBlob(columnIndex);
	}

	@Override
	public final ColumnType columnType() {
		return ColumnType.BLOB;
	}

	@Override
	public final Object toDatabase(byte[] value) {
		return value;
	}
}
