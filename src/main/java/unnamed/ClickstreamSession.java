/*
 * Models one analytics session as an id, a running index, a start time and an optional pause time.
 * restoreOrCreate takes the given session, or rebuilds the last one from JSON in shared
 * preferences. It starts a fresh session when the pause has outlasted the configured timeout. A
 * new session's id is built from the client id and the UTC start time.
 */
package unnamed;

import com.amazonaws.logging.Log;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickstreamSession implements Serializable {
    public final String sessionId;
    public final int sessionIndex;
    public final Long startTime;
    public boolean started;
    public Long pauseTime;

    public static ClickstreamSession restoreOrCreate(final UniqueIdProvider uniqueIdProvider, final ClickstreamSession session) {
        ClickstreamSession sessionCopy = session;
        if (sessionCopy == null) {
            Log log = SessionStorage.log;
            // An absent key yields the empty string, and the blank check below treats that as no
            // stored session.
            final String stringStorage = uniqueIdProvider.storage.preferences.values.getString("clickstream_current_session", "");
            ClickstreamSession sessionCopy2 = null;
            if (!StringChecks.isBlank(stringStorage)) {
                // All four keys must be present; if one is missing, its getter throws
                // JSONException, which is logged and leaves the result null, so a brand-new
                // session with index 1 is created.
                try {
                    final JSONObject value = new JSONObject(stringStorage);
                    final String string = value.getString("sessionID");
                    final Long value2 = value.getLong("startTime");
                    final Long value3 = value.getLong("pauseTime");
                    sessionCopy2 = new ClickstreamSession(value.getInt("sessionIndex"), string, value2, value3);
                } catch (JSONException ex) {
                    SessionStorage.log.error("Could not create Json object of session. error: " + ex.getMessage());
                }
            }
            sessionCopy = sessionCopy2;
        }
        if (sessionCopy != null) {
            // Elapsed time is measured in milliseconds against sessionTimeout: a pause at least
            // that long replaces the session with one whose index is the old index plus 1, while a
            // session with no pause time is always kept as it is.
            if (sessionCopy.pauseTime != null && System.currentTimeMillis() - sessionCopy.pauseTime >= uniqueIdProvider.preferencesHolder.sessionTimeout) {
                return new ClickstreamSession(uniqueIdProvider, sessionCopy.sessionIndex + 1);
            }
            return sessionCopy;
        } else {
            return new ClickstreamSession(uniqueIdProvider, 1);
        }
    }

    public ClickstreamSession(final int n, final String sessionId, final Long startTime, final Long pauseTime) {
        new SimpleDateFormat("yyyyMMdd-HHmmssSSS", Locale.US).setTimeZone(TimeZone.getTimeZone("UTC"));
        this.startTime = startTime;
        this.pauseTime = pauseTime;
        this.sessionId = sessionId;
        this.sessionIndex = n;
    }

    public ClickstreamSession(final UniqueIdProvider uniqueIdProvider, final int n) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd-HHmmssSSS", Locale.US);
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        startTime = System.currentTimeMillis();
        pauseTime = null;
        String clientId = uniqueIdProvider.clientId;
        String formattedStart = dateFormatter.format(startTime);
        StringBuilder builder = new StringBuilder();
        Log log = StringChecks.log;
        if (clientId == null) {
            clientId = "";
        }
        // Last eight characters of the client id, left-padded with '_' when shorter
        StringBuilder suffix = new StringBuilder();
        if (clientId.length() > 7) {
            suffix.append(clientId.substring(clientId.length() - 8));
        } else {
            for (int i = 0; i < 8 - clientId.length(); i++) {
                suffix.append('_');
            }
            suffix.append(clientId);
        }
        // For client id "abc" the id starts "_____abc-", for "0123456789" it starts "23456789-",
        // and a null client id gives eight underscores, each followed by the formatted UTC start
        // time.
        sessionId = builder.append(suffix.toString()).append('-').append(formattedStart).toString();
        sessionIndex = n;
    }
}
