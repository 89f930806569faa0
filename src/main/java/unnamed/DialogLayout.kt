/*
 * Hosts a single Compose child in a dialog window and links the child's size to the window's size.
 * The measure pass fits the child to the incoming specs. When the content is too tall for a
 * wrap-content window, it switches the window to MATCH_PARENT, and the layout pass then centers
 * the child. The insets listener and the insets-animation callback both read the child's position
 * from the last layout and reduce the insets by the gap at each edge, so their results depend on a
 * layout having run. Setting decorFitsSystemWindows turns off both the inset reduction and the
 * window resize.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * A simple layout which hosts the dialog content:
 * 1. It centers its single child inside its padding.
 * 2. It measures the child within the known size constraints and, when the content does not
 * fit a wrap-content dialog window, lets the window fill the screen.
 * 3. It removes the child's offsets from the window insets it passes on.
 */
@SuppressLint("ViewConstructor")
internal class DialogLayout(
    context: Context,
    override val window: Window
) : AbstractComposeView(context), DialogWindowProvider,
    WindowInsetsListener {

    /** The Compose contents of the dialog, set by the host before it creates the composition. */
    var content by mutableStateOf<@Composable () -> Unit>({})

    /**
     * When true, measuring skips the extra pixel of height and never grows the window to
     * MATCH_PARENT, though the window flag is still added on overflow.
     */
    var usePlatformDefaultWidth = false

    /**
     * The composition is created on attach only after shouldCreateComposition has been set to
     * true.
     */
    override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = shouldCreateComposition
    var shouldCreateComposition = false

    /**
     * When true, every inset path returns its input unchanged, no extra measuring pixel is added,
     * and the measure pass returns before touching the window.
     */
    var decorFitsSystemWindows = false

    var dismissOnBackPress = false

    init {
        // Makes this view its own insets listener, so onApplyWindowInsets below receives the
        // dispatched insets.
        ViewCompat.impl.setOnApplyWindowInsetsListener(this, this)

        WindowInsetsAnimationHelper.setCallback(
            this,
            // Dispatch mode 1: the animation keeps being dispatched to the children.
            object : WindowInsetsAnimationHelper.Callback(1) {

                // Applies the same edge reduction as onApplyWindowInsets to each animation frame,
                // so animated insets agree with the settled ones.
                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationHelper>
                ): WindowInsetsCompat {
                    if (decorFitsSystemWindows) {
                        return insets
                    }
                    val child = getChildAt(0)
                    // Each value is the child's gap to that edge, clamped at zero. For example, in
                    // a 1080-wide view with the child laid out from 140 to 940, left and right are
                    // both 140. A child wider than this view gets a negative left from the
                    // centering math, and the clamp turns it into zero.
                    val left = maxOf(0, child.left)
                    val top = maxOf(0, child.top)
                    val right = maxOf(0, width - child.right)
                    val bottom = maxOf(0, height - child.bottom)
                    // If the child touches all four edges, there is nothing to remove and the same
                    // insets object is returned.
                    if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                        return insets.impl.inset(left, top, right, bottom)
                    }
                    return insets
                }

                // Shrinks the lower and upper animation bounds by the same edge gaps.
                override fun onStart(
                    animation: WindowInsetsAnimationHelper,
                    bounds: WindowInsetsAnimationHelper.Bounds
                ): WindowInsetsAnimationHelper.Bounds {
                    if (decorFitsSystemWindows) {
                        return bounds
                    }
                    val child = getChildAt(0)
                    val left = maxOf(0, child.left)
                    val top = maxOf(0, child.top)
                    val right = maxOf(0, width - child.right)
                    val bottom = maxOf(0, height - child.bottom)
                    if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                        val intrinsicInsets: EdgeInsets = EdgeInsets.of(left, top, right, bottom)
                        val lower = WindowInsetsCompat.insetInsets(
                            bounds.lower,
                            intrinsicInsets.left,
                            intrinsicInsets.top,
                            intrinsicInsets.right,
                            intrinsicInsets.bottom
                        )
                        val upper = WindowInsetsCompat.insetInsets(
                            bounds.upper,
                            intrinsicInsets.left,
                            intrinsicInsets.top,
                            intrinsicInsets.right,
                            intrinsicInsets.bottom
                        )
                        return WindowInsetsAnimationHelper.Bounds(lower, upper)
                    }
                    return bounds
                }
            }
        )
    }

    @Composable
    override fun Content() {
        content()
    }

    /**
     * Centers the child inside the padded area, using the size from the last measure pass; with no
     * child there is nothing to place.
     */
    override fun internalOnLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val view = getChildAt(0) ?: return

        val childWidth: Int = view.getMeasuredWidth()
        val childHeight: Int = view.getMeasuredHeight()
        val widthPadding: Int = paddingLeft + paddingRight
        val heightPadding: Int = paddingTop + paddingBottom
        // Example: width 1080, child 800 and padding 20 on each side give (1080 - 800 - 40) / 2 +
        // 20 = 140 as the left edge. Integer division drops an odd leftover pixel, which then ends
        // up on the right or bottom side.
        val newWidth: Int = (right - left - childWidth - widthPadding) / 2 + paddingLeft
        val newHeight: Int = (bottom - top - childHeight - heightPadding) / 2 + paddingTop

        view.layout(newWidth, newHeight, childWidth + newWidth, childHeight + newHeight)
    }

    /**
     * Measures the only child against the specs minus padding, then sizes this view from the
     * child's result; with no child it defers to the parent class.
     */
    override fun internalOnMeasure(wds: Int, hds: Int) {
        val childView = getChildAt(0)
        if (childView == null) {
            super.internalOnMeasure(wds, hds)
            return
        }

        val widthSize = MeasureSpec.getSize(wds)
        val heightSize = MeasureSpec.getSize(hds)
        val heightMode = MeasureSpec.getMode(hds)

        // The child may measure one pixel taller than a wrap-content window allows.
        var measureHeight = heightSize
        // Example: an AT_MOST height of 800 in a wrap-content window lets the child measure up to
        // 801. A child that uses that pixel is then treated as overflowing below.
        if (heightMode == MeasureSpec.AT_MOST) {
            if (!usePlatformDefaultWidth && !decorFitsSystemWindows) {
                val layoutParams = window.attributes
                val layoutHeight = layoutParams.height
                if (layoutHeight == WindowManager.LayoutParams.WRAP_CONTENT) {
                    measureHeight++
                }
            }
        }

        val horizontalPadding = paddingLeft + paddingRight
        val verticalPadding = paddingTop + paddingBottom
        val childMaxWidth = maxOf(0, widthSize - horizontalPadding)
        val childMaxHeight = maxOf(0, measureHeight - verticalPadding)
        val widthMode = MeasureSpec.getMode(wds)
        // Any mode other than UNSPECIFIED becomes AT_MOST of the size minus padding, so the child
        // can be smaller than this view but never larger. UNSPECIFIED specs pass through
        // unchanged.
        val childWidthSpec =
            if (widthMode != MeasureSpec.UNSPECIFIED) {
                MeasureSpec.makeMeasureSpec(childMaxWidth, MeasureSpec.AT_MOST)
            } else {
                wds
            }
        val childHeightSpec =
            if (heightMode != MeasureSpec.UNSPECIFIED) {
                MeasureSpec.makeMeasureSpec(childMaxHeight, MeasureSpec.AT_MOST)
            } else {
                hds
            }

        childView.measure(childWidthSpec, childHeightSpec)

        // AT_MOST caps child-plus-padding at the spec size, EXACTLY takes the spec size whatever
        // the child measured, and UNSPECIFIED uses child-plus-padding as is; the height below
        // follows the same rule.
        val width = when (widthMode) {
            MeasureSpec.AT_MOST -> {
                minOf(widthSize, childView.getMeasuredWidth() + horizontalPadding)
            }
            MeasureSpec.EXACTLY -> {
                widthSize
            }
            else -> {
                childView.getMeasuredWidth() + horizontalPadding
            }
        }

        val height = when (heightMode) {
            MeasureSpec.AT_MOST -> {
                minOf(heightSize, childView.getMeasuredHeight() + verticalPadding)
            }
            MeasureSpec.EXACTLY -> {
                heightSize
            }
            else -> {
                childView.getMeasuredHeight() + verticalPadding
            }
        }

        setMeasuredDimension(width, height)

        if (decorFitsSystemWindows) {
            return
        }

        // Compares against the original heightSize, not measureHeight. For example, with
        // heightSize 800 and no padding, a child of 801 counts as overflowing and one of 800 does
        // not.
        val isWC = childView.getMeasuredHeight() + verticalPadding > heightSize
        if (isWC) {
            val layoutParams = window.attributes
            val layoutHeight = layoutParams.height

            if (layoutHeight == WindowManager.LayoutParams.WRAP_CONTENT) {
                // Adds the Int.MIN_VALUE window flag on any overflow of a wrap-content window.
                // Only when usePlatformDefaultWidth is false does the window also grow to
                // MATCH_PARENT, after which later passes no longer see a wrap-content height and
                // skip this block.
                window.addFlags(Int.MIN_VALUE)

                if (!usePlatformDefaultWidth) {
                    window.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT
                    )
                }
            }
        }
    }

    /**
     * Removes the child's current edge gaps from the dispatched insets, using positions from the
     * most recent layout.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        if (decorFitsSystemWindows) {
            return insets
        }
        val child = getChildAt(0)
        val left = maxOf(0, child.left)
        val top = maxOf(0, child.top)
        val right = maxOf(0, width - child.right)
        val bottom = maxOf(0, height - child.bottom)
        if (left != 0 || top != 0 || right != 0 || bottom != 0) {
            return insets.impl.inset(left, top, right, bottom)
        }
        return insets
    }
}
