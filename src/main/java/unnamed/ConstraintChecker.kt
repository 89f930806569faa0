/*
 * Contract for checking whether an EventListener2 spec carries a constraint and meets it, and for
 * observing constraint changes as a stream.
 */
package unnamed

interface ConstraintChecker {
    fun isSatisfied(workSpec: EventListener2): Boolean
    fun hasConstraint(workSpec: EventListener2): Boolean
    fun observe(constraints: NetworkConstraints): ConstraintStream
}
