/*
 * Wraps an input stream and inserts the bytes of EXIF_HEADER followed by one orientation byte
 * after the first two bytes of the wrapped stream. Logical positions 0 and 1 come from the wrapped
 * stream, 2 through 30 from EXIF_HEADER, and 31 is the orientation. From 32 onward, data passes
 * through, resuming at the wrapped stream's third byte. bytesRead tracks the logical position
 * across read, bulk read and skip. mark and reset are rejected because that position cannot be
 * rewound.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationStream extends FilterInputStream {
	public static final byte[] EXIF_HEADER = {(byte) -1, (byte) -31, (byte) 0, (byte) 28, (byte) 69, (byte) 120, (byte) 105, (byte) 102, (byte) 0, (byte) 0, (byte) 77, (byte) 77, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 8, (byte) 0, (byte) 1, (byte) 1, (byte) 18, (byte) 0, (byte) 2, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 0};
	public static final int EXIF_SEGMENT_LENGTH = 31;
	public int bytesRead;
	public final byte orientation;

	public ExifOrientationStream(InputStream inputStream, int orientation) {
		super(inputStream);
		// Orientation must lie in -1..8; anything else makes construction fail.
		if (orientation < -1 || orientation > 8) {
			Logger3.fail("Cannot add invalid orientation: " + orientation);
			throw null;
		}
		// Stored as a byte, so -1 is returned as 255 by the single-byte read.
		this.orientation = (byte) orientation;
	}

	@Override // java.io.FilterInputStream, java.io.InputStream
	public final void mark(int readLimit) {
		throw new UnsupportedOperationException();
	}

	@Override // java.io.FilterInputStream, java.io.InputStream
	public final boolean markSupported() {
		return false;
	}

	@Override // java.io.FilterInputStream, java.io.InputStream
	public final int read() throws IOException {
		int read;
		int position = this.bytesRead;
		// Positions 0, 1 and 32 onward are read from the wrapped stream.
		if (position < 2 || position > EXIF_SEGMENT_LENGTH) {
			read = super.read();
		} else if (position == EXIF_SEGMENT_LENGTH) {
			read = this.orientation & 255;
		} else {
			read = EXIF_HEADER[position - 2] & 255;
		}
		// End of stream (-1) leaves the position unchanged.
		if (read != -1) {
			this.bytesRead++;
		}
		return read;
	}

	@Override // java.io.FilterInputStream, java.io.InputStream
	public final void reset() {
		throw new UnsupportedOperationException();
	}

	@Override // java.io.FilterInputStream, java.io.InputStream
	public final long skip(long count) throws IOException {
		long skipped;
		int position = this.bytesRead;
		if (position > EXIF_SEGMENT_LENGTH) {
			skipped = super.skip(count);
		} else if (position < 2) {
			// Before the inserted block, skipping stops at position 2 so the inserted bytes are
			// never skipped unread.
			skipped = super.skip(Math.min(count, 2 - position));
		} else {
			// Inside the inserted block, nothing is consumed from the wrapped stream; only the
			// logical position moves, capped at 32. For example, at position 10 with count 100 it
			// skips 22.
			skipped = Math.max(0, Math.min(count, EXIF_SEGMENT_LENGTH + 1 - position));
		}
		if (skipped > 0) {
			this.bytesRead = (int) (this.bytesRead + skipped);
		}
		return skipped;
	}

	@Override // java.io.FilterInputStream, java.io.InputStream
	public final int read(byte[] buffer, int offset, int length) throws IOException {
		int read;
		int position = this.bytesRead;
		int segmentLength = EXIF_SEGMENT_LENGTH;
		if (position > segmentLength) {
			read = super.read(buffer, offset, length);
		} else if (position == segmentLength) {
			buffer[offset] = this.orientation;
			read = 1;
		} else if (position < 2) {
			// Reads only the bytes left before position 2, even if length is larger.
			read = super.read(buffer, offset, 2 - position);
		} else {
			// Copies header bytes up to but not including position 31; for example, at position 2
			// with length 100 it copies 29 bytes.
			int min = Math.min(segmentLength - position, length);
			System.arraycopy(EXIF_HEADER, this.bytesRead - 2, buffer, offset, min);
			read = min;
		}
		if (read > 0) {
			this.bytesRead += read;
		}
		return read;
	}
}
