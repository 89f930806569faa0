/*
 * Lists ad protocols, each printing as its lowercase type string.
 */
package unnamed

enum class AdProtocol(val type: String) {
    VAST("vast"),
    VMAP("vmap"),
    VPAID("vpaid"),
    UNKNOWN("unknown");

    override fun toString(): String {
        return type
    }
}
