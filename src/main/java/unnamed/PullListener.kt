/*
 * Adds five fling callbacks with empty default bodies to ml5, so implementers override only those
 * they need.
 */
package unnamed

interface PullListener : ml5 {

    fun onFlingStart(event: nl5) {}

    fun onFlingCancel(event: nl5) {}

    fun onFlingEnd(event: nl5) {}

    fun onFlingPause(event: nl5) {}

    fun onFlingResume(event: nl5) {}

}
