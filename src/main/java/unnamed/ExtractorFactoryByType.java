/*
 * Chooses which ExoPlayer extractor set to build from an int set at construction.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;

public final class ExtractorFactoryByType implements ExtractorsFactory {
    public final int type;

    public ExtractorFactoryByType(int type) {
        this.type = type;
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        switch (this.type) {
            case 0:
                return Ac3Extractor.FACTORY.createExtractors();
            default:
                return FragmentedMp4Extractor.FACTORY.createExtractors();
        }
    }
}
