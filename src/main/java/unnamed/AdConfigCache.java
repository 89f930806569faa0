/*
 * Keeps a process-wide static cache of ad configuration keyed by an identity string, and exposes
 * the stored ad account id. Callers fill the cache through putAdInfo and later read the ad unit
 * and banner sizes for the same identity. Nothing is ever evicted, and a second put for the same
 * identity replaces the first.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.dratatix.tv.lib.domain.ad.AdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AdConfigCache {
    public static final HashMap<String, AdInfo> adInfoMap = new HashMap<>();
    /**
     * Read once, when the class is initialized, so later preference changes are not seen unless
     * this field is reassigned.
     */
    public static String adAccount = PreferenceStore.getString("AD_ACCOUNT", "YOUR_AD_ACCOUNT_ID");

    public static String getAdAccount() {
        if (!StringUtils2.isEmpty(adAccount)) return adAccount;
        return "YOUR_AD_ACCOUNT_ID";
    }

    /**
     * Returns null, not an empty list, when the identity is unknown, when its ad_size list is
     * null, or when converting an entry throws.
     */
    public static ArrayList<AdSize> getAdSizes(String identity) {
        try {
            AdInfo info = adInfoMap == null ? null : adInfoMap.get(identity);
            if (info != null) {
                List<AdInfo.AdSize> sizes = info.ad_size;
                if (sizes != null) {
                    ArrayList<AdSize> result = new ArrayList<>();
                    for (AdInfo.AdSize size : sizes) {
                        result.add(new AdSize(size.width, size.height));
                    }
                    return result;
                }
            }
        } catch (Exception e) {
            // Malformed size entries yield no sizes
        }
        return null;
    }

    public static String getAdUnit(String identity) {
        AdInfo info = adInfoMap == null ? null : adInfoMap.get(identity);
        // An unknown identity gives an empty unit string rather than null.
        return info != null ? info.ad_unit : "";
    }

    public static void putAdInfo(String identity, AdInfo adInfo) {
        if (adInfoMap != null) {
            adInfoMap.put(identity, adInfo);
        }
    }
}
