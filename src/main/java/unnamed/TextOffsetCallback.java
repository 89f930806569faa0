/*
 * Turns a pointer position into a character offset in the laid-out text and passes that offset to
 * the callback. It finds the paragraph under the y coordinate and makes the point local to that
 * paragraph. It then asks the platform layout for the line and the horizontal offset, adding the
 * paragraph's start index. Nothing is sent while the layout state is still null.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextOffsetCallback implements Function1 {

    public final StateHolder state;
    public final Function1 callback;

    public TextOffsetCallback(StateHolder mutableState, Function1 function1) {
        this.state = mutableState;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        PointerPosition position = (PointerPosition) obj;
        LayoutResult layoutResult = (LayoutResult) state.getValue();
        if (layoutResult != null) {
            long packed = position.packedValue;
            ArrayList paragraphs = layoutResult.multiParagraph.paragraphInfos;
            // The packed position holds x as float bits in the high 32 bits and y in the low 32
            // bits.
            int yBits = (int) (packed & 0xffffffffL);
            ParagraphEntry entry = (ParagraphEntry) paragraphs.get(ParagraphLookup.findParagraphByY(paragraphs, Float.intBitsToFloat(yBits)));
            int end = entry.endIndex;
            int offset = entry.startIndex;
            // An empty paragraph reports its start index without asking the layout.
            if (end - offset != 0) {
                TextParagraph paragraph = entry.paragraph;
                float x = Float.intBitsToFloat((int) (packed >> 32));
                float y = Float.intBitsToFloat(yBits) - entry.top;
                // Position relative to the paragraph, packed the same way as the input
                long local = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
                ParagraphLayout layout = paragraph.layout;
                // With a paragraph top of 100, y 130.6 becomes local 30.6, is truncated to 30, and
                // the top padding is subtracted before the line lookup.
                int localY = (int) Float.intBitsToFloat((int) (local & 0xffffffffL));
                int line = layout.textLayout.getLineForVertical(localY - layout.topPadding);
                float localX = Float.intBitsToFloat((int) (local >> 32));
                // The line's horizontal padding is subtracted from x, and the offset found within
                // the paragraph is added to the paragraph's start index.
                offset += layout.textLayout.getOffsetForHorizontal(line, layout.getHorizontalPadding(line) * -1.0F + localX);
            }
            Integer integer = offset;
            callback.invoke(integer);
        }
        return Unit.INSTANCE;
    }
}
