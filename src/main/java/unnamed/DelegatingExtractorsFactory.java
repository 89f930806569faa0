package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

public final class DelegatingExtractorsFactory implements ExtractorsFactory {

    @Override
    public Extractor[] createExtractors() {
        // Holds no state, so every call goes to the static ExtractorsFactory.EMPTY.
        return ExtractorsFactory.EMPTY.createExtractors();
    }
}
