/*
 * Passes a caller-supplied ku0 configuration unchanged to the iu0 parent constructor.
 */
package unnamed;

public final class DefaultAdRequestWrapper extends ads_mobile_sdk.iu0 {
  public DefaultAdRequestWrapper(ads_mobile_sdk.ku0 defaultAdRequestConfig) {
    super(defaultAdRequestConfig);
  }
}
