/*
 * Privileged action that looks up the public SSLEngine.getApplicationProtocol method by
 * reflection; run throws NoSuchMethodException when the runtime's SSLEngine lacks that method.
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

import javax.net.ssl.SSLEngine;

public final class ApplicationProtocolAction implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws NoSuchMethodException {
        return SSLEngine.class.getMethod("getApplicationProtocol");
    }
}
