/*
 * Subclass of ads_mobile_sdk.iu0 that only forwards its ku0 base to the superclass constructor.
 */
package unnamed;

public final class ContextBoundHolder extends ads_mobile_sdk.iu0 {
  public ContextBoundHolder(ads_mobile_sdk.ku0 base) {
    super(base);
  }
}
