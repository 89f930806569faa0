package unnamed

/**
 * Holds a timestamp and two [d6a] instances created with the Lsq2 strategy.
 */
class LsqPair {
    @JvmField
    var timestamp: Long = 0

    /**
     * Both pairs start from identical arguments but are distinct instances.
     */
    @JvmField
    val lsqFirst = d6a(false, d6a.a.Lsq2)

    @JvmField
    val lsqSecond = d6a(false, d6a.a.Lsq2)
}
