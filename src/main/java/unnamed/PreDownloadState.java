/*
 * Singleton holding a download button view and an id, which starts at -1.
 */
package unnamed;

import android.view.View;

public enum PreDownloadState {
    INSTANCE;

    public View downloadBtn = null;
    public int preId = -1;
}
