/*
 * Static helper that returns Context.getOpPackageName for the given context.
 */
package unnamed;

import android.content.Context;

public final class PackageNameUtil {
  public static String getPackageName(Context context) {
    return context.getOpPackageName();
  }
}
