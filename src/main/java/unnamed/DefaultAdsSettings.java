/*
 * Subclass of iu0 that passes zv0.d() to the superclass constructor.
 */
package unnamed;

public final class DefaultAdsSettings extends ads_mobile_sdk.iu0 {
  public DefaultAdsSettings() {
    super(ads_mobile_sdk.zv0.d());
  }
}
