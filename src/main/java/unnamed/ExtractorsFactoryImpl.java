/*
 * Supplies a one-element array holding an Mp4Extractor2 built with flag value 16 and the default
 * constant.
 */
package unnamed;

public final class ExtractorsFactoryImpl implements ExtractorsFactory3 {
    @Override
    public final ContainerExtractor[] createExtractors() {
        return new ContainerExtractor[]{new Mp4Extractor2(16, MediaConstants.Defaults.DEFAULT)};
    }
}
