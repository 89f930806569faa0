package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;

/** An {@link ExtractorsFactory} that provides MP3 extractors. */
public final class Mp3ExtractorsFactory implements ExtractorsFactory {
  @Override
  public Extractor[] createExtractors() {
    // Delegates entirely to Mp3Extractor.FACTORY.createExtractors(). This factory keeps no state.
    return Mp3Extractor.FACTORY.createExtractors();
  }
}
