/*
 * Binds an ad tracking event to a banner. It sets visibility 8 when the event is a VMAP ad and the
 * flag state holds false, and 0 in every other case.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VisibilityUpdater implements Function1 {

  public final AdTrackingEvent ad;
  public final StateHolder flagState;

  public VisibilityUpdater(AdTrackingEvent ad, StateHolder flagState) {
        this.ad = ad;
        this.flagState = flagState;
  }

  @Override
  public final Object invoke(Object bannerArg) {
        AdBannerView banner = (AdBannerView) bannerArg;
        // Throws NullPointerException on a null argument before any visibility or binding change
        // is made.
        banner.getClass();
        AdTrackingEvent ad = this.ad;
        // The flag is unboxed from a Boolean, so a null state value would throw here; for non-VMAP
        // ads it is never read.
        int visibility = (ad.type == AdType.VMAP_AD
                && !((Boolean) this.flagState.getValue()).booleanValue())
                ? 8 : 0;
        banner.setVisibility(visibility);
        banner.bind(ad);
        return Unit.INSTANCE;
  }
}
