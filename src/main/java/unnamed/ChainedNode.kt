/*
 * Declares a node that holds a current chain record, with a merge of three records that returns
 * null unless it is overridden.
 */
package unnamed

interface ChainedNode {
    var current: ChainRecord
    fun merge(initial: ChainRecord?, incoming: ChainRecord?, previousAccumulation: ChainRecord?): ChainRecord? = null
}
