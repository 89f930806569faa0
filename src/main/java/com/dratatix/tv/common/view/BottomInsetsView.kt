/*
 * Acts as a bottom placeholder View; on API 35 and above it passes its window insets to a
 * BottomInsetsListener, and on older versions no listener is attached.
 */
package com.dratatix.tv.common.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import unnamed.BottomInsetsListener
import androidx.core.view.ViewCompat

/**
 * 底部占位布局
 */
class BottomInsetsView(context: Context, attrs: AttributeSet?) : View(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Zero passed to the View constructor, so no default style attribute is applied.
         */
        private const val defStyleAttr = 0
    }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // API 35 及以上注册底部 insets 监听
            ViewCompat.setOnApplyWindowInsetsListener(this, BottomInsetsListener())
        }
    }
}
