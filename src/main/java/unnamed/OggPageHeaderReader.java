/*
 * Parses Ogg page headers. readPageHeader peeks the fixed 27-byte header and then the segment
 * table into a reusable scratch buffer and fills the public fields. skipToPageHeader moves the
 * input to the next capture pattern. Both methods share the one scratch buffer, so each call
 * overwrites the previous contents.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.io.EOFException;

public final class OggPageHeaderReader {
    public long granulePosition;
    public int headerSize;
    public int payloadSize;
    /**
     * Sized for the largest segment table, 255 entries since its count is one byte; the 27-byte
     * fixed header also fits.
     */
    public final ByteQueue scratchBuffer = new ByteQueue(255);
    /**
     * Only the first segmentCount entries belong to the last page read.
     */
    public final int[] segmentSizes = new int[255];
    public int segmentCount;
    public int streamStructureVersion;

    public final boolean readPageHeader(SeekInput extractorInput, boolean allowEndOfInput) throws ParserException {
        try {
            // Fields are zeroed first, so a false return leaves no values from an earlier page.
            this.streamStructureVersion = 0;
            this.granulePosition = 0L;
            this.segmentCount = 0;
            this.headerSize = 0;
            this.payloadSize = 0;
            ByteQueue parsableByteArray = this.scratchBuffer;
            parsableByteArray.reset(27);
            boolean headerPeeked;
            try {
                // Lets the EOFException handler below compile.
                if (false) {
                    throw (EOFException) null;
                }
                headerPeeked = extractorInput.peekFully(parsableByteArray.data, 0, 27, allowEndOfInput);
            } catch (EOFException e) {
                if (!allowEndOfInput) {
                    throw e;
                }
                headerPeeked = false;
            }
            if (headerPeeked) {
                // 1332176723 is the "OggS" capture pattern.
                if (parsableByteArray.readUnsignedInt() == 1332176723) {
                    // A non-zero revision byte is rejected: lenient callers get false, and others
                    // get a ParserException.
                    if (parsableByteArray.readUnsignedByte() != 0) {
                        if (allowEndOfInput) {
                            return false;
                        }
                        throw ParserException.c("unsupported bit stream revision");
                    }
                    this.streamStructureVersion = parsableByteArray.readUnsignedByte();
                    this.granulePosition = parsableByteArray.readLittleEndianLong();
                    // These three 32-bit fields are read only to step past them.
                    parsableByteArray.readLittleEndianUnsignedInt();
                    parsableByteArray.readLittleEndianUnsignedInt();
                    parsableByteArray.readLittleEndianUnsignedInt();
                    int count = parsableByteArray.readUnsignedByte();
                    this.segmentCount = count;
                    // For example, 3 segments of 255, 255 and 10 bytes give headerSize 30 and
                    // payloadSize 520.
                    this.headerSize = count + 27;
                    parsableByteArray.reset(count);
                    boolean segmentsPeeked;
                    try {
                        // Lets the EOFException handler below compile.
                        if (false) {
                            throw (EOFException) null;
                        }
                        segmentsPeeked = extractorInput.peekFully(parsableByteArray.data, 0, this.segmentCount, allowEndOfInput);
                    } catch (EOFException e) {
                        if (!allowEndOfInput) {
                            throw e;
                        }
                        segmentsPeeked = false;
                    }
                    if (segmentsPeeked) {
                        for (int i = 0; i < this.segmentCount; i++) {
                            int segmentSize = parsableByteArray.readUnsignedByte();
                            this.segmentSizes[i] = segmentSize;
                            this.payloadSize += segmentSize;
                        }
                        return true;
                    }
                }
            }
            return false;
        } catch (Throwable undeclared) {
            // Rethrows any failure unchanged, including the undeclared EOFException.
            throw sneakyThrow(undeclared);
        }
    }

    public final boolean skipToPageHeader(SeekInput input, long limit) {
        // The input must have no pending peeked bytes, so peeks start at the read position.
        VastXmlParser2.requireTrue(input.getPosition() == input.getPeekPosition());
        ByteQueue parsableByteArray = this.scratchBuffer;
        parsableByteArray.reset(4);
        // A limit of -1 means unbounded. Otherwise a pattern must end before limit, so position 96
        // with limit 100 ends the scan.
        while (limit == -1 || input.getPosition() + 4 < limit) {
            boolean peeked = false;
            try {
                // Lets the EOFException handler below compile.
                if (false) {
                    throw (EOFException) null;
                }
                peeked = input.peekFully(parsableByteArray.data, 0, 4, true);
            } catch (EOFException e) {
                // End of input: stop searching.
            }
            if (!peeked) {
                break;
            }
            parsableByteArray.setPosition(0);
            if (parsableByteArray.readUnsignedInt() == 1332176723) {
                // Clears the peek, leaving the read position at the start of the pattern.
                input.resetPeekPosition();
                return true;
            }
            // Advancing one byte at a time finds a pattern at any offset.
            input.skipFully(1);
        }
        // When no pattern is found, consumes the rest up to limit or end of input, one byte per
        // skip.
        while ((limit == -1 || input.getPosition() < limit) && input.skip(1) != -1) {
        }
        return false;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
