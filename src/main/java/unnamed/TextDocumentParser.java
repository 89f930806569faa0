/*
 * Reads one JSON object from an EvalContext into a TextStyle, mapping short keys to text, font,
 * size, justification, tracking, line height, baseline shift, fill and stroke colors, stroke
 * width, stroke-over-fill, box position and box size. Unknown keys are skipped together with their
 * values. Box position and size values are multiplied by the scale argument f, while other numbers
 * are kept as read. Missing keys keep their defaults: null strings and boxes, zero numbers and
 * colors, centered justification, and stroke drawn over fill.
 */
package unnamed;

import android.graphics.PointF;

public final class TextDocumentParser implements ValueEvaluator {
    /**
     * Shared instance; evaluate keeps all of its state in local variables, so one instance serves
     * every call.
     */
    public static final TextDocumentParser INSTANCE = new TextDocumentParser();
    /**
     * The key order fixes the indices used in the switch, from 0 for "t" to 12 for "sz", so
     * reordering the keys breaks the mapping.
     */
    public static final EvalContext.JsonReaderOptions NAMES = EvalContext.JsonReaderOptions.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of", "ps", "sz");

    @Override
    public final Object evaluate(EvalContext evalContext, float f) throws EvaluationException {
        evalContext.beginObject();
        String text = null;
        String fontName = null;
        TextStyle.Justification justification = TextStyle.Justification.CENTER;
        PointF boxPosition = null;
        PointF boxSize = null;
        float size = 0.0f;
        float lineHeight = 0.0f;
        float baselineShift = 0.0f;
        float strokeWidth = 0.0f;
        int tracking = 0;
        int color = 0;
        int strokeColor = 0;
        boolean strokeOverFill = true;
        while (true) {
            // justification2 holds the value from the previous pass; every case except "j" copies
            // it back, so only "j" changes the justification.
            TextStyle.Justification justification2 = justification;
            // The loop ends once the object has no more names; endObject is called before the
            // style is built, so the reader is left just past the object.
            if (!evalContext.hasNext()) {
                evalContext.endObject();
                TextStyle textStyle = new TextStyle(0);
                textStyle.text = text;
                textStyle.fontName = fontName;
                textStyle.size = size;
                textStyle.justification = justification2;
                textStyle.tracking = tracking;
                textStyle.lineHeight = lineHeight;
                textStyle.baselineShift = baselineShift;
                textStyle.color = color;
                textStyle.strokeColor = strokeColor;
                textStyle.strokeWidth = strokeWidth;
                textStyle.strokeOverFill = strokeOverFill;
                textStyle.boxPosition = boxPosition;
                textStyle.boxSize = boxSize;
                return textStyle;
            }
            // Any index outside 0 to 12, as for an unknown key, goes to the default branch.
            switch (evalContext.selectName(NAMES)) {
                case 0:
                    text = evalContext.nextString();
                    justification = justification2;
                    break;
                case 1:
                    fontName = evalContext.nextString();
                    justification = justification2;
                    break;
                case 2:
                    // Every double read in this parser is narrowed to float.
                    size = (float) evalContext.nextDouble();
                    justification = justification2;
                    break;
                case 3:
                    // Out-of-range values fall back to centered text.
                    int justificationIndex = evalContext.nextInt();
                    // Only ordinals from 0 up to CENTER's own are accepted, so constants after
                    // CENTER can't be chosen; for example, if CENTER has ordinal 2, both 5 and -1
                    // become 2.
                    if (justificationIndex > TextStyle.Justification.CENTER.ordinal() || justificationIndex < 0) {
                        justificationIndex = TextStyle.Justification.CENTER.ordinal();
                    }
                    justification = TextStyle.Justification.values()[justificationIndex];
                    break;
                case 4:
                    tracking = evalContext.nextInt();
                    justification = justification2;
                    break;
                case 5:
                    lineHeight = (float) evalContext.nextDouble();
                    justification = justification2;
                    break;
                case 6:
                    baselineShift = (float) evalContext.nextDouble();
                    justification = justification2;
                    break;
                case 7:
                    // The fill color is stored as whatever int JsonColorReader returns.
                    color = JsonColorReader.readColor(evalContext);
                    justification = justification2;
                    break;
                case 8:
                    strokeColor = JsonColorReader.readColor(evalContext);
                    justification = justification2;
                    break;
                case 9:
                    strokeWidth = (float) evalContext.nextDouble();
                    justification = justification2;
                    break;
                case 10:
                    strokeOverFill = evalContext.nextBoolean();
                    justification = justification2;
                    break;
                case 11:
                    evalContext.beginArray();
                    // Reads two numbers, x and y, from the array and scales both by f; for
                    // example, [10, 20] with f = 2 gives (20, 40).
                    boxPosition = new PointF(((float) evalContext.nextDouble()) * f, ((float) evalContext.nextDouble()) * f);
                    evalContext.endArray();
                    justification = justification2;
                    break;
                case 12:
                    evalContext.beginArray();
                    // Width and height get the same scaling by f as the box position.
                    boxSize = new PointF(((float) evalContext.nextDouble()) * f, ((float) evalContext.nextDouble()) * f);
                    evalContext.endArray();
                    justification = justification2;
                    break;
                default:
                    // Both the name and its value are skipped, so the next pass starts at the
                    // following key.
                    evalContext.skipName();
                    evalContext.skipValue();
                    justification = justification2;
                    break;
            }
        }
    }
}
