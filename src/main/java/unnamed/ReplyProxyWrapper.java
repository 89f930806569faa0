/*
 * Keeps a Chromium JsReplyProxyBoundaryInterface in a final field and adds nothing else to
 * ReplyProxyBase.
 */
package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class ReplyProxyWrapper
extends ReplyProxyBase {
    public final JsReplyProxyBoundaryInterface mBoundaryInterface;

    public ReplyProxyWrapper(JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface) {
        this.mBoundaryInterface = jsReplyProxyBoundaryInterface;
    }
}
