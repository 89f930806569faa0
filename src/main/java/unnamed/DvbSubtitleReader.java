/*
 * Reads a DVB subtitle stream packet by packet and writes each packet's payload as one sample to
 * every output track, one track per subtitle description. packetStarted arms the reader and
 * records the timestamp, consume checks two leading header bytes and then copies the payload, and
 * packetFinished emits the sample. seek clears the state. If a header byte does not match, the
 * reader disarms and writes no sample for that packet.
 */
package unnamed;

import androidx.media3.common.Format;

import java.util.Collections;
import java.util.List;

public final class DvbSubtitleReader implements ElementaryStreamReader {
    public boolean started;
    public final List<StreamReader.SubtitleInfo> subtitleInfos;
    public final TrackOutput2[] tracks;
    public int bytesWritten;
    public long lastTimestamp;
    /**
     * Header bytes still to verify: set to 2 at packet start, where the first must be 32 and the
     * second 0.
     */
    public int pendingHeaderBytes;

    public DvbSubtitleReader(List<StreamReader.SubtitleInfo> list) {
        this.subtitleInfos = list;
        this.tracks = new TrackOutput2[list.size()];
        // Marks "no timestamp yet"; packetFinished requires a real value before it emits a sample.
        this.lastTimestamp = -9223372036854775807L;
    }

    @Override
    public final void consume(ByteQueue parsableByteArray) {
        if (this.started) {
            // Header bytes may straddle calls. If the buffer runs out after the first byte,
            // pendingHeaderBytes stays at 1 and the next call checks the remaining byte.
            if (this.pendingHeaderBytes == 2) {
                if (!skipIfNotExpectedValueOfPendingBytes(parsableByteArray, 32)) {
                    return;
                }
            }
            if (this.pendingHeaderBytes == 1) {
                if (!skipIfNotExpectedValueOfPendingBytes(parsableByteArray, 0)) {
                    return;
                }
            }
            int i = parsableByteArray.position;
            int bytesAvailable = parsableByteArray.bytesLeft();
            for (TrackOutput2 trackOutput2 : this.tracks) {
                // The position is rewound for each track because appendFromBuffer advances it, so
                // every track gets the same bytes.
                parsableByteArray.setPosition(i);
                trackOutput2.appendFromBuffer(bytesAvailable, parsableByteArray);
            }
            this.bytesWritten += bytesAvailable;
        }
    }

    @Override
    public final void packetFinished(boolean z) {
        if (this.started) {
            // Fails unless packetStarted recorded a timestamp for this packet.
            Assertions.requireState(this.lastTimestamp != -9223372036854775807L);
            for (TrackOutput2 track : this.tracks) {
                // Each sample uses flag value 1, a size equal to all payload bytes copied since
                // packetStarted, and offset 0.
                track.sendSampleMetadata(this.lastTimestamp, 1, this.bytesWritten, 0, null);
            }
            this.started = false;
        }
    }

    /**
     * Returns true only when a byte was read, it matched i, and the reader is still armed. An
     * empty buffer returns false without decrementing the pending count.
     */
    private boolean skipIfNotExpectedValueOfPendingBytes(ByteQueue parsableByteArray, int i) {
        if (parsableByteArray.bytesLeft() == 0) {
            return false;
        }
        if (parsableByteArray.readUnsignedByte() != i) {
            this.started = false;
        }
        this.pendingHeaderBytes--;
        if (this.started) {
            return true;
        }
        return false;
    }

    @Override
    public final void createTracks(ExtractorOutput extractorOutput, StreamReader.TrackIdInfo trackIdInfo) {
        int i = 0;
        while (true) {
            TrackOutput2[] trackOutput2Arr = this.tracks;
            if (i < trackOutput2Arr.length) {
                StreamReader.SubtitleInfo subtitleInfo = this.subtitleInfos.get(i);
                // A new id is generated for each subtitle, so every track gets its own track id
                // and format id.
                trackIdInfo.generateNewId();
                trackIdInfo.checkInitialized();
                TrackOutput2 track = extractorOutput.track(trackIdInfo.trackId, 3);
                Format.Builder formatBuilder = new Format.Builder();
                trackIdInfo.checkInitialized();
                formatBuilder.id = trackIdInfo.formatId;
                formatBuilder.sampleMimeType = MimeTypeHelper.normalizeMimeType("application/dvbsubs");
                formatBuilder.initializationData = Collections.singletonList(subtitleInfo.initializationData);
                formatBuilder.language = subtitleInfo.language;
                track.setFormat(new Format(formatBuilder));
                trackOutput2Arr[i] = track;
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public final void packetStarted(long j, int i) {
        // Only packets whose flags have bit value 4 set start a sample. Other packets leave the
        // reader idle, so their bytes are ignored.
        if ((i & 4) != 0) {
            this.started = true;
            this.lastTimestamp = j;
            this.bytesWritten = 0;
            this.pendingHeaderBytes = 2;
        }
    }

    @Override
    public final void seek() {
        this.started = false;
        this.lastTimestamp = -9223372036854775807L;
    }
}
