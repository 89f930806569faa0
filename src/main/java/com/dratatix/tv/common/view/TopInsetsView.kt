/*
 * Acts as a top placeholder View; on API 35 and above it passes its window insets to a
 * TopInsetsListener, and on older versions no listener is attached.
 */
package com.dratatix.tv.common.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import unnamed.TopInsetsListener
import androidx.core.view.ViewCompat

/**
 * 顶部占位布局
 */
class TopInsetsView(context: Context, attrs: AttributeSet?) : View(context, attrs, defStyleAttr) {
    companion object {
        private const val defStyleAttr = 0
    }

    /**
     * Below API 35 the view keeps View's own default insets handling.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // API 35 及以上注册顶部 insets 监听
            ViewCompat.setOnApplyWindowInsetsListener(this, TopInsetsListener())
        }
    }
}
