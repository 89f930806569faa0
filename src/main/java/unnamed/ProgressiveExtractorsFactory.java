/*
 * Extractor factory that returns exactly one extractor for the stored format. When sourceFactory.c
 * supports the format, that extractor is a ParsedSubtitleExtractor around the parser it creates;
 * otherwise it is a d.b built from the format.
 */
package unnamed;

public final class ProgressiveExtractorsFactory implements ExtractorsFactory3 {
    public final androidx.media3.exoplayer.source.d sourceFactory;
    public final androidx.media3.common.a format;

    public ProgressiveExtractorsFactory(androidx.media3.exoplayer.source.d sourceFactory, androidx.media3.common.a format) {
        this.sourceFactory = sourceFactory;
        this.format = format;
    }

    @Override
    public final MediaExtractor[] createExtractors() {
        androidx.media3.exoplayer.source.d factory = this.sourceFactory;
        MediaConstants.Factory parserFactory = factory.c;
        androidx.media3.common.a format = this.format;
        return new MediaExtractor[]{parserFactory.supportsFormat(format) ? new ParsedSubtitleExtractor(factory.c.create(format), format) : new androidx.media3.exoplayer.source.d.b(format)};
    }
}
