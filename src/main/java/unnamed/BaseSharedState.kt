/*
 * Abstract subtype of SharedState that adds no members of its own.
 */
package unnamed

abstract class BaseSharedState : SharedState()
