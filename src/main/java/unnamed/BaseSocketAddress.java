/*
 * Abstract SocketAddress base that adds no members, only a fixed serialization version.
 */
package unnamed;

import java.net.SocketAddress;

public abstract class BaseSocketAddress extends SocketAddress {
    private static final long serialVersionUID = 0L;
}
