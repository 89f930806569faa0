/*
 * Turns a callback that computes a String from a keyframe of strings into one that yields a full
 * TextStyle. valueAt copies the frame range, tracking and progress into the reused tempKeyframe,
 * with the start and end texts in place of the styles. It asks valueCallback for the text, then
 * writes that text and every other style field into the shared resultHolder. Both objects are
 * overwritten on every call, so a result must be read before the next call, and calls must not
 * overlap.
 */
package unnamed;

import android.graphics.PointF;

public final class TextKeyframeInterpolator extends KeyframeHolder {
    public final TextKeyframe tempKeyframe;
    public final KeyframeHolder valueCallback;
    public final TextStyle resultHolder;

    public TextKeyframeInterpolator(TextKeyframe tempKeyframe, KeyframeHolder valueCallback, TextStyle resultHolder) {
        this.tempKeyframe = tempKeyframe;
        this.valueCallback = valueCallback;
        this.resultHolder = resultHolder;
    }

    @Override
    public final Object valueAt(TextKeyframe textKeyframe) {
        float startFrame = textKeyframe.startFrame;
        float endFrame = textKeyframe.endFrame;
        String text = ((TextStyle) textKeyframe.startValue).text;
        String endText = ((TextStyle) textKeyframe.endValue).text;
        float startTracking = textKeyframe.startTracking;
        float f = textKeyframe.progress;
        float endTracking = textKeyframe.endTracking;
        // The same keyframe object is refilled on each call rather than a new one being allocated.
        TextKeyframe testTextKeyframe = this.tempKeyframe;
        testTextKeyframe.startFrame = startFrame;
        testTextKeyframe.endFrame = endFrame;
        testTextKeyframe.startValue = text;
        testTextKeyframe.endValue = endText;
        testTextKeyframe.startTracking = startTracking;
        testTextKeyframe.progress = f;
        testTextKeyframe.endTracking = endTracking;
        // The callback only sees text values, and its result must be a String or the cast throws.
        String text2 = (String) this.valueCallback.valueAt(testTextKeyframe);
        // Style fields come from the end value only when progress is exactly 1.0 and from the
        // start value otherwise, so progress 0.99 still uses the start's font size.
        TextStyle backupValue = (TextStyle) (textKeyframe.progress == 1.0f ? textKeyframe.endValue : textKeyframe.startValue);
        String fontFamily = backupValue.fontFamily;
        float fontSize = backupValue.fontSize;
        TextStyle.Justification justification = backupValue.justification;
        int tracking = backupValue.tracking;
        float lineHeight = backupValue.lineHeight;
        float baselineShift = backupValue.baselineShift;
        int fillColor = backupValue.fillColor;
        int strokeColor = backupValue.strokeColor;
        float strokeWidth = backupValue.strokeWidth;
        boolean strokeOverFill = backupValue.strokeOverFill;
        PointF boxPosition = backupValue.boxPosition;
        PointF boxSize = backupValue.boxSize;
        // The returned object is resultHolder itself, so a value returned earlier changes when
        // valueAt runs again.
        TextStyle outcome = this.resultHolder;
        outcome.text = text2;
        outcome.fontFamily = fontFamily;
        outcome.fontSize = fontSize;
        outcome.justification = justification;
        outcome.tracking = tracking;
        outcome.lineHeight = lineHeight;
        outcome.baselineShift = baselineShift;
        outcome.fillColor = fillColor;
        outcome.strokeColor = strokeColor;
        outcome.strokeWidth = strokeWidth;
        outcome.strokeOverFill = strokeOverFill;
        // Box position and size are assigned by reference, so the result shares the same PointF
        // objects as the chosen style.
        outcome.boxPosition = boxPosition;
        outcome.boxSize = boxSize;
        return outcome;
    }
}
