package unnamed

// Lookup key packs the source id in the low 6 bits and the target id above it.
val moves: IntKeyedMap<NavTransition> = run {
    val primary = NavNodes.primary
    val identity = IdentityTransition(primary, primary, 1)
    val secondary = NavNodes.secondary
    val forward = NavTransition(primary, secondary, 0)
    val backward = NavTransition(secondary, primary, 0)
    // Ids must stay below 64; e.g. ids 1 and 2 give forward key 1 or (2 shl 6) = 129.
    val map = IntKeyedMap<NavTransition>()
    map.set(primary.id or (primary.id shl 6), identity)
    map.set(primary.id or (secondary.id shl 6), forward)
    map.set(secondary.id or (primary.id shl 6), backward)
    map
}
