/*
 * Immutable record pairing a work spec id and generation with a system id.
 */
package unnamed

data class SystemIdInfo(
    val workSpecId: String,

    val generation: Int,

    val systemId: Int,
)
