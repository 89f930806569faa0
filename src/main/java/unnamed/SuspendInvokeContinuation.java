/*
 * Holds the suspended state of loadAdResponse on its owner. On resumption it saves the result,
 * sets label's sign bit while keeping its lower bits, and calls loadAdResponse again with this
 * continuation and a null first argument.
 */
package unnamed;

public final class SuspendInvokeContinuation extends BaseContinuationImpl {
    public int label;
    public Object result;
    public final OAuthSignatureBuilder owner;
    public OAuthSignatureBuilder builder;

    public SuspendInvokeContinuation(OAuthSignatureBuilder oAuthSignatureBuilder, BaseContinuationImpl continuation) {
        super(continuation);
        this.owner = oAuthSignatureBuilder;
    }

    @Override // unnamed.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadAdResponse(null, this);
    }
}
