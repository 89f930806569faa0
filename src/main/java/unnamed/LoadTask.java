/*
 * Cancellable task whose work step loads and parses a download manifest from the cache data
 * source, using the downloader's parser and the captured request spec.
 */
package unnamed;

public final class LoadTask extends CancellableTask {
    public final ManifestDownloader downloader;
    public final androidx.media3.datasource.cache.a dataSource;
    public final RequestSpec spec;

    public LoadTask(ManifestDownloader downloader, androidx.media3.datasource.cache.a dataSource, RequestSpec spec) {
        this.downloader = downloader;
        this.dataSource = dataSource;
        this.spec = spec;
    }

    @Override
    public final Object doWork() {
        androidx.media3.exoplayer.upstream.c.a parser = downloader.parser;
        RequestSpec spec = this.spec;
        // The final argument 4 is passed to load unchanged, and the parsed result is cast to
        // DownloadManifest, so a parser that yields another type throws ClassCastException.
        return (DownloadManifest) androidx.media3.exoplayer.upstream.c.load(dataSource, parser, spec, 4);
    }
}
