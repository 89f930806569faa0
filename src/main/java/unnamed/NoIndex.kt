/*
 * Top-level index constants, exposed to Java under the class name NoIndex.
 */
@file:JvmName("NoIndex")

package unnamed

@JvmField
val NO_INDEX: Int = 0

private val emptyIndexBox = IndexBox<Any?>(0)
