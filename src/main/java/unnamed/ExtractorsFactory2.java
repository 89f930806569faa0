/*
 * Each call returns a fresh one-element array holding a new StreamExtractor.
 */
package unnamed;

public final class ExtractorsFactory2 implements ExtractorsFactory3 {
    @Override
    public final MediaExtractor[] createExtractors() {
        return new MediaExtractor[]{new StreamExtractor()};
    }
}
