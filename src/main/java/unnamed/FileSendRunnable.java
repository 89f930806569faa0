/*
 * Runnable that resolves a list of URIs to files through the owner's resolver and passes the files
 * to a callback.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zendesk.core.Callback;

public final class FileSendRunnable implements Runnable {
    public final Callback callback;
    public final MediaResolverHolder owner;
    public final ArrayList uris;

    public FileSendRunnable(final MediaResolverHolder owner, final ArrayList uris, final FilesCallback callback) {
        this.owner = owner;
        this.uris = uris;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Resolution runs on whatever thread executes this runnable.
        final List<File> files = this.owner.fileResolver.fetchFilesFromUris(this.uris);
        // With a null callback, the files are still resolved and then dropped, and nothing is
        // logged.
        if (this.callback != null) {
            SupportLogger.debug("Sending to callback success");
            this.callback.internalSuccess(files);
        }
    }
}
