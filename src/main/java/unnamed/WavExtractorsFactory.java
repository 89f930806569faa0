package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;

public final class WavExtractorsFactory implements ExtractorsFactory {

    /**
     * Each call returns whatever WavExtractor.a() supplies; nothing is cached here.
     */
    @Override
    public final Extractor[] createExtractors() {
        return WavExtractor.a();
    }
}
