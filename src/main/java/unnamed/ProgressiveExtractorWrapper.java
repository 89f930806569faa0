/*
 * Chooses a media extractor for a progressive stream and keeps track of the read position. Each
 * call to b wraps the data reader in a new ExtractorInput at the given position. The first call
 * also picks the extractor: a single candidate is used directly, otherwise candidates are sniffed
 * in order and the first that accepts the stream wins. Later calls keep that extractor and only
 * replace the input. a reports the current input position.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.exoplayer.source.UnrecognizedInputFormatException;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.io.EOFException;
import java.io.IOException;
import java.util.Map;

public final class ProgressiveExtractorWrapper implements androidx.media3.exoplayer.source.l {
    public final ExtractorsFactory3 extractorsFactory;
    public MediaExtractor extractor;
    public ExtractorInput extractorInput;

    public ProgressiveExtractorWrapper(ExtractorsFactory3 extractorsFactory) {
        this.extractorsFactory = extractorsFactory;
    }

    @Override
    public final long a() {
        ExtractorInput extractorInput = this.extractorInput;
        if (extractorInput != null) {
            return extractorInput.position;
        }
        // Returns -1 until b has created an input.
        return -1L;
    }

    @Override
    public final void b(androidx.media3.datasource.a dataReader, Uri uri, Map map, long position, long length,
            androidx.media3.exoplayer.source.m output) throws IOException {
        ExtractorInput extractorInput2 = new ExtractorInput(dataReader, position, length);
        this.extractorInput = extractorInput2;
        // An extractor already chosen is kept, so only the new input takes effect.
        if (this.extractor != null) {
            return;
        }
        MediaExtractor[] createExtractors = this.extractorsFactory.createExtractors(uri, map);
        ImmutableList.Builder builderWithExpectedSize = ImmutableList.builderWithExpectedSize(createExtractors.length);
        // With a single candidate no sniffing is done; it is initialised without checking the
        // stream.
        if (createExtractors.length == 1) {
            MediaExtractor mediaExtractor = createExtractors[0];
            this.extractor = mediaExtractor;
            mediaExtractor.init(output);
            return;
        }
        for (MediaExtractor mediaExtractor2 : createExtractors) {
            try {
                if (mediaExtractor2.sniff(extractorInput2)) {
                    this.extractor = mediaExtractor2;
                    break;
                }
                builderWithExpectedSize.addAll(mediaExtractor2.getChunks());
            } catch (EOFException e) {
                // The input ended while sniffing; move on to the next extractor.
            } finally {
                // A candidate that rejects the stream must not have moved the read position.
                // Resetting the peek position lets the next candidate sniff from the same start.
                Assertions.checkState(this.extractor != null || extractorInput2.position == position);
                extractorInput2.peekBufferPosition = 0;
            }
        }
        if (this.extractor == null) {
            // The failure message lists every candidate's name, joined by ", ", inside the fixed
            // sentence below.
            String valueOf = String.valueOf(Joiner.on(", ").join(Lists.transform(ImmutableList.copyOf(createExtractors), new ExtractorNameFunction(0))));
            ImmutableList build = builderWithExpectedSize.build();
            StringBuilder sb = new StringBuilder(valueOf.length() + 52);
            sb.append("None of the available extractors (");
            sb.append(valueOf);
            sb.append(") could read the stream.");
            UnrecognizedInputFormatException exception = new UnrecognizedInputFormatException(sb.toString(), null, false, 1);
            ImmutableList.copyOf(build);
            throw exception;
        }
        this.extractor.init(output);
    }
}
