/*
 * One shared, fixed list of header names, created once with the object.
 */
package unnamed

object HopByHopHeaders {
    val hopByHopHeaders = listOf("Transfer-Encoding", "Upgrade")
}
