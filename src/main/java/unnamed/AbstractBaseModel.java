/*
 * Abstract base whose constructor passes null to the BinderStub superclass constructor.
 */
package unnamed;

public abstract class AbstractBaseModel extends BinderStub implements RemoteCallbackInterface {
    public final static int DEFAULT_VALUE = 0;
    protected AbstractBaseModel() {
        super(null);
    }
}
