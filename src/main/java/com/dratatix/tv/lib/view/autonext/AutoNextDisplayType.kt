/*
 * Lists the visibility states of the auto-next panel: none, shown, closed or gone.
 */
package com.dratatix.tv.lib.view.autonext

/**
 * 自动播放显示状态枚举。
 */
enum class AutoNextDisplayType {
    NONE,

    DISPLAY,

    CLOSE,

    GONE
}
