package unnamed;

public final class ProviderFactory2 implements ExtendedMarker {

    @Override
    public Object get() {
        return new ads_mobile_sdk.rh0();
    }
}
