/*
 * get always returns the same boxed Integer constant, 300000000.
 */
package unnamed;

public final class ExpiryTimeSupplier implements ExtendedMarker {
  @Override
  public final Object get() {
    ads_mobile_sdk.wq config = ads_mobile_sdk.vq.a;
    return 300000000;
  }
}
