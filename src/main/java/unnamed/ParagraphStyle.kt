package unnamed

/**
 * Paragraph styling configuration.
 *
 * @param textAlign The alignment of the text within the lines of the
 * paragraph.
 * @param textDirection The directionality of the text, left-to-right
 * or right-to-left.
 * @param lineHeight The height of the span between lines in this
 * paragraph. Must not be negative unless unspecified.
 * @param textIndent The amount of indentation of paragraph for the first
 * line and the rest of the lines.
 * @param platformStyle Platform specific properties for [ParagraphStyle].
 * @param lineHeightStyle The configuration for line height such as placement,
 * trimming, etc.
 * @param lineBreak The line breaking configuration for the text.
 * @param hyphens The configuration of hyphenation if a word must be broken
 * across lines.
 * @param textMotion The text motion configuration.
 */
public class ParagraphStyle(
    val textAlign: TextAlign,
    val textDirection: TextDirection,
    val lineHeight: TextUnit,
    val textIndent: TextIndent?,
    val platformStyle: PlatformParagraphStyle?,
    val lineHeightStyle: LineHeightStyle?,
    val lineBreak: LineBreak,
    val hyphens: Hyphens,
    val textMotion: TextMotion?
) : AnnotatedString.Annotation {
    init {
        // Unspecified is exempt. The check is written as a negated >= so NaN is rejected too,
        // since any comparison with NaN is false.
        if (lineHeight != TextUnit.Unspecified && !(lineHeight.value >= 0f)) {
            throwIllegalArgument("lineHeight can't be negative (${lineHeight.value})")
        }
    }
    /**
     * Merges with [other] paragraph style and keeps the style information in both paragraph
     * styles. Returns this instance when [other] is null.
     */
    public fun merge(other: ParagraphStyle?): ParagraphStyle {
        // A null other returns this same instance, not a copy.
        if (other == null) return this

        // Every field of other is passed, including unset ones; copyStyle decides how each
        // combines with this style.
        return copyStyle(
            this,
            other.textAlign,
            other.textDirection,
            other.lineHeight,
            other.textIndent,
            other.platformStyle,
            other.lineHeightStyle,
            other.lineBreak,
            other.hyphens,
            other.textMotion
        )
    }

    /**
     * Equality covers all nine fields and must stay in step with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParagraphStyle) return false

        return textAlign == other.textAlign &&
            textDirection == other.textDirection &&
            lineHeight == other.lineHeight &&
            textIndent == other.textIndent &&
            platformStyle == other.platformStyle &&
            lineHeightStyle == other.lineHeightStyle &&
            lineBreak == other.lineBreak &&
            hyphens == other.hyphens &&
            textMotion == other.textMotion
    }

    /**
     * Hashes the same nine fields as equals. A null optional field adds 0, so it can collide with
     * a value hashing to 0 while still comparing unequal.
     */
    override fun hashCode(): Int {
        var result = textAlign.hashCode()
        result = 31 * result + textDirection.hashCode()
        result = 31 * result + lineHeight.hashCode()
        result = 31 * result + (textIndent?.hashCode() ?: 0)
        result = 31 * result + (platformStyle?.hashCode() ?: 0)
        result = 31 * result + (lineHeightStyle?.hashCode() ?: 0)
        result = 31 * result + lineBreak.hashCode()
        result = 31 * result + hyphens.hashCode()
        result = 31 * result + (textMotion?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field, each formatted by its own toString.
     */
    override fun toString(): String {
        return "ParagraphStyle(textAlign=$textAlign, textDirection=$textDirection, lineHeight=$lineHeight" +
            ", textIndent=$textIndent, platformStyle=$platformStyle, lineHeightStyle=$lineHeightStyle" +
            ", lineBreak=$lineBreak, hyphens=$hyphens, textMotion=$textMotion)"
    }
}
