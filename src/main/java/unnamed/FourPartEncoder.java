/*
 * Maps a holder and a four-field input to a list of four values, each produced by
 * SessionConstants.encode with the shared SessionConstants.key, always in the order timestamp,
 * eventTime, requestPath, payload.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class FourPartEncoder implements Function2 {
    public FourPartEncoder() {
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object[] parts = new Object[4];
        ValueHolder3 holder = (ValueHolder3) p1;
        FourPartInput input = (FourPartInput) p2;
        PlaybackInfo timestamp = input.timestamp;
        SessionKey key = SessionConstants.key;
        parts[0] = SessionConstants.encode(timestamp, key, holder);
        parts[1] = SessionConstants.encode(input.eventTime, key, holder);
        parts[2] = SessionConstants.encode(input.requestPath, key, holder);
        parts[3] = SessionConstants.encode(input.payload, key, holder);
        return ListBuilders.listOf(parts);
    }
}
