package com.dratatix.tv.lib.view.autonext

/**
 * 自动播放类型枚举。
 *
 * - NONE：未触发自动操作。
 * - AUTO_NEXT_EP：连续播放下一条视频。
 * - RECOMMENDATION：切换到推荐视频。
 */
enum class AutoNextType {
    /** 未触发自动操作 */
    NONE,

    /** 下一条 */
    AUTO_NEXT_EP,

    /** 推荐 */
    RECOMMENDATION
}
