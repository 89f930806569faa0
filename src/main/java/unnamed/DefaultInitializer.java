/*
 * A constructor with no parameters that passes the result of a static factory call straight to its
 * superclass.
 */
package unnamed;

public final class DefaultInitializer extends ads_mobile_sdk.iu0 {

  public DefaultInitializer() {
    super(ads_mobile_sdk.oq.g());
  }
}
