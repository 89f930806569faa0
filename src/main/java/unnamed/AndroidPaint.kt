/*
 * Adapts an Android Paint to GraphicsPaint, converting colors, 0..1 alpha and integer codes for
 * cap, join, style and blend mode into framework values. The no-argument constructor gives the
 * same fields a second use: sorted positions with one period per position, grown by addPoint and
 * printed by toString. Which constructor ran fixes each field's type, so the Paint methods work
 * only on the Paint-wrapping form.
 */
package unnamed

import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.os.Build
import java.util.Arrays

class AndroidPaint : GraphicsPaint {
    // 0: wraps a Paint, 1: holds position/period arrays
    @JvmField
    public val variant: Int
    /**
     * Paint in variant 0, FloatArray of periods in variant 1; the casts fail with
     * ClassCastException on the other form.
     */
    @JvmField
    public var internalPaint: Any? = null
    /**
     * Starts at 3 for a wrapped Paint, so setBlendMode(3) does nothing until another mode has been
     * applied.
     */
    @JvmField
    public var blendModeCache: Int = 0
    /**
     * Shader from setShader in variant 0, sorted DoubleArray of positions in variant 1.
     */
    @JvmField
    public var internalPath: Any? = null
    @JvmField
    public var internalColorFilter: Any? = null
    @JvmField
    public var internalPathEffect: Any? = null

    constructor(internalPaint: Paint) {
        this.variant = 0
        this.internalPaint = internalPaint
        this.blendModeCache = 3
    }

    constructor() {
        this.variant = 1
    }

    override fun asFrameworkPaint(): Paint {
        return this.internalPaint as Paint
    }

    override fun getShader(): Shader? {
        return this.internalPath as Shader?
    }

    override fun getColor(): Long {
        return ComposerUtils.toColor(this.asFrameworkPaint().getColor())
    }

    /**
     * Rounds to nearest with ties to even: 0.5 gives 127.5, stored as 128.
     */
    override fun setAlpha(value: Float): Unit {
        this.asFrameworkPaint().setAlpha(Math.rint((value * 255.0f).toDouble()).toFloat().toInt())
    }

    override fun setColor(value: Long): Unit {
        this.asFrameworkPaint().setColor(ComposerUtils.toArgb(value))
    }

    override fun setColorFilter(pathEffectWrapper: ColorFilterWrapper?): Unit {
        this.internalColorFilter = pathEffectWrapper
        this.asFrameworkPaint().setColorFilter(pathEffectWrapper?.frameworkFilter)
    }

    override fun setShader(value: Shader?): Unit {
        this.internalPath = value
        this.asFrameworkPaint().setShader(value)
    }

    override fun getAlpha(): Float {
        return this.asFrameworkPaint().getAlpha() / 255.0f
    }

    // Inserts the position in sorted order and stores its period at the same index
    fun addPoint(position: Double, value: Float): Unit {
        // The period count sets the new length, so both arrays must already be non-null and of
        // equal size.
        val i = (this.internalPaint as FloatArray).size + 1
        var index: Int = Arrays.binarySearch(this.internalPath as DoubleArray, position)
        // A missing position yields -(insertion point) - 1, which is turned back into the
        // insertion point; a position already present keeps its found index, so the new point
        // lands ahead of it. Example: positions [1.0, 3.0] with addPoint(2.0, p) give index 1 and
        // [1.0, 2.0, 3.0], with p at index 1.
        if (index < 0) {
            index = -index - 1
        }
        this.internalPath = Arrays.copyOf(this.internalPath as DoubleArray, i)
        this.internalPaint = Arrays.copyOf(this.internalPaint as FloatArray, i)
        this.internalColorFilter = DoubleArray(i)
        val positions = this.internalPath as DoubleArray
        // Shifts the tail right by one; i - index - 1 equals the old element count from index
        // onward.
        System.arraycopy(positions, index, positions, index + 1, (i - index) - 1)
        System.arraycopy(this.internalPaint as FloatArray, index, this.internalPaint as FloatArray, index + 1, (i - index) - 1)
        (this.internalPath as DoubleArray)[index] = position
        (this.internalPaint as FloatArray)[index] = value
    }

    fun getStrokeCap(): Int {
        return when ((this.internalPaint as Paint).getStrokeCap()) {
            Paint.Cap.BUTT -> 0
            Paint.Cap.ROUND -> 1
            Paint.Cap.SQUARE -> 2
            else -> 0
        }
    }

    fun getStrokeJoin(): Int {
        return when ((this.internalPaint as Paint).getStrokeJoin()) {
            Paint.Join.MITER -> 0
            Paint.Join.BEVEL -> 2
            Paint.Join.ROUND -> 1
            else -> 0
        }
    }

    /**
     * An unchanged mode makes no framework call; API 29 and up take the mode directly, while older
     * levels get a PorterDuff xfermode mapped from it.
     */
    fun setBlendMode(blendMode: Int): Unit {
        if (this.blendModeCache == blendMode) {
            return
        }
        this.blendModeCache = blendMode
        val paint: Paint = this.internalPaint as Paint
        if (Build.VERSION.SDK_INT >= 29) {
            BlendModeSetter.setBlendMode(paint, blendMode)
            return
        }
        paint.setXfermode(PorterDuffXfermode(BlendModeMapper.toPorterDuffMode(blendMode)))
    }

    fun setFilterQuality(filterQuality: Int): Unit {
        // Any nonzero quality enables bitmap filtering.
        this.asFrameworkPaint().setFilterBitmap(filterQuality != 0)
    }

    fun setPathEffect(value: PathEffectWrapper?): Unit {
        this.asFrameworkPaint().setPathEffect(value?.frameworkPathEffect)
        this.internalPathEffect = value
    }

    fun setStrokeCap(value: Int): Unit {
        val paint: Paint = this.asFrameworkPaint()
        val cap: Paint.Cap
        // 1 is ROUND, 2 is SQUARE and anything else is BUTT, the same codes getStrokeCap returns.
        if (value != 1) {
            if (value != 2) {
                cap = Paint.Cap.BUTT
            } else {
                cap = Paint.Cap.SQUARE
            }
        } else {
            cap = Paint.Cap.ROUND
        }
        paint.setStrokeCap(cap)
    }

    fun setStrokeJoin(value: Int): Unit {
        val paint: Paint = this.asFrameworkPaint()
        val join: Paint.Join
        // 1 is ROUND, 2 is BEVEL and anything else is MITER, matching getStrokeJoin.
        if (value != 1) {
            if (value != 2) {
                join = Paint.Join.MITER
            } else {
                join = Paint.Join.BEVEL
            }
        } else {
            join = Paint.Join.ROUND
        }
        paint.setStrokeJoin(join)
    }

    fun setStrokeMiterLimit(value: Float): Unit {
        this.asFrameworkPaint().setStrokeMiter(value)
    }

    fun setStrokeWidth(value: Float): Unit {
        this.asFrameworkPaint().setStrokeWidth(value)
    }

    fun setStyle(value: Int): Unit {
        val paint: Paint = this.asFrameworkPaint()
        val style: Paint.Style
        // Only 1 selects STROKE; any other value gives FILL.
        if (value != 1) {
            style = Paint.Style.FILL
        } else {
            style = Paint.Style.STROKE
        }
        paint.setStyle(style)
    }

    override fun toString(): String {
        val i: Int = this.variant
        if (i != 1) {
            return super.toString()
        } else {
            return "pos =" + Arrays.toString(this.internalPath as DoubleArray?) + " period=" + Arrays.toString(this.internalPaint as FloatArray?)
        }
    }
}
