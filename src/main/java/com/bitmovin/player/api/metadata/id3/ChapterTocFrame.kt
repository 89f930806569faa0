/*
 * ID3 CTOC frame: a table element, its child element ids and nested frames.
 */
package com.bitmovin.player.api.metadata.id3

/** A table of contents of chapters. */
class ChapterTocFrame(
    @JvmField val elementId: String,
    @JvmField val isRoot: Boolean,
    @JvmField val isOrdered: Boolean,
    @JvmField val children: Array<String>,
    @JvmField val subFrames: Array<Id3Frame>,
) : Id3Frame("CTOC") {
    val subFrameCount: Int
        get() = subFrames.size

    /**
     * Throws ArrayIndexOutOfBoundsException for an index outside 0 until subFrameCount.
     */
    fun getSubFrame(index: Int): Id3Frame = subFrames[index]
}
