/*
 * Abstract replacement span that sizes an emoji to the surrounding text. getSize reads the paint's
 * font metrics and scales the emoji's stored height to the font height. It returns the stored
 * width scaled by the same factor and caches the scale and width in fields. Each stored value is
 * found through the rasterizer's BitReader: a nonzero readShortAt result is added to bytePos to
 * read a short from the buffer, and zero yields 0.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public abstract class EmojiSpan extends ReplacementSpan {

    public short width = -1;

    public float scale = 1.0f;

    public final Paint.FontMetricsInt fontMetrics;

    public final EmojiRasterizer rasterizer;

    public EmojiSpan(EmojiRasterizer rasterizer) {
        this.fontMetrics = new Paint.FontMetricsInt();
        ArgumentChecks.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        EmojiRasterizer rasterizer = this.rasterizer;
        Paint.FontMetricsInt fontMetrics = this.fontMetrics;
        paint.getFontMetricsInt(fontMetrics);
        // The font height is the absolute ascent-to-descent distance. For example, ascent -40 and
        // descent 10 give 50.
        int fontHeight = Math.abs(fontMetrics.descent - fontMetrics.ascent);
        float scaleY = 1.0f * fontHeight;
        BitReader reader = rasterizer.getMetadataItem();
        int offsetToGet = reader.readShortAt(14);
        short heightOfEmoji = offsetToGet != 0 ? ((ByteBuffer)reader.buffer).getShort(offsetToGet + reader.bytePos) : 0;
        // The scale maps the stored emoji height onto the font height. For example, a font height
        // of 50 over a stored height of 100 gives 0.5.
        this.scale = scaleY / (float)heightOfEmoji;
        BitReader reader2 = rasterizer.getMetadataItem();
        int widthOfOffset = reader2.readShortAt(14);
        if (widthOfOffset != 0) {
            ((ByteBuffer)reader2.buffer).getShort(widthOfOffset + reader2.bytePos);
        }
        BitReader reader3 = rasterizer.getMetadataItem();
        int offsetOfWidth = reader3.readShortAt(12);
        short widthOfEmoji = offsetOfWidth != 0 ? ((ByteBuffer)reader3.buffer).getShort(offsetOfWidth + reader3.bytePos) : 0;
        // The scaled width is truncated by the short cast. For example, a stored width of 135 at
        // scale 0.5 gives 67.
        this.width = (short)(widthOfEmoji * scale);
        // Android may pass a null fm when only the width is needed. When fm is given, it receives
        // the paint's own vertical metrics, so the line height stays that of the text.
        if (fm != null) {
            fm.ascent = fontMetrics.ascent;
            fm.descent = fontMetrics.descent;
            fm.top = fontMetrics.top;
            fm.bottom = fontMetrics.bottom;
        }
        return this.width;
    }
}
