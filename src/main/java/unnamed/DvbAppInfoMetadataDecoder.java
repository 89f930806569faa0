/*
 * Decodes one table section from a byte buffer into Metadata, holding one AppInfoTable per
 * application entry that carries both URL parts. A bit reader walks the header and skips fixed and
 * length-prefixed fields. It then loops over application entries and their descriptors, jumping to
 * each declared end so that unknown or partly read descriptors do not shift later reads.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class DvbAppInfoMetadataDecoder extends AppConfig {

    public DvbAppInfoMetadataDecoder() {
        super(0);
    }

    @Override
    public final Metadata parseMetadata(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
        // Only a first byte of 0x74 is decoded; anything else returns null without reading
        // further.
        if (buffer.get() != (byte) 0x74) {
            return null;
        }

        // The reader starts at index 0 of the backing array rather than at the buffer's position.
        // For a buffer that began at position 0, the byte just checked falls inside the first 12
        // skipped bits.
        BitReader reader = new BitReader(buffer.array(), buffer.limit());

        reader.skipBits(12);
        int sectionLength = reader.readBits(12);
        // The end is counted from the byte after the length field and excludes the section's last
        // 4 bytes: a length of 40 read ending at byte 3 gives 3 + 40 - 4 = 39.
        int nextSectionPosition = reader.getAlignedBytePosition() + sectionLength - 4;

        reader.skipBits(44);

        int otherInfoLength = reader.readBits(12);
        reader.skipAlignedBytes(otherInfoLength);
        reader.skipBits(16);

        ArrayList result = new ArrayList<>();
        while (reader.getAlignedBytePosition() < nextSectionPosition) {
            reader.skipBits(48);

            int applicationId = reader.readBits(8);
            reader.skipBits(4);

            int serviceBoundDescriptorLoopLength = reader.readBits(12);
            int descriptorLoopEnd = reader.getAlignedBytePosition() + serviceBoundDescriptorLoopLength;

            String baseUrl = null;
            String applicationBaseUrl = null;

            while (reader.getAlignedBytePosition() < descriptorLoopEnd) {
                int descriptorTag = reader.readBits(8);
                int descriptorLength = reader.readBits(8);
                int descriptorPayloadEnd = reader.getAlignedBytePosition() + descriptorLength;

                if (descriptorTag == 2) {
                    int protocolId = reader.readBits(16);
                    reader.skipBits(8);
                    // Under protocol 3 each URL entry overwrites baseUrl, so the last one wins;
                    // its extension strings are skipped using their own 8-bit lengths.
                    if (protocolId == 3) {
                        while (reader.getAlignedBytePosition() < descriptorPayloadEnd) {
                            int urlLength = reader.readBits(8);
                            Charset urlCharset = StandardCharsets.US_ASCII;
                            byte[] bytes = new byte[urlLength];
                            reader.readAlignedBytes(urlLength, bytes);
                            baseUrl = new String(bytes, urlCharset);
                            int urlExtensionCount = reader.readBits(8);
                            for (int i = 0; i < urlExtensionCount; i++) {
                                int urlExtensionLength = reader.readBits(8);
                                reader.skipAlignedBytes(urlExtensionLength);
                            }
                        }
                    }
                } else if (descriptorTag == 21) {
                    Charset urlCharset = StandardCharsets.US_ASCII;
                    byte[] bytes = new byte[descriptorLength];
                    reader.readAlignedBytes(descriptorLength, bytes);
                    applicationBaseUrl = new String(bytes, urlCharset);
                }

                // Jumping to the declared end also covers unknown tags and any bytes a branch did
                // not consume.
                reader.setBitPosition(descriptorPayloadEnd * 8);
            }
            reader.setBitPosition(descriptorLoopEnd * 8);

            // Entries missing either part are dropped; otherwise, for example, "base/" plus
            // "index.html" becomes "base/index.html".
            if (baseUrl != null && applicationBaseUrl != null) {
                String navigationParameter = baseUrl.concat(applicationBaseUrl);

                result.add(new AppInfoTable(applicationId, navigationParameter));
            }
        }

        // An empty result gives null rather than an empty Metadata.
        return result.isEmpty() ? null : new Metadata(result);
    }
}
