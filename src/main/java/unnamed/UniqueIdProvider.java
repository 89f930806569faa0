/*
 * Resolves a device id once, at construction. It reads DeviceId from the clickstream preferences,
 * falls back to the system android_id, and then to a random UUID if android_id is blank. A newly
 * chosen id is written back so that later instances reuse it.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import com.amazonaws.logging.Log;

import java.io.Serializable;
import java.util.UUID;

public final class UniqueIdProvider implements Serializable {
    public ClickstreamClient tracker;
    public final CachedItemRecord preferencesHolder;
    public final Context context;
    public final ClickstreamContext storage;
    public final String deviceId;

    public UniqueIdProvider(Context context, CachedItemRecord cachedItemRecord) {
        Log clickstreamLog = ClickstreamLogs.LOG;
        this.preferencesHolder = cachedItemRecord;
        this.context = context;
        this.storage = new ClickstreamContext(context);
        new LoggerHolder();
        Log lOG = LoggerHolder.LOG;
        PreferenceStore3 preferenceStore = this.storage.prefs;
        String uniqueId;
        if (preferenceStore == null) {
            lOG.debug("Unable to generate unique id, clickstreamContext has not been fully initialized.");
            // Without preferences, the id is left as an empty string instead of being generated.
            uniqueId = "";
        } else {
            uniqueId = preferenceStore.prefs.getString("DeviceId", null);
            if (uniqueId == null || uniqueId.length() == 0) {
                uniqueId = Settings.System.getString(context.getContentResolver(), "android_id");
                if (BlankCheck.isBlank(uniqueId)) {
                    uniqueId = UUID.randomUUID().toString();
                }
                try {
                    // A failed write is only logged. deviceId still gets the new value, so if
                    // android_id is blank the next construction may pick a different UUID.
                    preferenceStore.putString("DeviceId", uniqueId);
                } catch (Exception e) {
                    lOG.error("Exception when trying to store the unique id into the Preferences.");
                }
            }
        }
        this.deviceId = uniqueId;
    }
}
