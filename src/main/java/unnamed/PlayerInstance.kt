/*
 * A concrete player created by PlayerEventSource; all of its behaviour comes from
 * AbstractVideoPlayer.
 */
package unnamed

import android.content.Context

class PlayerInstance(context: Context) : AbstractVideoPlayer(context)
