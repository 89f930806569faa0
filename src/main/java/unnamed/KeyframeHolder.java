/*
 * Holds one reusable keyframe and an optional tint filter; interpolate writes every frame, value
 * and progress field into that same keyframe and returns valueAt's result for it.
 */
package unnamed;

public class KeyframeHolder<T> {
    public final TextKeyframe<T> keyframe;
    public final TintColorFilter valueProvider;

    public KeyframeHolder() {
        this.keyframe = new TextKeyframe<>();
        this.valueProvider = null;
    }

    /**
     * The base version ignores the keyframe and returns the stored filter, which is null after the
     * no-argument constructor.
     */
    public T valueAt(TextKeyframe<T> textKeyframe) {
        return (T) this.valueProvider;
    }

    public KeyframeHolder(TintColorFilter tintColorFilter) {
        this.keyframe = new TextKeyframe<>();
        this.valueProvider = tintColorFilter;
    }

    public final T interpolate(float f, float f2, T obj, T obj2, float f3, float f4, float f5) {
        TextKeyframe<T> textKeyframe = this.keyframe;
        textKeyframe.startFrame = f;
        textKeyframe.endFrame = f2;
        textKeyframe.startValue = obj;
        textKeyframe.endValue = obj2;
        textKeyframe.startProgress = f3;
        textKeyframe.endProgress = f4;
        textKeyframe.progress = f5;
        return valueAt(textKeyframe);
    }
}
