/*
 * Loads one media chunk in a single pass, feeding bytes from a data source into a ChunkExtractor.
 * It remembers how far it got, so a later load call resumes where the last one stopped. cancelLoad
 * only sets a volatile flag, which the read loop checks between reads.
 */
package unnamed;

public final class ChunkLoadTask extends MediaChunk {
    public TrackOutputProvider chunk;
    public long bytesLoaded;
    public volatile boolean canceled;
    public final ChunkExtractor output;

    public ChunkLoadTask(androidx.media3.datasource.a source, DataSpecInfo spec, androidx.media3.common.a track, int selection, Object selectionData, ChunkExtractor output) {
        super(source, spec, 2, track, selection, selectionData, -9223372036854775807L, -9223372036854775807L);
        this.output = output;
    }

    @Override
    public final void cancelLoad() {
        this.canceled = true;
    }

    @Override
    public final void load() {
        // The extractor is initialised only on the first attempt, when nothing has been loaded
        // yet, so a resumed load keeps the extractor's earlier state.
        if (this.bytesLoaded == 0) {
            this.output.init(this.chunk, -9223372036854775807L, -9223372036854775807L);
        }
        try {
            // Resume from the position already loaded.
            DataSpecInfo loadSpec = dataSpec.subrange(this.bytesLoaded);
            DataSource3 source = this.dataSource;
            ExtractorInput extractorInput = new ExtractorInput(source, loadSpec.position, source.open(loadSpec));
            try {
                while (!this.canceled && this.output.read(extractorInput)) {
                }
            } finally {
                // Runs even when reading throws or is canceled, so bytesLoaded always holds the
                // bytes consumed relative to the chunk start. For example, input at 1500 with the
                // spec at 1000 gives 500.
                this.bytesLoaded = extractorInput.position - dataSpec.position;
                this.output.getChunkIndex();
            }
        } finally {
            // The data source is closed whether opening, reading or the bookkeeping above fails.
            PreconditionUtils.closeQuietly(this.dataSource);
        }
    }
}
