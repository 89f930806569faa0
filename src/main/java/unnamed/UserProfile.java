/*
 * Keeps one shared set of audience attributes, with separate values for an anonymous user and a
 * logged-in user, and writes them into ad request builders as custom targeting. Each getter checks
 * SubscriptionTier.isLoggedIn at call time and returns the matching field, so the same call can
 * give a different result once the login state changes. The builder methods read only through
 * these getters, and the two overloads of each accept the general and the banner ad request
 * builders and set the same keys.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

import java.util.List;

public enum UserProfile {
    INSTANCE;

    /**
     * Starts false and only requestAnonymousUserProfileSuccess sets it; nothing here resets it.
     */
    private boolean hadAnonymousUserProfile = false;
    /**
     * Anonymous-user attributes; these and the login-user fields below are public and set by
     * callers, never in this class, so any may still be null.
     */
    public String ottAgeGroupOfAnonymousUser;
    public String ottIncomeOfAnonymousUser;
    public List<String> ottInterestsOfAnonymousUser;
    public String ottGenderOfAnonymousUser;
    public String ottIspOfAnonymousUser;
    public String ottCityOfAnonymousUser;

    /**
     * Login-user attributes, returned instead of the anonymous ones while
     * SubscriptionTier.isLoggedIn is true.
     */
    public String ottAgeGroupOfLoginUser;
    public String ottIncomeOfLoginUser;
    public List<String> ottInterestsOfLoginUser;
    public String ottGenderOfLoginUser;
    public String ottIspOfLoginUser;
    public String ottCityOfLoginUser;

    public boolean hadAnonymousUserProfile() {
        return hadAnonymousUserProfile;
    }

    public void requestAnonymousUserProfileSuccess() {
        hadAnonymousUserProfile = true;
    }

    public String getGender() {
        // Same pattern in every getter: login state picks the field, and a null field comes back
        // as null with no fallback to the other user's value.
        if (SubscriptionTier.isLoggedIn()) {
            return ottGenderOfLoginUser;
        } else {
            return ottGenderOfAnonymousUser;
        }
    }

    public String getIncome() {
        if (SubscriptionTier.isLoggedIn()) {
            return ottIncomeOfLoginUser;
        } else {
            return ottIncomeOfAnonymousUser;
        }
    }

    public String getAge() {
        if (SubscriptionTier.isLoggedIn()) {
            return ottAgeGroupOfLoginUser;
        } else {
            return ottAgeGroupOfAnonymousUser;
        }
    }

    public String getIsP() {
        if (SubscriptionTier.isLoggedIn()) {
            return ottIspOfLoginUser;
        } else {
            return ottIspOfAnonymousUser;
        }
    }

    public String getCity() {
        if (SubscriptionTier.isLoggedIn()) {
            return ottCityOfLoginUser;
        } else {
            return ottCityOfAnonymousUser;
        }
    }

    public List<String> getInterests() {
        if (SubscriptionTier.isLoggedIn()) {
            return ottInterestsOfLoginUser;
        } else {
            return ottInterestsOfAnonymousUser;
        }
    }

    /**
     * Builds a percent-encoded fragment: "ott_interests%3D", then each interest passed through
     * StringUtils2.encode, separated by "%2C"; two items x and y give "ott_interests%3D" +
     * encode(x) + "%2C" + encode(y).
     */
    public String getOttInterestsUrl() {
        try {
            List<String> viuInterestList = UserProfile.INSTANCE.getInterests();
            String interestsUrl = "ott_interests%3D";
            int count = 0;

            // A list ListUtils2 reports as empty skips to the final empty-string return, as does
            // any exception thrown outside the per-item try.
            if (!ListUtils2.isEmpty(viuInterestList)) {
                for (int i = 0; i < viuInterestList.size(); i++) {
                    try {
                        String key = viuInterestList.get(i);

                        key = StringUtils2.encode(key);
                        // count tracks items actually added, so an item that throws is skipped
                        // without leaving a stray separator; if the first item fails, the second
                        // goes in with no leading "%2C".
                        if(count == 0) {
                            interestsUrl += key;
                        } else {
                            interestsUrl = interestsUrl + "%2C" + key;
                        }
                        count++;
                    } catch (Exception e) {
                        Log.e("Ad_cust_tag", "Exception: " + e.getMessage());
                    }
                }

                return interestsUrl;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * The value put under "ott_interests" here is the plain comma-joined list, the same as
     * addProfileToSplashAd sends under that key. Nothing is added when the list is empty.
     */
    public void addOttInterestsUrl(AdRequest.Builder builder) {
        List<String> viuInterestList = getInterests();
        if (!ListUtils2.isEmpty(viuInterestList)) {
            builder.putCustomTargeting("ott_interests", TextUtils.join(",", viuInterestList));
        }
    }

    /**
     * Banner overload with the same rule: interests joined by plain commas go under ott_interests
     * only when the list is not empty.
     */
    public void addOttInterestsUrl(BannerAdRequest.Builder builder) {
        List<String> viuInterestList = getInterests();
        if (!ListUtils2.isEmpty(viuInterestList)) {
            builder.putCustomTargeting("ott_interests", TextUtils.join(",", viuInterestList));
        }
    }

    /**
     * Add user profile attributes as custom targeting attributes
     * @param builder the request builder; nothing is added when it is null
     */
    public void addProfileToSplashAd(AdRequest.Builder builder) {

        if(builder != null) {
            // Age, gender and income always get a key, with "0" when the value is null or empty,
            // whereas city and ISP below are left out entirely when empty.
            if (!TextUtils.isEmpty(UserProfile.INSTANCE.getAge())) {
                builder.putCustomTargeting("ott_age_group", getAge());
            } else {
                builder.putCustomTargeting("ott_age_group", "0");
            }

            if (!TextUtils.isEmpty(UserProfile.INSTANCE.getGender())) {
                builder.putCustomTargeting("ott_gender", getGender());
            } else {
                builder.putCustomTargeting("ott_gender", "0");
            }

            if (!TextUtils.isEmpty(UserProfile.INSTANCE.getIncome())) {
                builder.putCustomTargeting("ott_income", getIncome());
            } else {
                builder.putCustomTargeting("ott_income", "0");
            }

            if (!TextUtils.isEmpty(UserProfile.INSTANCE.getCity())) {
                builder.putCustomTargeting("ott_city", getCity());
            }

            if (!TextUtils.isEmpty(UserProfile.INSTANCE.getIsP())) {
                builder.putCustomTargeting("ott_isp", getIsP());
            }

            // Joining uses each element's toString with "," between them, so ["a", "b"] becomes
            // "a,b".
            List<String> viuInterestList = UserProfile.INSTANCE.getInterests();

            if (!ListUtils2.isEmpty(viuInterestList)) {
                String interests = TextUtils.join(",", viuInterestList);
                builder.putCustomTargeting("ott_interests", interests);
            }

            // Both privilege keys are set only when the display-ads status is non-empty;
            // ott_user_privileges joins the tier and that status with "_", so a tier of free and a
            // status of on give "free_on".
            if(!TextUtils.isEmpty(UserUtils.getDisplayAdsStatus())) {
                builder.putCustomTargeting("ott_privileges", UserUtils.getDisplayAdsStatus());

                builder.putCustomTargeting("ott_user_privileges", SubscriptionTier.getTier() + "_" + UserUtils.getDisplayAdsStatus());
            }

            // The log line only records the resolved values and does not touch the builder;
            // interests appear in List.toString form such as [a, b].
            String logMsg = "SplashAd: ott_age_group=" +
                    getAge() +
                    "&ott_gender=" + getGender() +
                    "&ott_income=" + getIncome() +
                    "&ott_interests=" + getInterests() +
                    "&ott_city" + getCity() +
                    "ott_isp=" + getIsP();
            Log.d("Ad_cust_tag", logMsg);
        }

    }

    /**
     * Banner overload repeating the splash request steps key for key, including the "0" defaults
     * and the conditional privilege keys; a null builder again adds nothing.
     */
    public void addProfileToSplashAd(BannerAdRequest.Builder builder) {

        if(builder != null) {
            if (!TextUtils.isEmpty(UserProfile.INSTANCE.getAge())) {
                builder.putCustomTargeting("ott_age_group", getAge());
            } else {
                builder.putCustomTargeting("ott_age_group", "0");
            }

            if (!TextUtils.isEmpty(UserProfile.INSTANCE.getGender())) {
                builder.putCustomTargeting("ott_gender", getGender());
            } else {
                builder.putCustomTargeting("ott_gender", "0");
            }

            if (!TextUtils.isEmpty(UserProfile.INSTANCE.getIncome())) {
                builder.putCustomTargeting("ott_income", getIncome());
            } else {
                builder.putCustomTargeting("ott_income", "0");
            }

            if (!TextUtils.isEmpty(UserProfile.INSTANCE.getCity())) {
                builder.putCustomTargeting("ott_city", getCity());
            }

            if (!TextUtils.isEmpty(UserProfile.INSTANCE.getIsP())) {
                builder.putCustomTargeting("ott_isp", getIsP());
            }

            List<String> viuInterestList = UserProfile.INSTANCE.getInterests();

            if (!ListUtils2.isEmpty(viuInterestList)) {
                String interests = TextUtils.join(",", viuInterestList);
                builder.putCustomTargeting("ott_interests", interests);
            }

            if(!TextUtils.isEmpty(UserUtils.getDisplayAdsStatus())) {
                builder.putCustomTargeting("ott_privileges", UserUtils.getDisplayAdsStatus());

                builder.putCustomTargeting("ott_user_privileges", SubscriptionTier.getTier() + "_" + UserUtils.getDisplayAdsStatus());
            }

            String logMsg = "SplashAd: ott_age_group=" +
                    getAge() +
                    "&ott_gender=" + getGender() +
                    "&ott_income=" + getIncome() +
                    "&ott_interests=" + getInterests() +
                    "&ott_city" + getCity() +
                    "ott_isp=" + getIsP();
            Log.d("Ad_cust_tag", logMsg);
        }

    }
}
