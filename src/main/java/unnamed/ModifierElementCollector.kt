package unnamed

import androidx.compose.ui.Modifier

/**
 * Compose Modifier 链收集器
 *
 * 负责把 Modifier 链中的元素逐个收集出来
 */
class ModifierElementCollector(
    @JvmField val collector: ComposeStateSink<Modifier.Element>
) : (Modifier.Element) -> Boolean {

    /**
     * Elements are handed on in traversal order, and none are filtered out.
     */
    override fun invoke(element: Modifier.Element): Boolean {

        // 把 Modifier 元素加入收集集合
        collector.add(element)

        // 返回 true 表示：
        // 继续遍历整个 Modifier 链
        return true
    }
}
