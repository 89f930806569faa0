/*
 * Stateless singleton implementation of ILoadParams with no members of its own.
 */
package unnamed

object DefaultAdFallback : ILoadParams
