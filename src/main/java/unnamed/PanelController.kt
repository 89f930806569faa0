/*
 * Stores what StateListener hands it without acting on it. setEnabled and isEnabled write and read
 * one flag that starts false. onPlaybackEvent keeps its callback as startCallback, and
 * onErrorEvent keeps its callback as endCallback. The eight handle fields are plain nullable slots
 * that this class never reads.
 */
package unnamed

import kotlin.Unit

class PanelController : StateListener{
    private var enabled: Boolean=false
    var leftHandle: NodeKinds?=null
    var rightHandle: NodeKinds?=null
    var topHandle: NodeKinds?=null
    var bottomHandle: NodeKinds?=null
    var topLeftHandle: NodeKinds?=null
    var topRightHandle: NodeKinds?=null
    var bottomLeftHandle: NodeKinds?=null
    var bottomRightHandle: NodeKinds?=null
    var startCallback: ((Counter) -> Unit)? = null
    var endCallback: ((Counter) -> Unit)? = null;

    override fun setEnabled(a: Boolean) {
        this.enabled=a
    }

    override fun onPlaybackEvent(j: (Counter) -> Unit) {
        this.startCallback=j
    }
    override fun onErrorEvent(k: (Counter) -> Unit) {
        this.endCallback=k
    }

    override fun isEnabled(): Boolean {
        return this.enabled
    }
}
