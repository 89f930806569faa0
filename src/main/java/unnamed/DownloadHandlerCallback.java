/*
 * Handles messages for a DownloadHelper.d state. Message 1 calls the helper's d method, and an
 * ExoPlaybackException from it is sent back as message 2 wrapped in an IOException. Message 2 sets
 * q, sends 4 to handler n, and posts a DownloadErrorNotifier with the exception to handler f. Once
 * q is set, every message returns false unhandled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.offline.DownloadHelper;

import java.io.IOException;

public final class DownloadHandlerCallback implements Handler.Callback {
    public final DownloadHelper.d state;

    public DownloadHandlerCallback(DownloadHelper.d state) {
        this.state = state;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        DownloadHelper.d state = this.state;
        DownloadHelper downloadHelper = state.i;
        if (!state.q) {
            int what = msg.what;
            if (what == 1) {
                try {
                    downloadHelper.d();
                } catch (ExoPlaybackException e) {
                    // Wrapping keeps message 2's payload an IOException, which the cast in the
                    // second branch relies on.
                    state.l.obtainMessage(2, new IOException(e)).sendToTarget();
                }
                return true;
            }
            if (what == 2) {
                if (!state.q) {
                    state.q = true;
                    state.n.sendEmptyMessage(4);
                }
                IOException iOException = (IOException) msg.obj;
                int value = ConstantRegistry.value;
                downloadHelper.f.post(new DownloadErrorNotifier(downloadHelper, iOException));
                return true;
            }
        }
        return false;
    }
}
