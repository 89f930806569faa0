package unnamed;

import androidx.media3.database.DatabaseIOException;

/**
 * Extends the download index reader with writes: store a record, remove one by id, two bulk state
 * changes, and set a stop reason either with or without an id; each can throw DatabaseIOException.
 */
public interface DownloadIndexWriter extends DownloadIndexReader {
    void putDownload(DownloadRecord download) throws DatabaseIOException;

    void removeDownload(String id) throws DatabaseIOException;

    void setDownloadingStatesToQueued() throws DatabaseIOException;

    void setStatesToRemoving() throws DatabaseIOException;

    void setStopReason(int stopReason) throws DatabaseIOException;

    void setStopReason(String id, int stopReason) throws DatabaseIOException;
}
