package unnamed;

/**
 * Provider that always returns the instance it was created with.
 */
public final class InstanceProvider<T> implements ResultCallback4<T> {
    public final T instance;

    public InstanceProvider(T instance) {
        this.instance = instance;
    }

    /**
     * Rejects null up front, so providers built through of() never return null from get().
     */
    public static InstanceProvider of(Object instance) {
        PreconditionUtils.checkNotNullMessage(instance, "instance cannot be null");
        return new InstanceProvider<>(instance);
    }

    @Override
    public T get() {
        return instance;
    }
}
