/*
 * Pairs an optional label with an optional Boolean-returning function, compared by value.
 */
package unnamed

data class AccessibilityAction<T : Function<out Boolean>>(
    public val label: String?,
    public val action: T?,
)
