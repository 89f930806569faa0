/*
 * Supplier that touches the FeatureFlagSource held by an InstanceProvider, then answers false.
 */
package unnamed;

public final class DisabledFlagProvider implements ResultCallback4 {
    public final InstanceProvider holder;

    public DisabledFlagProvider(InstanceProvider holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        FeatureFlagSource flagSource = (FeatureFlagSource) holder.instance;
        // Throws if the flags are null, but their content never changes the FALSE result.
        flagSource.getFlags().getClass();
        return Boolean.FALSE;
    }
}
