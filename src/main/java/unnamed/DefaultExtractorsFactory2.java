/*
 * Each call returns a new array holding a single new Mp3Extractor2.
 */
package unnamed;

public final class DefaultExtractorsFactory2 implements ExtractorsFactory3 {
    @Override
    public final MediaExtractor[] createExtractors() {
        return new MediaExtractor[]{new Mp3Extractor2()};
    }
}
