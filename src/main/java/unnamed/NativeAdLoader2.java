/*
 * Passes its five arguments unchanged to ads_mobile_sdk.bl1 and adds no behavior.
 */
package unnamed;

public final class NativeAdLoader2 extends ads_mobile_sdk.bl1 {
   public NativeAdLoader2(ads_mobile_sdk.ux2 loader, ads_mobile_sdk.kh3 config, ads_mobile_sdk.ax0 context, v42 scope, ads_mobile_sdk.qr0 tracker) {
      super(loader, config, context, scope, tracker);
   }
}
