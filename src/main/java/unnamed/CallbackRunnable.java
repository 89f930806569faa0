/*
 * Runnable that uses a case number fixed at construction to pick one of three callbacks on the
 * stored object: a Braze feed fragment, an ExoPlayer download helper, or an HLS sample-stream
 * wrapper callback's onPrepared.
 */
package unnamed;

import com.braze.ui.BrazeXamarinFormsFeedFragment;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper;

public final class CallbackRunnable implements Runnable {
    public final int switching_field;
    public final Object callback;

    public CallbackRunnable(Object obj, int i) {
        this.switching_field = i;
        this.callback = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The stored object must match the case, because the cast happens only when run: a
        // mismatch throws ClassCastException then, not at construction. Any number other than 0 or
        // 1 takes the HLS branch.
        switch (this.switching_field) {
            case 0:
                BrazeXamarinFormsFeedFragment.c((BrazeXamarinFormsFeedFragment) this.callback);
                return;
            case 1:
                DownloadHelper.g((DownloadHelper) this.callback);
                return;
            default:
                ((HlsSampleStreamWrapper.Callback) this.callback).onPrepared();
                return;
        }
    }
}
