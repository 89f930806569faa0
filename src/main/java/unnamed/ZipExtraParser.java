/*
 * Handles one extra-field record of a zip entry, given its header id and data size, and updates
 * the shared holders passed in at construction. Returning null marks the entry as bad after
 * logging why, while Unit means the record was accepted. Only ids 1 (zip64) and 10 (NTFS) are
 * read; other ids are accepted without touching the source.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ZipExtraParser implements Function2 {
        /**
         * Set once a zip64 record is seen, so a second one in the same entry is rejected.
         */
        public final ReplaceState header;
        /**
         * Smallest data size accepted for a zip64 record.
         */
        public final long minZip64Size;
        public final PositionState compressedSize;
        public final ByteSource source;
        public final PositionState uncompressedSize;
        public final PositionState localHeaderOffset;
        public final SignInRequest ntfsModified;
        public final SignInRequest ntfsAccessed;
        public final SignInRequest ntfsCreated;

        public ZipExtraParser(ReplaceState header, long minZip64Size, PositionState compressedSize, ByteSource source, PositionState uncompressedSize, PositionState localHeaderOffset, SignInRequest ntfsModified, SignInRequest ntfsAccessed, SignInRequest ntfsCreated) {
            this.header = header;
            this.minZip64Size = minZip64Size;
            this.compressedSize = compressedSize;
            this.source = source;
            this.uncompressedSize = uncompressedSize;
            this.localHeaderOffset = localHeaderOffset;
            this.ntfsModified = ntfsModified;
            this.ntfsAccessed = ntfsAccessed;
            this.ntfsCreated = ntfsCreated;
        }

        @Override
        public final Object invoke(Object headerIdValue, Object dataSizeValue) {
            int headerId = (Integer) headerIdValue;
            long dataSize = (Long) dataSizeValue;
            switch (headerId) {
                case 1:
                    if (this.header.value) {
                        Logger2.error("bad zip: zip64 extra repeated");
                        return null;
                    }
                    // Set before the size check, so even a rejected short record counts as seen.
                    this.header.value = true;
                    if (dataSize < this.minZip64Size) {
                        Logger2.error("bad zip: zip64 extra too short");
                        return null;
                    }
                    // 0xFFFFFFFF means the real value is stored in the zip64 extra field
                    this.compressedSize.value = this.compressedSize.value == 4294967295L ? this.source.readLong() : this.compressedSize.value;
                    // The three reads happen in this order and only for saturated fields. For
                    // example, with only the offset saturated, a single 8-byte value is read and
                    // it becomes the offset.
                    this.uncompressedSize.value = this.uncompressedSize.value == 4294967295L ? this.source.readLong() : this.uncompressedSize.value;
                    this.localHeaderOffset.value = this.localHeaderOffset.value == 4294967295L ? this.source.readLong() : this.localHeaderOffset.value;
                    return Unit.INSTANCE;
                case 10:
                    if (dataSize < 4) {
                        Logger2.error("bad zip: NTFS extra too short");
                        return null;
                    }
                    // Skips the 4 leading bytes. NtfsExtraParser then parses the remaining
                    // dataSize - 4 bytes as nested attributes, e.g. 28 of 32.
                    this.source.skip(4);
                    ZipReader.readExtra(this.source, (int) (dataSize - 4), new NtfsExtraParser(this.source, this.ntfsModified, this.ntfsAccessed, this.ntfsCreated));
                    return Unit.INSTANCE;
                default:
                    return Unit.INSTANCE;
            }
        }
    }
