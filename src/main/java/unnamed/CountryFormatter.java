package unnamed;

import java.util.Locale;

/** Country names for the area notices. */
public final class CountryFormatter {

    private CountryFormatter() {
    }

    /** The country of a country code (e.g. "HK"), named in the app's language; the code itself when the platform has no name for it. */
    public static String getCountryName(String countryCode) {
        if (StringUtils2.isEmpty(countryCode)) {
            return "";
        }
        Locale language = DefaultLocales.locale != null ? DefaultLocales.locale : Locale.getDefault();
        return new Locale("", countryCode).getDisplayCountry(language);
    }
}
