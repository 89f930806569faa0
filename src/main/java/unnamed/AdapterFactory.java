/*
 * Loads a class by name through its no-argument constructor and wraps the instance in one of three
 * AdapterWrapper types. The choice depends on the bidding flag, the ad format and the interfaces
 * the instance implements. A bitmask argument can override those inputs first. It returns null if
 * the class cannot be loaded or built, or if the instance matches no branch.
 */
package unnamed;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.rtb.RtbAdapter;

public final class AdapterFactory {
   public static AdapterWrapper createAdapter(AdapterFactory factory, String className, boolean bidding, ads_mobile_sdk.av2 format, int defaults) {
      boolean flagUnset = false;
      // Bit 2 forces the non-bidding path. Bit 8 forces format UNKNOWN, which none of the format
      // checks below accept.
      if ((defaults & 2) != 0) {
         bidding = false;
      }

      // With bit 4 clear, the format-matched MediationAdapter wrap is skipped. So defaults 0 can
      // only give the Adapter wrap or null, while defaults 4 allows the format wrap.
      if ((defaults & 4) == 0) {
         flagUnset = true;
      }

      if ((defaults & 8) != 0) {
         format = ads_mobile_sdk.av2.UNKNOWN;
      }

      // These calls sit outside the try block, so a null factory, class name or format throws
      // NullPointerException instead of returning null.
      factory.getClass();
      className.getClass();
      format.getClass();

      try {
         Object instance = Class.forName(className).getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
         // On the bidding path, an instance that is not an RtbAdapter returns null without trying
         // the other wrappers.
         if (bidding) {
            if (instance instanceof RtbAdapter) {
               return new ads_mobile_sdk.ly2((RtbAdapter)instance);
            }
         } else {
            if (instance instanceof MediationAdapter) {
               MediationAdapter adapter = (MediationAdapter)instance;
               if ((format == ads_mobile_sdk.av2.BANNER && adapter instanceof MediationBannerAdapter
                     || format == ads_mobile_sdk.av2.INTERSTITIAL && adapter instanceof MediationInterstitialAdapter
                     || format == ads_mobile_sdk.av2.NATIVE && adapter instanceof MediationNativeAdapter) && !flagUnset) {
                  return new ads_mobile_sdk.z42((MediationAdapter)instance);
               }
            }

            // Also reached when a MediationAdapter fails the format check.
            if (instance instanceof Adapter) {
               return new ads_mobile_sdk.ko1((Adapter)instance);
            }
         }
      } catch (Exception e) {
         // adapter class missing or not instantiable
      }

      return null;
   }
}
