/*
 * A Lottie layer whose shapes are drawn through one ContentGroup. When the layer model carries a
 * shapeLayer, a ShapeLayerContent also supplies animations and the shadow used while drawing.
 * Bounds, drawing and key path lookups go first to the base layer where it applies and then to the
 * content group. Value callbacks go to the base layer and, for five properties, to that content.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CompositionLayer2 extends BaseLayer {
    /**
     * Parent composition layer, read as a fallback source of the drop shadow effect.
     */
    public final CompositionLayer composition;
    public final ContentGroup contentGroup;
    /**
     * Stays null when the layer model has no shapeLayer. Every method that uses it checks for null
     * first.
     */
    public ShapeLayerContent textLayer;

    public CompositionLayer2(Animator2 drawable, LayerModel layerModel, CompositionLayer compositionLayer, ParseContext context) {
        super(drawable, layerModel);
        this.composition = compositionLayer;
        // The layer's shapes are wrapped in one unhidden group named "__container", so the content
        // group owns the whole shape tree.
        ShapeGroup container = new ShapeGroup("__container", layerModel.shapes, false);
        this.contentGroup = new ContentGroup(drawable, this, container, context);
        List emptyContents = Collections.EMPTY_LIST;
        // Empty lists are passed for the contents both before and after, because this group has no
        // sibling contents.
        this.contentGroup.setContents(emptyContents, emptyContents);
        ShapeLayerModel shapeLayer = this.layerModel.shapeLayer;
        if (shapeLayer != null) {
            this.textLayer = new ShapeLayerContent(this, this, shapeLayer);
        }
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        // The base layer fills outBounds first, and the content group then uses this layer's
        // matrix.
        this.contentGroup.getBounds(outBounds, this.matrix, applyParents);
    }

    @Override
    public final void addValueCallback(LottieValueCallback callback, Object property) {
        // The base layer always receives the callback. At most one textLayer animation also gets
        // it, and none when textLayer is null.
        super.addValueCallback(callback, property);
        PointF position = LottieProperty.POSITION;
        Integer colorKey = 5;
        ShapeLayerContent content = this.textLayer;
        // The property is compared by reference with a boxed 5. Integer.valueOf caches small
        // values, so only a property boxed the same way matches.
        if (property == colorKey && content != null) {
            content.colorAnimation.setValueCallback(callback);
            return;
        }

        if (property == LottieProperty.OPACITY && content != null) {
            // Opacity goes through setOpacityCallback rather than straight onto an animation.
            content.setOpacityCallback(callback);
            return;
        }

        if (property == LottieProperty.ROTATION && content != null) {
            content.rotationAnimation.setValueCallback(callback);
            return;
        }

        if (property == LottieProperty.SCALE && content != null) {
            content.scaleAnimation.setValueCallback(callback);
            return;
        }

        if (property == LottieProperty.STROKE_WIDTH && content != null) {
            content.strokeWidthAnimation.setValueCallback(callback);
        }

    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix parentMatrix, int alpha, ShadowApplier shadowApplier) {
        ShapeLayerContent content = this.textLayer;
        if (content != null) {
            // The textLayer's draw result replaces the incoming shadowApplier, so the content
            // group draws with that shadow instead of the parent's.
            shadowApplier = content.draw(parentMatrix, alpha);
        }

        this.contentGroup.draw(canvas, parentMatrix, alpha, shadowApplier);
    }

    @Override
    public final DropShadowEffect getDropShadowEffect() {
        // The layer's own effect wins. Otherwise the composition layer's effect is used, which may
        // also be null.
        DropShadowEffect effect = ((BaseLayer)this).layerModel.dropShadowEffect;
        if (effect != null) {
            return effect;
        } else {
            effect = this.composition.layerModel.dropShadowEffect;
            return effect;
        }
    }

    @Override
    public final void resolveChildKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        // Child key paths are resolved only through the content group.
        this.contentGroup.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
    }
}
