/*
 * A Presence with no previous state, printed as Empty{Active} or Empty{New}.
 */
package unnamed

class EmptyState(override val isActive: Boolean) : Presence {
  override val previous: PreviousState?
    get() = null

  override fun toString(): String = "Empty{${if (isActive) "Active" else "New"}}"
}
