/*
 * Plain holder that pairs a Zendesk MediaFileResolver with an ExecutorService; both are set once
 * in the constructor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

import zendesk.core.MediaFileResolver;

public final class MediaResolverHolder {
    public final MediaFileResolver fileResolver;
    public final ExecutorService imagePickerExecutor;

    public MediaResolverHolder(MediaFileResolver mediaFileResolver, ExecutorService executorService) {
        this.fileResolver = mediaFileResolver;
        this.imagePickerExecutor = executorService;
    }
}
