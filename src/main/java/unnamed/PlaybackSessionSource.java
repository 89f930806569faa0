/*
 * Accessor for a playback session's state, configuration and request handler.
 */
package unnamed;

public interface PlaybackSessionSource {
	SessionState getSessionState();

	SessionConfig getConfig();

	ads_mobile_sdk.f72 getRequestHandler();
}
