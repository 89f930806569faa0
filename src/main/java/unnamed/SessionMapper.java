/*
 * A two-argument function that ignores its first argument and turns a SessionInfo into a
 * two-element list: an Id wrapping its id, followed by its data.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class SessionMapper implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object[] values = new Object[2];
        SessionInfo info = (SessionInfo) obj2;
        values[0] = new SessionInfo.Id(info.id);
        ValueSaver saver = SessionSavers.saver;
        values[1] = info.data;
        return ListConverter.listOf(values);
    }
}
