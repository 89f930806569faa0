/*
 * Adapts either a Guava graph Network or an Escaper to a Guava Function, with kind choosing which
 * one is used.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.escape.Escaper;
import com.google.common.graph.Network;

public final class DelegatingFunction implements Function {
    public final int kind;
    public final Object target;

    public DelegatingFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object input) {
        // Kind 0 returns the nodes incident to the input edge; any other kind escapes the input,
        // which must then be a String, and target must match the kind or the cast throws.
        switch (this.kind) {
            case 0:
                return ((Network) this.target).incidentNodes(input);
            default:
                return ((Escaper) this.target).escape((String) input);
        }
    }
}
