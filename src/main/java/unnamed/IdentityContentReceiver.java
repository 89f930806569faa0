/*
 * Passes received content through untouched: onReceiveContent returns its argument as is.
 */
package unnamed;

public final class IdentityContentReceiver
implements ContentReceiveListener {
    @Override
    public final v12 onReceiveContent(v12 content) {
        return content;
    }
}
