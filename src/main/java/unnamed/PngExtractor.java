package unnamed;

/** Extracts data from the PNG container format. */
public final class PngExtractor implements MediaExtractor {

  // 35152 is 0x8950, the first two bytes of the PNG signature.
  public final SingleImageExtractor pngExtractor = new SingleImageExtractor(35152, 2, "image/png");

  /**
   * Every call is forwarded to the single-image extractor, which matches a two-byte prefix and
   * reports image/png.
   */
  @Override
  public void init(ExtractorOutput extractorOutput) {
    pngExtractor.init(extractorOutput);
  }

  @Override
  public boolean sniff(SeekInput seekInput) {
    return pngExtractor.sniff(seekInput);
  }

  @Override
  public int read(SeekInput seekInput, PositionHolder seekPosition) {
    return pngExtractor.read(seekInput, seekPosition);
  }

  @Override
  public void seek(long position, long timeUs) {
    pngExtractor.seek(position, timeUs);
  }

  /**
   * The delegate's release is not called from here.
   */
  @Override
  public void release() {
    // Do nothing.
  }
}
