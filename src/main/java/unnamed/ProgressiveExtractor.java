/*
 * Base state for an extractor that parses input chunk by chunk. Subclasses supply peekLength and
 * parseChunk, which fills a ParsedState. This class keeps the outputs, seek mapper, position, time
 * and a numeric state. reset(false) sets state 1 and keeps the parsed state. reset(true) replaces
 * the parsed state, sets state 0 and zeroes timeUs. Both forms set lastSeekPosition to -1 and
 * position to 0.
 */
package unnamed;

import androidx.media3.common.ParserException;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public abstract class ProgressiveExtractor {
    public final ScratchBuffer scratchBuffer;
    public ParsedState parsedState;
    public ExtractorOutput trackOutput;
    public TrackOutput2 output;
    public SeekMapper seekMapper;
    public long position;
    public long timeUs;
    public int state;
    public long sampleCount;
    public long lastSeekPosition;
    public int pendingState;
    public boolean seekable;
    public boolean released;

    public ProgressiveExtractor() {
        this.scratchBuffer = new ScratchBuffer();
        // Created here so that parseChunk has a target before any reset.
        this.parsedState = new ParsedState();
    }

    public abstract long peekLength(ByteQueue input);

    /**
     * Per the Checker Framework annotation, a false result guarantees that out.format is non-null.
     */
    @EnsuresNonNullIf(expression = "#3.format", result = false)
    public abstract boolean parseChunk(ByteQueue input, long length, ParsedState out) throws ParserException;

    public void setPosition(long position) {
        this.position = position;
    }
    public void reset(boolean seeking) {
        if (!seeking) {
            this.state = 1;
        } else {
            this.parsedState = new ParsedState();
            this.state = 0;
            this.timeUs = 0L;
        }
        this.lastSeekPosition = -1L;
        this.position = 0L;
    }
    public static final class NoOpSeeker implements SeekMapper {
        @Override
        public final long getSeekPosition(SeekInput input) {

            // Offers no seek position for any input.
            return -1L;
        }

        @Override
        public final DataSpec2 createSeekMap() {
            // The value equals Long.MIN_VALUE + 1, which media3 defines as C.TIME_UNSET.
            return new DataSpec2.SeekMapUnseekable(-9223372036854775807L);
        }

        @Override
        public final void startSeek(long timeUs) {
        }
    }

    public static final class ParsedState {
        public HeaderReader.Result formatOutput;
        public androidx.media3.common.a format;
    }

}
