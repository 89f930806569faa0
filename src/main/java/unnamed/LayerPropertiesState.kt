/*
 * Records graphics-layer properties written through GraphicsLayerScope. Each setter stores its
 * value and ORs its own bit into changedFlags, but only when the new value differs from the stored
 * one, so a reader of changedFlags learns exactly which properties changed. Density and scale
 * queries go to densitySource, which must be set before they are called. Rotation, reset,
 * invalidate, release and flush are accepted as no-ops.
 */
package unnamed

class LayerPropertiesState : GraphicsLayerScope {
    @JvmField
    var changedFlags = 0
    @JvmField
    var scaleX = 0f
    @JvmField
    var scaleY = 0f
    @JvmField
    var alpha = 0f
    @JvmField
    var shadowElevation = 0f
    @JvmField
    var shadowColor = 0L
    @JvmField
    var size = 0L
    @JvmField
    var translationX = 0f
    @JvmField
    var cameraDistance = 0f
    @JvmField
    var transformOrigin = 0L
    @JvmField
    var shape: Shape? = null
    @JvmField
    var clip = false
    /**
     * Returned by getSizeValue; no setter in this class writes it, unlike size.
     */
    @JvmField
    var packedSize = 0L
    /**
     * getDensity and getScaleFactor throw UninitializedPropertyAccessException until this is
     * assigned.
     */
    lateinit var densitySource: Density
    @JvmField
    var layoutDirection: LayoutDirectionState? = null
    @JvmField
    var colorFilter: LayerEffect? = null
    @JvmField
    var compositingStrategy = 0
    @JvmField
    var renderEffect: RenderEffectState? = null

    /**
     * Rotation about X is neither stored nor flagged.
     */
    override fun setRotationX(x: Float) {
    }

    override fun reset() {
    }

    override fun setColorFilter(colorFilter: ColorFilterState?) {
        if (this.colorFilter != colorFilter) {
            changedFlags = changedFlags or 0x20000
            this.colorFilter = colorFilter
        }
    }

    override fun setTransformOrigin(transformOrigin: Long) {
        if (this.transformOrigin != transformOrigin) {
            changedFlags = changedFlags or 0x1000
            this.transformOrigin = transformOrigin
        }
    }

    override fun setAlpha(alpha: Float) {
        // An equal value leaves changedFlags untouched, so setAlpha(0f) on a fresh instance flags
        // nothing. NaN never equals itself, so setting NaN again sets the bit on every call.
        if (this.alpha != alpha) {
            changedFlags = changedFlags or 4
            this.alpha = alpha
        }
    }

    override fun getSizeValue(): Long = packedSize

    override fun invalidate() {
    }

    override fun release() {
    }

    override fun getDensity(): Float = densitySource.getDensity()

    override fun flush() {
    }

    override fun setClip(clip: Boolean) {
        if (this.clip != clip) {
            changedFlags = changedFlags or 0x4000
            this.clip = clip
        }
    }

    override fun setCameraDistance(distance: Float) {
        if (this.cameraDistance != distance) {
            changedFlags = changedFlags or 0x800
            this.cameraDistance = distance
        }
    }

    override fun setShadowElevation(shadowElevation: Float) {
        if (this.shadowElevation != shadowElevation) {
            changedFlags = changedFlags or 0x20
            this.shadowElevation = shadowElevation
        }
    }

    override fun setTranslationX(translationX: Float) {
        if (this.translationX != translationX) {
            changedFlags = changedFlags or 0x400
            this.translationX = translationX
        }
    }

    override fun setCompositingStrategy(compositingStrategy: Int) {
        if (this.compositingStrategy != compositingStrategy) {
            changedFlags = changedFlags or 0x80000
            this.compositingStrategy = compositingStrategy
        }
    }

    override fun setShadowColor(color: Long) {
        if (this.shadowColor != color) {
            changedFlags = changedFlags or 0x40
            this.shadowColor = color
        }
    }

    override fun getScaleFactor(): Float = densitySource.getScaleFactor()

    override fun setScaleX(scaleX: Float) {
        if (this.scaleX != scaleX) {
            changedFlags = changedFlags or 1
            this.scaleX = scaleX
        }
    }

    override fun setShape(shape: Shape) {
        if (this.shape != shape) {
            changedFlags = changedFlags or 0x2000
            this.shape = shape
        }
    }

    override fun setSize(size: Long) {
        if (this.size != size) {
            changedFlags = changedFlags or 0x80
            this.size = size
        }
    }

    override fun setScaleY(scaleY: Float) {
        if (this.scaleY != scaleY) {
            changedFlags = changedFlags or 2
            this.scaleY = scaleY
        }
    }

    override fun setRotationY(y: Float) {
    }
}
