/*
 * Holds two functions chosen by kind. Kind 0 formats an entry of the captured map as key=value
 * text. Any other kind sets a content description and role on a semantics receiver.
 */
package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MapEntryOrConfig implements Function1 {
    public final Object arg;
    public final int kind;

    public MapEntryOrConfig(final Object arg, final int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0: {
                final BaseMap map = (BaseMap)this.arg;
                final Map.Entry entry = (Map.Entry)o;
                final BaseMap.Companion companion = BaseMap.Companion;
                entry.getClass();
                final StringBuilder sb = new StringBuilder();
                Object key;
                // A key or value that is the map itself prints the placeholder instead of the map,
                // which stops endless recursion through the map's toString. For a map m holding
                // key a mapped to m, the result is a=(this Map).
                if ((key = entry.getKey()) == map) {
                    key = "(this Map)";
                }
                sb.append(key);
                sb.append('=');
                Object value;
                if ((value = entry.getValue()) == map) {
                    value = "(this Map)";
                }
                sb.append(value);
                return sb.toString();
            }
            default: {
                // Here arg must be the description String and the argument must be a
                // SemanticsReceiver, or the casts throw.
                final String description = (String)this.arg;
                final SemanticsReceiver receiver = (SemanticsReceiver)o;
                SemanticsProperties.setContentDescription(receiver, description);
                SemanticsProperties.setRole(receiver, 5);
                return Unit.INSTANCE;
            }
        }
    }
}
