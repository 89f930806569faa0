/*
 * Abstract BinderStub subclass whose constructor passes null to its superclass and whose
 * DEFAULT_VALUE is fixed at zero.
 */
package unnamed;

public abstract class AbstractChannelBase
extends BinderStub
implements TaskMarker {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected AbstractChannelBase() {
        super(null);
    }
}
