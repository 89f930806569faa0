/*
 * Declares one operation that takes an AdRequest and an integer maximum ad count and returns an
 * AdLoadResult.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

public interface AdLoader {
    AdLoadResult loadAd(AdRequest adRequest, int maxNumOfAds);
}
