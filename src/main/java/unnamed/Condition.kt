/*
 * A single-method predicate over a Token, usable as a lambda because it is a fun interface.
 */
package unnamed

public fun interface Condition {
    public fun test(token: Token): Boolean
}
