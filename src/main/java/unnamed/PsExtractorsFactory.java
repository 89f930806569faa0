package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;

/**
 * Returns whatever PsExtractor.FACTORY.createExtractors() creates; no extractor is configured here.
 */
public final class PsExtractorsFactory implements ExtractorsFactory {

  @Override
  public Extractor[] createExtractors() {
    return PsExtractor.FACTORY.createExtractors();
  }
}
