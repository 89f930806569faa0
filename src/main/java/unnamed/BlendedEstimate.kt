package unnamed

/**
 * 持有一组估计数据，并提供按 1/4 与 3/4 加权混合两个估计值的方法。
 */
internal class BlendedEstimate {
    @JvmField
    var offset: Long = 0

    @JvmField
    var startTime: Long = 0

    @JvmField
    var endTime: Long = 0

    @JvmField
    var index: Int = -1

    companion object {
        /**
         * index 为 0 时直接返回 difference，否则返回 difference 的 1/4 与 index 的 3/4 之和。
         */
        @JvmStatic
        fun blend(difference: Long, index: Long): Long {
            if (index == 0L) return difference
            // Division happens before multiplication, so each part truncates: blend(100, 200) =
            // 150 + 25 = 175, but index 7 adds only 3.
            return (index / 4 * 3) + (difference / 4)
        }
    }
}
