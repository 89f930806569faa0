/*
 * Answers area questions for the app: it filters status maps down to visible, unblocked keys,
 * checks a server response for a country code that differs from the stored one, maps two-letter
 * country codes to localized names, and tests the stored area number. Only handleAreaResponse has
 * side effects. On a country mismatch it resets a stored flag, posts a change-area task and logs
 * an analytics event. On a malformed area object it posts an error task instead. The other methods
 * only read AppSettings.INSTANCE and string resources.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.gallelio.pad.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public final class AreaUtils {

    public static ArrayList cachedItems;

    /**
     * Works in two passes. The first copies entries whose EntryStatus is non-null, with blocked
     * false and hidden false, into a LinkedHashMap, which keeps the input map's iteration order.
     * The second keeps only keys the predicate accepts. Keys must be Strings, since each is cast
     * before the predicate sees it. Example: {a: unblocked, b: blocked, c: null status} with a
     * predicate accepting everything yields [a].
     */
    public static final ArrayList filterUnblockedKeys(Map map, Function1 predicate) {
        LinkedHashMap filteredMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            EntryStatus status = (EntryStatus) entry.getValue();
            Boolean blocked = status == null ? null : status.blocked;
            if (blocked != null && !blocked && !status.hidden) {
                filteredMap.put(entry.getKey(), entry.getValue());
            }
        }
        ArrayList keys = new ArrayList();
        for (Object key : filteredMap.keySet()) {
            if ((Boolean) predicate.invoke((String) key)) {
                keys.add(key);
            }
        }
        return keys;
    }

    /**
     * Returns true when the response was handled here, either as an area change or as a parse
     * error, and false otherwise. A body that is not JSON, or that lacks the "server" or "area"
     * object, throws inside the outer try and yields false. A missing "area_id" or "country.code"
     * is caught by the inner try and yields true.
     */
    public static boolean handleAreaResponse(String body, String url) {
        try {
            JSONObject area = new JSONObject(body).getJSONObject("server").getJSONObject("area");
            if (area != null) {
                try {
                    int areaId = area.getInt("area_id");
                    String countryCode = area.getJSONObject("country").getString("code");
                    // A change is reported only when a country code is already stored and differs
                    // from the response; with nothing stored, the method falls through and returns
                    // false.
                    if (!StringUtils2.isEmpty(AppSettings.INSTANCE.countryCode) && !AppSettings.INSTANCE.countryCode.equals(countryCode)) {
                        PreferenceStore.putBoolean("sp_is_broadcast_success", false);
                        ResourceUtils.post(new ChangeAreaRunnable(countryCode));
                        Bundle bundle = new Bundle();
                        // Prefixing with "" turns a null url into the text "null" rather than
                        // failing.
                        bundle.putString("API_url", "" + url);
                        bundle.putString("current_area_id", String.valueOf(AppSettings.INSTANCE.area));
                        bundle.putString("API_area_id", String.valueOf(areaId));
                        bundle.putString("API_country_code", countryCode);
                        FirebaseAnalytics.getInstance(BaseApplication.instance).logEvent("ChangeAreaDialog", bundle);
                        return true;
                    }
                } catch (JSONException unused) {
                    ResourceUtils.post(new AreaParseErrorTask());
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getAreaName(String countryCode) {
        // countryCode must be non-null, since a string switch on null throws NullPointerException;
        // any code not listed, including lowercase forms, yields "Unknown".
        switch (countryCode) {
            case "AE":
                return ResourceUtils.getString(R.string.area_ae);
            case "AU":
                return ResourceUtils.getString(R.string.area_au);
            case "BH":
                return ResourceUtils.getString(R.string.area_bh);
            case "DZ":
                return ResourceUtils.getString(R.string.area_dz);
            case "EG":
                return ResourceUtils.getString(R.string.area_eg);
            case "HK":
                return ResourceUtils.getString(R.string.area_hk);
            case "ID":
                return ResourceUtils.getString(R.string.area_id);
            case "IQ":
                return ResourceUtils.getString(R.string.area_iq);
            case "JO":
                return ResourceUtils.getString(R.string.area_jo);
            case "KW":
                return ResourceUtils.getString(R.string.area_kw);
            case "LB":
                return ResourceUtils.getString(R.string.area_lb);
            case "MA":
                return ResourceUtils.getString(R.string.area_ma);
            case "MM":
                return ResourceUtils.getString(R.string.area_mm);
            case "MY":
                return ResourceUtils.getString(R.string.area_my);
            case "NZ":
                return ResourceUtils.getString(R.string.area_nz);
            case "OM":
                return ResourceUtils.getString(R.string.area_om);
            case "PH":
                return ResourceUtils.getString(R.string.area_ph);
            case "PS":
                return ResourceUtils.getString(R.string.area_ps);
            case "QA":
                return ResourceUtils.getString(R.string.area_qa);
            case "SA":
                return ResourceUtils.getString(R.string.area_sa);
            case "SD":
                return ResourceUtils.getString(R.string.area_sd);
            case "SG":
                return ResourceUtils.getString(R.string.area_sg);
            case "TH":
                return ResourceUtils.getString(R.string.area_th);
            case "TN":
                return ResourceUtils.getString(R.string.area_tn);
            case "YE":
                return ResourceUtils.getString(R.string.area_ye);
            case "ZA":
                return ResourceUtils.getString(R.string.area_za);
        }
        return "Unknown";
    }

    public static boolean isSpecialArea() {
        // Only an area value of exactly 5 counts.
        return AppSettings.INSTANCE.area == 5;
    }

    /**
     * Every call throws UnsupportedOperationException.
     */
    public static final void sharedLockOrThrow() {
        throw new UnsupportedOperationException();
    }
}
