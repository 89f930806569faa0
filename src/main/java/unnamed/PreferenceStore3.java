/*
 * Thin wrapper that writes string values to a named SharedPreferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

public final class PreferenceStore3 implements Serializable {

    public final SharedPreferences prefs;

    public PreferenceStore3(Context context, String fileKey) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences(fileKey, 0);
    }

    public final void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply() writes asynchronously, so the value may not be on disk when this returns.
        editor.apply();
    }
}
