/*
 * Immutable holder that pairs a providers state with a lazy registry, so both travel as one
 * object.
 */
package unnamed;

public final class DualStateHolder {
    public final ProvidersState $state;
    public final LazyRegistry $registry;

    public DualStateHolder(ProvidersState state, LazyRegistry registry) {
        this.$state = state;
        this.$registry = registry;
    }
}
