package unnamed;

import java.util.Locale;

/** Country names for the area notices, from ISO country codes. */
public final class CountryFormatter {
    private CountryFormatter() {
    }

    /** The country's name in the device language, or the code itself when it names no country. */
    public static String getCountryName(String countryCode) {
        if (countryCode == null || countryCode.isEmpty()) {
            return "";
        }
        String name = new Locale("", countryCode).getDisplayCountry();
        return name == null || name.isEmpty() ? countryCode : name;
    }
}
