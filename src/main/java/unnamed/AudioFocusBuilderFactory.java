/*
 * Wraps the platform AudioFocusRequest.Builder copy constructor, so callers get a builder seeded
 * with an existing request's settings.
 */
package unnamed;

import android.media.AudioFocusRequest;

public final class AudioFocusBuilderFactory {
    public static AudioFocusRequest.Builder builderFrom(AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }
}
