/*
 * Tells the owner's decode handler that a preview failed, which makes it post a new preview
 * request.
 */
package unnamed;

import android.os.Message;

import com.google.zxing.client.android.R;

/** Sends a preview-failed message to the decode handler while previewing. */
public final class PreviewFailureNotifier {
	public final CaptureHandler owner;

	public PreviewFailureNotifier(CaptureHandler captureHandler) {
		this.owner = captureHandler;
	}

	public final void sendPreviewFailure() {
		// The check and the send happen under the owner's lock, so previewing and decodeHandler
		// are read together.
		synchronized (owner.lock) {
			if (owner.previewing) {
				Message preview = owner.decodeHandler.obtainMessage(R.id.zxing_preview_failed);
				preview.sendToTarget();
			}
		}
	}

}
