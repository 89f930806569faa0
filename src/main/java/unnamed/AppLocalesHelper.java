/*
 * Casts the given object to LocaleManager and returns the app-specific locales it reports.
 */
package unnamed;

import android.app.LocaleManager;
import android.os.LocaleList;

public final class AppLocalesHelper {
  public static LocaleList getAppLocales(final Object localeManager) {
    return ((LocaleManager) localeManager).getApplicationLocales();
  }
}
