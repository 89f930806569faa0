/*
 * Enum of three parts: Tabs, Divider and Indicator, in that ordinal order.
 */
package unnamed

enum class TabBarPart {
    Tabs, Divider, Indicator
}
