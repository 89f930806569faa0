/*
 * Supplies a newly constructed AdSdkEmptyComponent on every get() call.
 */
package unnamed;

public final class AdSdkEmptyComponentFactory implements InstanceFactory {

    @Override
    public final Object get() {
        return new AdSdkEmptyComponent();
    }
}
