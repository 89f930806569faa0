/*
 * Static factory that returns a new AudioFocusRequest.Builder for the given focus gain.
 */
package unnamed;

import android.media.AudioFocusRequest;

public final class AudioFocusBuilders {
	public static AudioFocusRequest.Builder newFocusRequestBuilder (int focusGain) {
		return new AudioFocusRequest.Builder(focusGain);
	}
}
