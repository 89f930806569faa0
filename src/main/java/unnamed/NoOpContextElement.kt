/*
 * Singleton ScopeOwner whose scaleFactor always returns zero.
 */
package unnamed

object NoOpContextElement : ScopeOwner {
    override fun scaleFactor(): Float {
        return 0f
    }
}
