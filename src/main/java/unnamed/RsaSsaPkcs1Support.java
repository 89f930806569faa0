/*
 * Implements two Tink hooks next to several unrelated static helpers. As a primitive construction
 * function, it builds an RSA SSA PKCS1 signer from a private key. As a throwing supplier, it
 * returns PredefinedSignatureParameters.o(). The static helpers do small arithmetic, casting, list
 * and exception tasks and share no state.
 */
package unnamed;

import android.app.ApplicationExitInfo;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.signature.PredefinedSignatureParameters;
import com.google.crypto.tink.signature.RsaSsaPkcs1PrivateKey;
import com.google.crypto.tink.subtle.RsaSsaPkcs1SignJce;
import com.dratatix.tv.lib.domain.RegionsInfo;

import java.io.InvalidObjectException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

public final class RsaSsaPkcs1Support implements PrimitiveConstructor.PrimitiveConstructionFunction, TinkBugException.ThrowingSupplier {
    /**
     * Shifts, scales, then offsets: value 5, offset 2, scale 3 and base 10 give (5 - 2) * 3 + 10 =
     * 19.
     */
    public static int computeIndex(int value, int offset, int scale, int base) {
        return ((value - offset) * scale) + base;
    }
    public static ApplicationExitInfo castExitInfo(Object obj) {
        // Any non-null object of another type throws ClassCastException; null passes through.
        return (ApplicationExitInfo) obj;
    }
    public static Object getFromEnd(int fromEnd, ArrayList list) {
        // fromEnd 1 returns the last element; fromEnd 0 or a value above the size gives an index
        // out of range, and get throws.
        return list.get(list.size() - fromEnd);
    }
    public static void throwInvalidObject(int value, String message) throws InvalidObjectException {
        // The message is followed by the value and a period, so "Bad count " with 3 gives "Bad
        // count 3.".
        throw new InvalidObjectException(new StringBuilder(message).append(value).append('.').toString());
    }

    public static void addRegion(ArrayList arrayList, String first, String second) {
        arrayList.add(new RegionsInfo(first, second));
    }
    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        // The key must be an RsaSsaPkcs1PrivateKey; any other Key fails the cast with
        // ClassCastException.
        return RsaSsaPkcs1SignJce.create((RsaSsaPkcs1PrivateKey) key);
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public Object get() {
        return PredefinedSignatureParameters.o();
    }
}
