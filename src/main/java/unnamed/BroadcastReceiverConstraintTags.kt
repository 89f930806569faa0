/*
 * Exposes one shared log tag, built once through Logger2.createTag.
 */
package unnamed

object BroadcastReceiverConstraintTags {
    @JvmField
    val TAG: String = Logger2.createTag("BrdcstRcvrCnstrntTrckr")
}
