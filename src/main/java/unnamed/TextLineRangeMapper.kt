/*
 * Finds the text range one node height before or after an offset in laid-out text. Both directions
 * take the height of the node's bounds, map the offset to a line, move that line's top by the
 * height, and turn the line reached back into an offset through getLineEndOffset. They return null
 * for empty text, for offsets outside their range, or when reading the bounds throws
 * IllegalStateException. layoutResult and node must be set before either method is called.
 */
package unnamed

class TextLineRangeMapper : TextSegmentIteratorBase() {

    companion object {
        var cachedInstance: TextLineRangeMapper? = null
        val rtlDirection: LayoutTextDirection = LayoutTextDirection.Rtl
        val ltrDirection: LayoutTextDirection = LayoutTextDirection.Ltr
    }

    lateinit var layoutResult: TextLayoutData
    lateinit var node: SemanticsNodeHandle


    override fun getRangeBeforeOffset(offset: Int): IntArray? {
        var offset1 = offset
        // A forward range needs an offset before the end; negative offsets are clamped to 0 below.
        if (currentText().isNotEmpty() && offset1 < currentText().length) {
            val padding: Int
            try {
                val bounds = node.boundsInRoot()
                padding = Math.round(bounds.bottom - bounds.top)
            } catch (e: IllegalStateException) {
                return null
            }

            if (offset1 <= 0) {
                offset1 = 0
            }
            val line = layoutResult.lineForOffset(offset1)
            val lineTop = layoutResult.lineTop(line) + padding
            val lastVisibleLine =
                if (lineTop < layoutResult.lineTop(layoutResult.multiParagraph.lineCount - 1)) {
                    layoutResult.lineForVerticalPosition(lineTop)
                } else {
                    layoutResult.multiParagraph.lineCount
                }

            return getRange(
                offset1,
                getLineEndOffset(lastVisibleLine - 1, ltrDirection) + 1
            )
        }
        return null
    }

    override fun getRangeAfterOffset(offset: Int): IntArray? {
        var offset1 = offset
        val padding: Int
        // A backward range needs an offset after the start; offsets past the end are clamped to
        // the text length.
        if (currentText().isNotEmpty() && offset1 > 0) {
            try {
                val bounds = node.boundsInRoot()
                padding = Math.round(bounds.bottom - bounds.top)
            } catch (e: IllegalStateException) {
                return null
            }
            if (currentText().length <= offset1) offset1 = currentText().length
            val line = layoutResult.lineForOffset(offset1)
            val lineTop = layoutResult.lineTop(line) - padding
            val firstVisibleLine = if (lineTop > 0.0f) {
                layoutResult.lineForVerticalPosition(lineTop)
            } else {
                0
            }
            return getRange(
                getLineEndOffset(
                    if (offset1 == currentText().length && firstVisibleLine < line) {
                        firstVisibleLine + 1
                    } else {
                        firstVisibleLine
                    }, rtlDirection
                ),
                offset1
            )
        }
        return null
    }

    /**
     * Returns the last index of the line, or its first index when the paragraph direction
     * differs from [prevFrameDirection]. When the paragraph direction at the line end
     * matches [prevFrameDirection], the end is taken from the paragraph's own layout.
     *
     * @param line The line number to check
     * @param prevFrameDirection The direction to compare with the paragraph direction.
     * @return int.
     */
    fun getLineEndOffset(line: Int, prevFrameDirection: LayoutTextDirection): Int {
        var end: Int
        // The direction is sampled at the line end, but the offset is then taken from the
        // paragraph that owns the line.
        val idx = layoutResult.lineEnd(line)

        val prevFrameCurFrameBidirectional =
            layoutResult.paragraphDirection(idx)
        val innerTextField = layoutResult.multiParagraph
        innerTextField.requireLineIndexInRange(line)
        val paragraphIdx = ParagraphLookup.findByLineIndex(line, innerTextField.paragraphInfoList)
        val paragraph = innerTextField.paragraphInfoList[paragraphIdx]
        val localLine = line - paragraph.startLineIndex
        end = if (prevFrameDirection == prevFrameCurFrameBidirectional) {
            paragraph.paragraph.layout.getLineEnd(localLine) + paragraph.startIndex - 1
        } else {
            paragraph.paragraph.layout.getLineStart(localLine) + paragraph.startIndex
        }
        return end
    }

}
