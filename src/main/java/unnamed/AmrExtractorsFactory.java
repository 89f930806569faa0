package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;

/**
 * A factory for {@link AmrExtractor} instances.
 */
public final class AmrExtractorsFactory implements ExtractorsFactory {

  @Override
  public Extractor[] createExtractors() {
    // Returns whatever AmrExtractor.FACTORY builds. The factory keeps no state.
    return AmrExtractor.FACTORY.createExtractors();
  }
}
