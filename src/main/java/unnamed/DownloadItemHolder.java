package unnamed;

import android.view.View;

/**
 * A row of the download list that pauses from its own state view: the download store, the
 * download facade and the state view the pause dims.
 */
public final class DownloadItemHolder {
    public DatabaseHelper db;
    public DownloadSettings downloader;
    public View stateView;
}
