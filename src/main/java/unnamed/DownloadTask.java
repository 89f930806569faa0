package unnamed;

import java.io.IOException;

/**
 * A download task.
 */
public interface DownloadTask {
    /**
     * Callback passed to {@link #download}.
     */
    public interface DownloadCallback {
    }

    /**
     * Downloads the task.
     *
     * @param downloadCallback  callback object.
     */
    public void download(DownloadTask.DownloadCallback downloadCallback) throws IOException, InterruptedException;

    /**
     * Cancel this task.
     */
    public void cancel();

    /**
     * Remove this task.
     */
    public void remove();
}
