/*
 * RequestKey singleton that adds no bytes to the digest and prints a fixed name.
 */
package unnamed;

import java.security.MessageDigest;

public final class EmptySignature implements RequestKey {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
