/*
 * Playback session source that also supplies a StateTracker through getTracker.
 */
package unnamed;

public interface ConstraintTrackerProvider extends PlaybackSessionSource {
    StateTracker getTracker();
}
