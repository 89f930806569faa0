/*
 * ID3 CHAP frame holding a chapter's times, byte offsets and nested frames.
 */
package com.bitmovin.player.api.metadata.id3

/** A chapter and the frames inside it. */
class ChapterFrame(
    @JvmField val chapterId: String,
    @JvmField val startTimeMs: Int,
    @JvmField val endTimeMs: Int,
    @JvmField val startOffset: Long,
    @JvmField val endOffset: Long,
    @JvmField val subFrames: Array<Id3Frame>,
) : Id3Frame("CHAP") {
    /**
     * Count and indexed access for Java callers; an index outside 0 until subFrameCount throws
     * ArrayIndexOutOfBoundsException.
     */
    val subFrameCount: Int
        get() = subFrames.size

    fun getSubFrame(index: Int): Id3Frame = subFrames[index]
}
