/*
 * Fills the union of the sibling paths collected by setContents with an animated color. The
 * paint's alpha combines the layer alpha with an animated opacity percentage. It can also carry a
 * blur mask, a shadow and a callback-driven color filter. Every animation made here is registered
 * with the owning layer, and each update calls onValueChanged, which invalidates the drawable. The
 * path is rebuilt from the current sibling paths on each bounds query and each draw.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class FillContent implements DrawingContent, BaseKeyframeAnimation.AnimationListener, KeyPathElement {
    public final String name;
    public final BaseLayer layer;
    /**
     * Radius used at the previous draw, so a new mask filter is set only when the radius changes.
     */
    public float lastBlurRadius;
    public final IntegerKeyframeAnimation opacityAnimation;
    public final Animator2 lottieDrawable;
    public final Path path;
    public final ArrayList contents;
    public final ColorKeyframeAnimation colorAnimation;
    /**
     * Copied from fill.antiAlias. When true, draw paints nothing.
     */
    public final boolean hidden;
    public final LPaint paint;
    public BaseKeyframeAnimation<Float, Float> blurAnimation;
    /**
     * Null until a COLOR_FILTER callback is added, and reset to null when that callback is
     * removed.
     */
    public ValueCallbackKeyframeAnimation colorFilterAnimation;

    public FillContent(Animator2 drawable, BaseLayer baseLayer, ShapeFill fill) {
        this.path = new Path();
        this.paint = new LPaint(1);
        this.contents = new ArrayList();
        this.layer = baseLayer;
        this.name = fill.name;
        AdComponent opacity = fill.opacity;
        ListDataSource color = fill.color;
        this.hidden = fill.antiAlias;
        this.lottieDrawable = drawable;
        // A blur animation is made only when the layer has a drop shadow effect. It is added to
        // the layer so it advances with the layer's progress.
        if (baseLayer.getDropShadowEffect() != null) {
            this.blurAnimation = baseLayer.getDropShadowEffect()
                    .blurRadius.createAnimation();
            this.blurAnimation.addUpdateListener(this);
            baseLayer.addAnimation(this.blurAnimation);
        }

        // Color and opacity animations exist only when the fill has a color. The fill type is
        // applied to the path only in that case.
        if (color != null) {
            this.path.setFillType(fill.fillType);
            this.colorAnimation = (ColorKeyframeAnimation)color.createAnimation();
            this.colorAnimation.addUpdateListener(this);
            baseLayer.addAnimation(this.colorAnimation);
            this.opacityAnimation = (IntegerKeyframeAnimation)opacity.createAnimation();
            this.opacityAnimation.addUpdateListener(this);
            baseLayer.addAnimation(this.opacityAnimation);
        } else {
            this.colorAnimation = null;
            this.opacityAnimation = null;
        }

    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        PathUtils.addMatchingNode(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // The path is cleared before rebuilding, or the sibling paths would pile up on each call.
        this.path.reset();

        for(int index = 0; index < this.contents.size(); ++index) {
            this.path.addPath(((PathContent)this.contents.get(index)).getPath(), parentMatrix);
        }

        this.path.computeBounds(outBounds, false);
        // Each side is widened by one pixel. For example, bounds 10,10,20,20 become 9,9,21,21.
        outBounds.set(outBounds.left - 1.0F, outBounds.top - 1.0F, outBounds.right + 1.0F, outBounds.bottom + 1.0F);
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int alpha, ShadowApplier shadowApplier) {
        if (!this.hidden) {
            ConfigMode startMode = ConfigHolder.defaultMode;
            int color = this.colorAnimation.getColor(this.colorAnimation.getStartColor(), this.colorAnimation.getEndColor());
            // Opacity is stored as a percentage from 0 to 100, so 50 gives 0.5.
            float opacity = ((Integer)this.opacityAnimation.getValue()).intValue() / 100.0F;
            // The layer alpha is scaled by opacity. For example, alpha 200 at 50 percent becomes
            // 100.
            alpha = (int)((float)alpha * opacity);
            alpha = PathUtils.clampByte(alpha);
            // Keeps the RGB bits of the animated color and puts alpha in the top byte. For
            // example, 0xFF336699 with alpha 100 becomes 0x64336699.
            color = color & 16777215 | alpha << 24;
            this.paint.setColor(color);
            if (this.colorFilterAnimation != null) {
                this.paint.setColorFilter((ColorFilter)this.colorFilterAnimation.getValue());
            }

            if (this.blurAnimation != null) {
                float blurRadius = (Float)this.blurAnimation.getValue();
                // A radius of 0 removes any mask filter.
                if (blurRadius == 0.0F) {
                    this.paint.setMaskFilter(null);
                } else if (blurRadius != this.lastBlurRadius) {
                    BaseLayer baseLayer = this.layer;
                    BlurMaskFilter blurFilter;
                    if (baseLayer.cachedBlurRadius == blurRadius) {
                        blurFilter = baseLayer.cachedBlurFilter;
                    } else {
                        // The filter gets half the animated radius. For example, 10 becomes 5.
                        blurFilter = new BlurMaskFilter(blurRadius / 2.0F, BlurMaskFilter.Blur.NORMAL);
                        baseLayer.cachedBlurFilter = blurFilter;
                        baseLayer.cachedBlurRadius = blurRadius;
                    }

                    this.paint.setMaskFilter(blurFilter);
                }

                // Updated on every draw that has a blur animation, including when the radius is 0.
                this.lastBlurRadius = blurRadius;
            }

            if (shadowApplier != null) {
                // The shadow gets opacity scaled to 0 to 255, without the layer alpha. For
                // example, 0.5 gives 127.
                shadowApplier.apply((int)(255.0F * opacity), this.paint);
            } else {
                // Clears any shadow left on the shared paint by an earlier draw.
                this.paint.clearShadowLayer();
            }

            this.path.reset();

            for(int index = 0; index < this.contents.size(); ++index) {
                this.path.addPath(((PathContent)this.contents.get(index)).getPath(), parentMatrix);
            }

            canvas.drawPath(this.path, this.paint);
            ConfigMode endMode = ConfigHolder.defaultMode;
        }
    }

    @Override
    public final void onValueChanged() {
        // Every animation registered here reports through this method, so any value change
        // triggers a redraw.
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final void setContents(List<ShapeContent> contentsBefore, List<ShapeContent> contentsAfter) {
        // Only PathContent entries that come after this fill are kept. They are appended, so
        // another call adds to the existing list.
        for(int index = 0; index < contentsAfter.size(); ++index) {
            ShapeContent content = contentsAfter.get(index);
            if (content instanceof PathContent) {
                PathContent pathContent = (PathContent)content;
                this.contents.add(pathContent);
            }
        }

    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void addValueCallback(LottieValueCallback callback, Object property) {
        PointF position = LottieProperty.POSITION;
        // Properties are compared by reference with boxed 1 and 4, which come from
        // Integer.valueOf's cache.
        if (property == Integer.valueOf(1)) {
            this.colorAnimation.setValueCallback(callback);
        } else if (property == Integer.valueOf(4)) {
            this.opacityAnimation.setValueCallback(callback);
        } else {
            ColorFilter colorFilter = LottieProperty.COLOR_FILTER;
            if (property == colorFilter) {
                BaseLayer baseLayer = this.layer;
                // The old color filter animation is detached from the layer first. A null callback
                // then just removes the filter.
                if (this.colorFilterAnimation != null) {
                    baseLayer.removeAnimation(this.colorFilterAnimation);
                }

                if (callback == null) {
                    this.colorFilterAnimation = null;
                } else {
                    this.colorFilterAnimation = new ValueCallbackKeyframeAnimation(callback, (Object)null);
                    this.colorFilterAnimation.addUpdateListener(this);
                    baseLayer.addAnimation(this.colorFilterAnimation);
                }
            } else {
                if (property == LottieProperty.BLUR_RADIUS) {
                    // An existing blur animation takes the callback. Otherwise a callback-only
                    // animation is made, so blur works even without a drop shadow effect.
                    if (this.blurAnimation != null) {
                        this.blurAnimation.setValueCallback(callback);
                    } else {
                        this.blurAnimation = new ValueCallbackKeyframeAnimation(callback, (Object)null);
                        this.blurAnimation.addUpdateListener(this);
                        this.layer.addAnimation(this.blurAnimation);
                    }
                }
            }
        }

    }
}
