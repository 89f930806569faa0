/*
 * Turns a ShadowEffect's five properties into animations on layer and computes a shadow from their
 * current values. Each animation is added to layer with this object as its update listener, so any
 * change invalidates lottieDrawable. draw reads direction, distance, radius, color and opacity and
 * builds a ShadowValues. It then maps the result through the given matrix and through the inverse
 * of the layer's own transform.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Matrix;

public final class ShapeLayerContent implements ValueAnimation.UpdateListener {
    public Matrix matrix;
    public final AnimationLayer lottieDrawable;
    public final AnimationLayer layer;
    public final ColorAnimation colorAnimation;
    public final FloatAnimation opacityAnimation;
    public final FloatAnimation rotationAnimation;
    public final FloatAnimation scaleAnimation;
    public final FloatAnimation strokeWidthAnimation;

    public ShapeLayerContent(AnimationLayer lottieDrawable, AnimationLayer layer, ShadowEffect effect) {
        this.lottieDrawable = lottieDrawable;
        this.layer = layer;
        ValueAnimation<Integer, Integer> color = effect.color.createAnimation();
        this.colorAnimation = (ColorAnimation) color;
        color.addUpdateListener(this);
        layer.addAnimation(color);
        this.opacityAnimation = effect.opacity.createAnimation();
        this.opacityAnimation.addUpdateListener(this);
        layer.addAnimation(this.opacityAnimation);
        this.rotationAnimation = effect.direction.createAnimation();
        this.rotationAnimation.addUpdateListener(this);
        layer.addAnimation(this.rotationAnimation);
        this.scaleAnimation = effect.distance.createAnimation();
        this.scaleAnimation.addUpdateListener(this);
        layer.addAnimation(this.scaleAnimation);
        this.strokeWidthAnimation = effect.radius.createAnimation();
        this.strokeWidthAnimation.addUpdateListener(this);
        layer.addAnimation(this.strokeWidthAnimation);
    }

    public final ShadowValues draw(Matrix matrix, int i) {
        // Direction is in degrees and is converted to radians; dx is sin times distance and dy is
        // minus cos times distance, since cos(a + PI) = -cos(a). Example: direction 90 and
        // distance 10 give dx 10 and dy about 0, while direction 0 gives dx 0 and dy -10.
        float angle = this.rotationAnimation.getFloatValue() * 0.017453292F;
        float floatValue = (Float) this.scaleAnimation.getValue();
        double angleRadians = angle;
        float sin = (float) Math.sin(angleRadians) * floatValue;
        float cos = (float) Math.cos(angleRadians + Math.PI) * floatValue;
        float radius = (Float) this.strokeWidthAnimation.getValue();
        int colorValue = (Integer) this.colorAnimation.getValue();
        // Alpha is opacity times i over 255, rounded, so opacity 255 with i 128 gives 128; the
        // color's own alpha is dropped.
        int argb = Color.argb(Math.round(((Float) this.opacityAnimation.getValue()).floatValue() * i / 255.0f), Color.red(colorValue),
                Color.green(colorValue), Color.blue(colorValue));
        ShadowValues shadowValues = new ShadowValues();
        shadowValues.radius = radius * 0.33f;
        shadowValues.dx = sin;
        shadowValues.dy = cos;
        shadowValues.color = argb;
        shadowValues.source = null;
        shadowValues.transform(matrix);
        // The inverse matrix is allocated once and reused on later calls.
        if (this.matrix == null) {
            this.matrix = new Matrix();
        }
        this.layer.transform.getMatrix().invert(this.matrix);
        shadowValues.transform(this.matrix);
        return shadowValues;
    }

    public final void setOpacityCallback(KeyframeHolder<Float> keyframeHolder) {
        ValueAnimation opacityAnimation = this.opacityAnimation;
        if (keyframeHolder == null) {
            opacityAnimation.setValueCallback(null);
            return;
        }
        // Wrapping in ScaledValueCallback turns a percentage callback into the 0-255 scale that
        // draw divides by 255; null removes any callback.
        opacityAnimation.setValueCallback(new ScaledValueCallback(keyframeHolder));
    }

    @Override // unnamed.ValueAnimation.UpdateListener
    public final void invalidate() {
        this.lottieDrawable.invalidate();
    }
}
