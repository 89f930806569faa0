/*
 * Horizontal scroll view that reports scroll movement and touch phases to two optional listeners.
 * onScrollChanged passes raw offsets to the change listener and marks each callback as moving or
 * ended for the simpler listener, while onTouchEvent reports gestures in progress and their end.
 * Each setter keeps one listener and replaces any earlier one.
 */
package com.dratatix.tv.lib.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import kotlin.math.abs

class FCHorizontalScrollView : HorizontalScrollView {
    private var listener: OnCustomScrollListener? = null
    private var listenerChange: OnCustomScrollChangeListener? = null

    /**
     * Both shorter constructors route to the three-argument one with defStyleAttr 0.
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listenerChange?.onFCScrollChanged(this, l, t, oldl, oldt)

        // Only horizontal change counts. With l=120 and oldl=100, dx=20 reports a change, and a
        // callback where l equals oldl reports an end.
        val dx = l - oldl
        if (abs(dx) > 0) {
            listener?.onCustomScrollChange()
        } else {
            listener?.onCustomScrollEnd()
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // A null event falls through to the else branch and is passed to super.
        return when (ev?.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                listenerChange?.onFCGestureOnScreen()
                super.onTouchEvent(ev)
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                listenerChange?.onFCTouchEnd(this@FCHorizontalScrollView)
                // Returning false on up or cancel skips the superclass, so the base scroll view
                // never handles the release of the gesture.
                false
            }

            else -> {
                super.onTouchEvent(ev)
            }
        }
    }

    fun setOnCustomScrollChangeListener(listener: OnCustomScrollChangeListener) {
        listenerChange = listener
    }


    fun setOnCustomScrollListener(listener: OnCustomScrollListener) {
        this.listener = listener
    }


    interface OnCustomScrollListener {
        fun onCustomScrollChange()

        fun onCustomScrollEnd()
    }


    interface OnCustomScrollChangeListener {
        fun onFCScrollChanged(
            sv: HorizontalScrollView?,
            l: Int, t: Int, oldl: Int, oldt: Int
        )

        fun onFCTouchEnd(sv: HorizontalScrollView?)

        fun onFCGestureOnScreen()
    }
}
