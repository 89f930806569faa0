/*
 * A Runnable that performs one of two deferred jobs chosen by kind, with payload and extra cast to
 * types that depend on the kind. Kind 0 logs one tracked event as a JSON array for an event queue,
 * then stores the queue's advanced sequence id in shared preferences. Any other kind passes a
 * sensor event to AFj1qSDK.a.
 */
package unnamed;

import android.content.SharedPreferences;
import android.hardware.SensorEvent;

import com.appsflyer.internal.AFj1qSDK;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object extra;

    public DeferredTask(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                EventQueue eventProvider = (EventQueue) payload;
                TrackedEvent repository = (TrackedEvent) extra;

                // Wraps the single event's JSON in brackets, so {"a":1} becomes [{"a":1}].
                String jsonArrayString = "[" + repository.toJSONObject().toString() + "]";
                TrackerConfig config = eventProvider.config;

                EventLogger.log(jsonArrayString, config.client, eventProvider.sequenceId);

                // The increment comes after logging, so this batch is logged with id n and the
                // next batch gets n + 1.
                eventProvider.sequenceId += 1;

                SharedPreferences.Editor spEditor = config.storage.store.prefs.edit();
                spEditor.putInt("event_bundle_sequence_id", eventProvider.sequenceId);
                // apply writes asynchronously, and the stored counter lasts beyond this object.
                spEditor.apply();
                break;
            default:
                AFj1qSDK aFj1qSDK = (AFj1qSDK) payload;
                SensorEvent event = (SensorEvent) extra;
                AFj1qSDK.a(aFj1qSDK, event);
                break;
        }
    }
}
