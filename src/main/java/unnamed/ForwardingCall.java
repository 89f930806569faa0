/*
 * Base call that forwards cancel, halfClose and request to the call returned by delegate(), which
 * subclasses supply; toString shows that delegate.
 */
package unnamed;

import com.google.common.base.MoreObjects;

public abstract class ForwardingCall<ReqT, RespT> extends ClientCallBase<ReqT, RespT> {
    public abstract ClientCallBase<?, ?> delegate();

    /**
     * Unlike the other forwarding methods, cancel is not final, so subclasses may override it.
     */
    @Override // unnamed.ClientCallBase
    public void cancel(String str, Throwable th) {
        delegate().cancel(str, th);
    }

    @Override // unnamed.ClientCallBase
    public final void halfClose() {
        delegate().halfClose();
    }

    @Override // unnamed.ClientCallBase
    public final void request(int i) {
        delegate().request(i);
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this).add("delegate", delegate()).toString();
    }
}
