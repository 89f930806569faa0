package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;

public final class WavExtractorsFactory implements ExtractorsFactory {

    /**
     * Each call returns whatever WavExtractor.FACTORY.createExtractors() supplies; nothing is cached here.
     */
    @Override
    public final Extractor[] createExtractors() {
        return WavExtractor.FACTORY.createExtractors();
    }
}
