/*
 * Contract for resolving a ResolvedKey from an InteractionHandler; it also redeclares hashCode.
 */
package unnamed

interface KeyResolver : DefaultValueProvider {
    fun resolve(interactionHandler: InteractionHandler): ResolvedKey

    override fun hashCode(): Int
}
