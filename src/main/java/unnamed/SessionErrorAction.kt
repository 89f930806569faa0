/*
 * A callback that, given an ErrorReporter, reports the stored error code against the stored
 * playback session.
 */
package unnamed

import com.bitmovin.analytics.data.ErrorCode

class SessionErrorAction(
        private val session: PlaybackTracker,
        private val errorCode: ErrorCode
) : Function1<ErrorReporter, Unit> {
    override operator fun invoke(reporter: ErrorReporter) {
        reporter.reportError(session, errorCode)
    }
}
