/*
 * Builds and drives a layer that contains other layers. The constructor turns a list of layer
 * models into child layers. It attaches matte layers to the layer they mask instead of adding them
 * to the child list, then links each child to its parent by id. Progress, visibility, bounds and
 * key-path lookups are forwarded to the children, and progress is first mapped through time
 * remapping, start offset and time stretch. Drawing clips to the layer's area and may route all
 * children through one offscreen compositor pass, so opacity and shadow apply to the group once.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class CompositionLayer extends BaseLayer {
    /**
     * Child layers in model order, excluding layers used as mattes; drawing runs from the last
     * index down, so index 0 ends up on top.
     */
    public final ArrayList layers = new ArrayList();
    /**
     * Scratch rectangles reused on every bounds and draw call; their contents only hold within one
     * call.
     */
    public final RectF boundsRect = new RectF();
    public final RectF childBounds = new RectF();
    public final RectF layerBounds = new RectF();
    /**
     * Offscreen compositor and the state handed to it; begin and end must pair within one
     * drawLayer call.
     */
    public final LayerCompositor compositor = new LayerCompositor();
    public final LayerCompositor.LayerState layerState = new LayerCompositor.LayerState();
    public boolean clipToCompositionBounds = true;
    /**
     * Null when the model has no time remap and no TIME_REMAP callback was added; when set, its
     * value replaces the host progress in setProgress.
     */
    public BaseKeyframeAnimation<Float, Float> timeRemapping;
    /**
     * Shadow content, created only when the layer model has a shadow; every shadow property
     * callback is ignored while this is null.
     */
    public final ShapeLayerContent shapeLayerContent;
    public Boolean cachedHasMatte;
    /**
     * hasMasks result, null until first computed.
     */
    public Boolean cachedHasMasks;
    /**
     * Last progress passed to setProgress, before any remapping.
     */
    public float progress;

    public CompositionLayer(AnimationHost animationHost, LayerModel layerModel, List<LayerModel> list, ParseContext parseContext) {
        super(animationHost, layerModel);
        ShapeLayerContent shapeLayerContent = null;
        AnimatableFloatValue animatableFloatValue = layerModel.timeRemapping;
        if (animatableFloatValue != null) {
            this.timeRemapping = animatableFloatValue.createAnimation();
            addAnimation(this.timeRemapping);
            this.timeRemapping.addUpdateListener(this);
        } else {
            this.timeRemapping = null;
        }
        // Index of every built child by layer id, matte layers included, used for the parent
        // lookup once all children exist.
        SparseLayerArray layersById = new SparseLayerArray(parseContext.layers.size());
        // Models are walked from last to first, and each kept layer is inserted at index 0, so
        // layers ends up in model order.
        int size = list.size() - 1;
        // a layer waiting for the following layer to become its matte
        BaseLayer baseLayer2 = null;
        while (true) {
            if (size < 0) {
                break;
            }
            LayerModel layerModel2 = list.get(size);
            BaseLayer baseLayer;
            switch (layerModel2.layerType) {
                case SHAPE:
                    baseLayer = new ShapeLayer(animationHost, layerModel2, this, parseContext);
                    break;
                case PRE_COMP: {
                    String str = layerModel2.refId;
                    // A precomp is built recursively from the model list stored under its refId in
                    // the parse context.
                    baseLayer = new CompositionLayer(animationHost, layerModel2, (List) parseContext.precomps.get(str), parseContext);
                    break;
                }
                case SOLID:
                    baseLayer = new SolidLayer(animationHost, layerModel2);
                    break;
                case IMAGE:
                    baseLayer = new ImageLayer(animationHost, layerModel2);
                    break;
                case NULL:
                    baseLayer = new NullLayer(animationHost, layerModel2);
                    break;
                case TEXT:
                    baseLayer = new TextLayer(animationHost, layerModel2);
                    break;
                default:
                    Logger.warning("Unknown layer type " + layerModel2.layerType);
                    baseLayer = null;
                    break;
            }
            // A model of unknown type yields null and is skipped, so it neither becomes a matte
            // nor uses up a pending one.
            if (baseLayer != null) {
                layersById.put(baseLayer.layerModel.layerId, baseLayer);
                // Example: for models [A, B] where B has matte type ADD, B is handled first and
                // added, then A becomes B's matte and is left out, giving layers = [B].
                if (baseLayer2 != null) {
                    baseLayer2.matteLayer = baseLayer;
                    baseLayer2 = null;
                } else {
                    this.layers.add(0, baseLayer);
                    // Only ADD and INVERT leave this layer waiting for a matte; every other matte
                    // type leaves none pending.
                    switch (layerModel2.matteType) {
                        case ADD:
                        case INVERT:
                            baseLayer2 = baseLayer;
                            break;
                        default:
                            break;
                    }
                }
            }
            size--;
        }
        // Parents are resolved only after every child is built, since a parent may come later in
        // the walk; an id with no built layer leaves parentLayer unchanged.
        for (int i = 0; i < layersById.size(); i++) {
            BaseLayer baseLayer4 = (BaseLayer) layersById.get(layersById.keyAt(i));
            if (baseLayer4 != null) {
                BaseLayer baseLayer5 = (BaseLayer) layersById.get(baseLayer4.layerModel.parentId);
                if (baseLayer5 != null) {
                    baseLayer4.parentLayer = baseLayer5;
                }
            }
        }
        AnimatableTransform animatableTransform = this.layerModel.shadow;
        if (animatableTransform != null) {
            shapeLayerContent = new ShapeLayerContent(this, this, animatableTransform);
        }
        this.shapeLayerContent = shapeLayerContent;
    }

    @Override
    public final void addValueCallback(KeyframeHolder keyframeHolder, Object obj) {
        super.addValueCallback(keyframeHolder, obj);
        // A non-null holder replaces the time remap with an animation driven by the callback and
        // registers it; a null holder only clears the callback on the existing animation.
        if (obj == AnimationProperty.TIME_REMAP) {
            if (keyframeHolder != null) {
                ValueCallbackKeyframeAnimation valueCallbackKeyframeAnimation = new ValueCallbackKeyframeAnimation(keyframeHolder, null);
                this.timeRemapping = valueCallbackKeyframeAnimation;
                valueCallbackKeyframeAnimation.addUpdateListener(this);
                addAnimation(this.timeRemapping);
            } else {
                BaseKeyframeAnimation<Float, Float> baseKeyframeAnimation = this.timeRemapping;
                if (baseKeyframeAnimation != null) {
                    baseKeyframeAnimation.setValueCallback(null);
                }
            }
        } else {
            // the shadow colour property is keyed by the boxed integer 5
            Integer shadowColorKey = 5;
            // The identity check works because boxing 5 yields the cached Integer instance, so the
            // key must be a value boxed from the int 5.
            if (obj == shadowColorKey && this.shapeLayerContent != null) {
                this.shapeLayerContent.color.setValueCallback(keyframeHolder);
            } else if (obj == AnimationProperty.SHADOW_OPACITY && this.shapeLayerContent != null) {
                this.shapeLayerContent.setOpacityCallback(keyframeHolder);
            } else if (obj == AnimationProperty.SHADOW_DIRECTION && this.shapeLayerContent != null) {
                this.shapeLayerContent.direction.setValueCallback(keyframeHolder);
            } else if (obj == AnimationProperty.SHADOW_DISTANCE && this.shapeLayerContent != null) {
                this.shapeLayerContent.distance.setValueCallback(keyframeHolder);
            } else if (obj == AnimationProperty.SHADOW_RADIUS && this.shapeLayerContent != null) {
                this.shapeLayerContent.radius.setValueCallback(keyframeHolder);
            }
        }
    }

    @Override
    public final void computeBounds(RectF rectF, Matrix matrix, boolean z) {
        super.computeBounds(rectF, matrix, z);
        // Each child is measured from an empty rectangle in this layer's boundsMatrix and unioned
        // in, so the result covers this layer and all its children.
        for (int size = this.layers.size() - 1; size >= 0; size--) {
            this.boundsRect.set(0.0f, 0.0f, 0.0f, 0.0f);
            ((BaseLayer) this.layers.get(size)).computeBounds(this.boundsRect, this.boundsMatrix, true);
            rectF.union(this.boundsRect);
        }
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix matrix, int i, DropShadowEffect dropShadowEffect) {
        TraceMarker traceStart = LayerTrace.DEFAULT;
        ShapeLayerContent shapeLayerContent = this.shapeLayerContent;
        boolean z = dropShadowEffect != null || shapeLayerContent != null;
        AnimationHost animationHost = this.drawable;
        // Isolated children draw at full opacity and the compositor applies the group alpha once;
        // otherwise each child gets i. Example: applyOpacityToLayers, three children and i = 128
        // give the children 255 and the compositor 128; with one child nothing is isolated and the
        // child gets 128.
        int i2 = 255;
        // children are drawn offscreen when opacity or shadow must apply to the layer as a whole
        boolean isolate = (animationHost.applyOpacityToLayers && this.layers.size() > 1 && i != 255) || (z && animationHost.applyShadowToLayers);
        if (!isolate) {
            i2 = i;
        }
        // The layer's own shadow, evaluated for this frame, replaces any shadow passed in.
        if (shapeLayerContent != null) {
            dropShadowEffect = shapeLayerContent.evaluate(matrix, i2);
        }
        LayerModel layerModel = this.layerModel;
        // Only an unclipped root container takes its area as the union of its children; every
        // other layer uses its model width and height mapped through the matrix.
        if (!this.clipToCompositionBounds && "__container".equals(layerModel.name)) {
            this.layerBounds.setEmpty();
            for (int i5 = 0; i5 < this.layers.size(); i5++) {
                ((BaseLayer) this.layers.get(i5)).computeBounds(this.childBounds, matrix, true);
                this.layerBounds.union(this.childBounds);
            }
        } else {
            this.layerBounds.set(0.0f, 0.0f, layerModel.width, layerModel.height);
            matrix.mapRect(this.layerBounds);
        }
        Canvas canvas2;
        if (isolate) {
            LayerCompositor.LayerState layerState = this.layerState;
            layerState.shadow = null;
            layerState.alpha = i;
            // When isolated, the shadow moves into the compositor state, kept only if its colour
            // alpha is above zero, and the children get null, so the shadow is drawn once around
            // the whole group.
            if (dropShadowEffect != null) {
                if (Color.alpha(dropShadowEffect.color) > 0) {
                    layerState.shadow = dropShadowEffect;
                } else {
                    layerState.shadow = null;
                }
                dropShadowEffect = null;
            }
            canvas2 = this.compositor.begin(canvas, this.layerBounds, layerState);
        } else {
            canvas2 = canvas;
        }
        canvas.save();
        // clipRect returns false for an empty clip, and then no child is drawn.
        if (canvas.clipRect(this.layerBounds)) {
            for (int size = this.layers.size() - 1; size >= 0; size--) {
                ((BaseLayer) this.layers.get(size)).draw(canvas2, matrix, i2, dropShadowEffect);
            }
        }
        // end is called only when begin was, closing the offscreen pass before the canvas clip is
        // restored.
        if (isolate) {
            this.compositor.end();
        }
        canvas.restore();
        TraceMarker traceEnd = LayerTrace.DEFAULT;
    }

    @Override
    public final void resolveChildKeyPath(KeyPath keyPath, int i, ArrayList arrayList, KeyPath keyPath2) {
        // Key-path resolution goes to each child in order, with the same depth and result list.
        for (int i2 = 0; i2 < this.layers.size(); i2++) {
            ((BaseLayer) this.layers.get(i2)).resolveKeyPath(keyPath, i, arrayList, keyPath2);
        }
    }

    public final boolean hasMasks() {
        // Computed on the first call and reused after that; only shape children's own masks and
        // nested compositions count, and the first match ends the search.
        if (this.cachedHasMasks == null) {
            for (int size = this.layers.size() - 1; size >= 0; size--) {
                BaseLayer baseLayer = (BaseLayer) this.layers.get(size);
                if (baseLayer instanceof ShapeLayer) {
                    if (baseLayer.hasMasksOnThisLayer()) {
                        this.cachedHasMasks = Boolean.TRUE;
                        return true;
                    }
                } else if ((baseLayer instanceof CompositionLayer) && ((CompositionLayer) baseLayer).hasMasks()) {
                    this.cachedHasMasks = Boolean.TRUE;
                    return true;
                }
            }
            this.cachedHasMasks = Boolean.FALSE;
        }
        return this.cachedHasMasks.booleanValue();
    }

    @Override
    public final void setContentsVisible(boolean z) {
        super.setContentsVisible(z);
        for (int i = 0; i < this.layers.size(); i++) {
            ((BaseLayer) this.layers.get(i)).setContentsVisible(z);
        }
    }

    @Override
    public final void setProgress(float f) {
        TraceMarker traceStart = LayerTrace.DEFAULT;
        float floatValue;
        this.progress = f;
        super.setProgress(f);
        LayerModel layerModel = this.layerModel;
        // The remapped value times the frame rate, minus the start frame, is divided by the host
        // composition's frame span plus 0.01, which keeps the divisor above zero. Example: value
        // 2, 30 fps, start 0 and span 120 give 60 / 120.01, about 0.49996.
        if (this.timeRemapping != null) {
            ParseContext composition = this.drawable.composition;
            float duration = composition.endFrame - composition.startFrame + 0.01f;
            floatValue = ((this.timeRemapping.getValue().floatValue() * layerModel.composition.frameRate) - layerModel.composition.startFrame) / duration;
        } else {
            floatValue = f;
        }
        // Without remapping, the layer's start frame is subtracted as a fraction of its
        // composition's span. Example: progress 0.5, start frame 30 and span 120 give 0.5 - 0.25 =
        // 0.25.
        if (this.timeRemapping == null) {
            float f2 = layerModel.startFrame;
            ParseContext parseContext = layerModel.composition;
            floatValue -= f2 / (parseContext.endFrame - parseContext.startFrame);
        }
        // A zero stretch is skipped to avoid dividing by zero, and the root container is never
        // stretched. Example: 0.25 with stretch 2 becomes 0.125 for every child.
        if (layerModel.timeStretch != 0.0f && !"__container".equals(layerModel.name)) {
            floatValue /= layerModel.timeStretch;
        }
        for (int size = this.layers.size() - 1; size >= 0; size--) {
            ((BaseLayer) this.layers.get(size)).setProgress(floatValue);
        }
        TraceMarker traceEnd = LayerTrace.DEFAULT;
    }
}
