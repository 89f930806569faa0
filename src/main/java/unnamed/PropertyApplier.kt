/*
 * Function object that calls update on a target with the stored tracker and position.
 */
package unnamed

class PropertyApplier(val tracker: PlaybackTracker, val position: Long) : Function1<PlaybackTarget, Unit> {
    override fun invoke(target: PlaybackTarget) {
        target.update(tracker, position)
    }


}
