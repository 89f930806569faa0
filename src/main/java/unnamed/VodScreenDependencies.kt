/*
 * Groups the VOD screen's state holder, playback state and event source behind one interface.
 */
package unnamed

import androidx.compose.foundation.lazy.layout.c

interface VodScreenDependencies : c {
    val stateHolder: VodStateHolder
    val playbackState: VodPlaybackState
    val eventSource: VodEventSource
}
