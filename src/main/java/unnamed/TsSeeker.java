/*
 * Seeks in MPEG transport streams through a timestamp search base class. The nested finder peeks a
 * window of bytes at the current input position and walks the 188-byte packets in it. It reads the
 * PCR for the given PID, adjusts it, and returns a result locating the target time before, inside
 * or after that window. onSeekFinished replaces the scan buffer's storage.
 */
package unnamed;

public final class TsSeeker extends TimestampSearchSeeker {

    public static final class PacketTimestampSeeker implements TimestampSearchSeeker.TimestampFinder {

        public final int pcrPid;

        public final PtsAdjuster adjuster;

        public final ByteQueue buffer;

        public PacketTimestampSeeker(int pcrPid, PtsAdjuster adjuster) {
            this.pcrPid = pcrPid;
            this.adjuster = adjuster;
            this.buffer = new ByteQueue();
        }

        @Override
        public final void onSeekFinished() {
            // The buffer is pointed at a shared constant array, so the large scan array is not
            // kept between seeks.
            byte[] bArr = Constants.EMPTY_BYTES;
            this.buffer.wrap(bArr, bArr.length);
        }

        @Override
        public final TimestampSearchSeeker.SearchResult searchForTimestamp(SeekInput input, long targetTimestamp) {
            long position = input.getPosition();
            // The scan covers at most 112800 bytes, which is 600 packets of 188 bytes, and less
            // near the end of the input.
            int bytesToSearch = (int) Math.min(112800L, input.getLength() - position);
            ByteQueue buffer = this.buffer;
            buffer.resize(bytesToSearch);
            input.peekFully(buffer.data, 0, bytesToSearch);
            int limit = buffer.limit;
            long lastPacketEnd = -1L;
            long lastPcrStart = -1L;
            // -9223372036854775807 marks an unset time. readPcr also returns it for a packet
            // without a PCR on this PID.
            long lastPcr = -9223372036854775807L;
            // Walk whole 188-byte packets and look at each packet's PCR.
            while (buffer.bytesLeft() >= 188) {
                byte[] data = buffer.data;
                int start;
                // Skip ahead to the next sync byte.
                for (start = buffer.position; start < limit && data[start] != 71; start++) {
                }
                int end = start + 188;
                // A packet cut off at the end of the peeked window ends the scan.
                if (end > limit) {
                    break;
                }
                long pcr = LiveAdUrlBuilder.readPcr(buffer, start, this.pcrPid);
                if (pcr != -9223372036854775807L) {
                    long adjusted = this.adjuster.adjust(pcr);
                    // The first PCR past the target decides the result. If no earlier PCR was
                    // seen, the adjusted time is returned with code -1. Otherwise, the position of
                    // the last PCR packet not past the target is returned.
                    if (adjusted > targetTimestamp) {
                        if (lastPcr == -9223372036854775807L) {
                            return new TimestampSearchSeeker.SearchResult(-1, adjusted, position);
                        }
                        return new TimestampSearchSeeker.SearchResult(0, -9223372036854775807L, position + lastPcrStart);
                    }
                    lastPcr = adjusted;
                    // A PCR within 100000 below the target is close enough, and the search stops
                    // at this packet. With a target of 1000000, a PCR of 950000 stops here, but
                    // one of 800000 does not.
                    if (100000L + lastPcr > targetTimestamp) {
                        return new TimestampSearchSeeker.SearchResult(0, -9223372036854775807L, position + start);
                    }
                    lastPcrStart = start;
                }
                buffer.setPosition(end);
                lastPacketEnd = end;
            }
            // When every PCR found lies well below the target, the last PCR and the end of the
            // last whole packet are returned with code -2.
            if (lastPcr != -9223372036854775807L) {
                return new TimestampSearchSeeker.SearchResult(-2, lastPcr, position + lastPacketEnd);
            }
            return TimestampSearchSeeker.SearchResult.NOT_FOUND;
        }
    }

    public TsSeeker(TimestampSearchSeeker.TimeConverter converter, TimestampSearchSeeker.TimestampFinder finder, long duration, long floorTime, long ceilingTime, long floorPosition, long ceilingPosition, int searchRange) {
        super(converter, finder, duration, floorTime, ceilingTime, floorPosition, ceilingPosition, searchRange);
    }
}
