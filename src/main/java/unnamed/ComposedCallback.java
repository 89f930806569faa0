/*
 * Wraps a single source object. Each interface method casts the source to the type that method
 * needs, so calling a method whose type the source does not have throws ClassCastException.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

// Shared adapter: which interface is used depends on the type of the wrapped source object.
public final class ComposedCallback implements ObjectConstructor, ListenerNotifier.Event, SeekSearcher.TimestampConverter {

    public final Object source;

    public ComposedCallback(Object source) {
        this.source = source;
    }

    @Override
    public Object construct() {
        return ConstructorConstructor.n((String) this.source);
    }

    @Override
    public void invoke(Object listener) {
        TimelineSource timeline = (TimelineSource) this.source;
        ((Player2.CuesHandler) listener).onIsPlayingChanged(timeline.isPlaying());
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        TimeBase base = (TimeBase) this.source;
        // Scales microseconds into timescale units with truncating division, then bounds the
        // result by 0 and durationUnits - 1 through constrainValue. For example, 2,500,000 us at
        // timescale 90000 gives 225000.
        return ConstantRegistry.constrainValue((timeUs * base.timescale) / 1000000L, 0L, base.durationUnits - 1L);
    }
}
