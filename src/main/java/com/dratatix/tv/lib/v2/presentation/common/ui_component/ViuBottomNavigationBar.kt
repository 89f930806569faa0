/*
 * Hosts an inflated bottom navigation bar with labels always shown. Whenever its size changes, it
 * publishes its measured height to shared screen state.
 */
package com.dratatix.tv.lib.v2.presentation.common.ui_component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gallelio.pad.R
import unnamed.ScreenMetrics
import unnamed.ScreenState

class ViuBottomNavigationBar constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs, 0) {

    val bottomNav: BottomNavigationView

    init {
        val childView = LayoutInflater.from(context).inflate(
            R.layout.viu_bottom_nav_bar,
            this
        )

        // Inflating with this as the root attaches the layout and returns this frame, so the
        // lookup searches the attached layout.
        bottomNav = childView.findViewById(R.id.bottom_nav_bar)
        bottomNav.labelVisibilityMode = BottomNavigationView.LABEL_VISIBILITY_LABELED
    }

    /**
     * Each size change writes the new height to both ScreenState.heightState and ScreenMetrics, so
     * code reading those holders sees the bar's latest height. The previous width and height are
     * ignored.
     */
    override fun onSizeChanged(
        width: Int,
        height: Int,
        previous_width: Int,
        previous_height: Int
    ) {
        super.onSizeChanged(
            width,
            height,
            previous_width,
            previous_height
        )
        ScreenState.heightState.intValue = height
        ScreenMetrics.instance.setBottomNavHeight(height)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
