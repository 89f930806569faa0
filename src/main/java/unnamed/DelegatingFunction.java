package unnamed;

import com.google.common.base.Function;
import com.google.common.escape.Escaper;
import com.google.common.graph.Network;

/**
 * Kind 0 needs a Network target and returns the incident nodes of the input. Any other kind needs
 * an Escaper target and a String input.
 */
public final class DelegatingFunction implements Function {
    public final int kind;
    public final Object target;

    public DelegatingFunction(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        int i2 = this.kind;
        Object obj2 = this.target;
        switch (i2) {
            case 0:
                return ((Network) obj2).incidentNodes(obj);
            default:
                return ((Escaper) obj2).escape((String) obj);
        }
    }
}
