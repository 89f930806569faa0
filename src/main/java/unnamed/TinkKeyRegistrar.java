/*
 * Groups four independent single-method callbacks in one stateless class: a Tink parameters parser
 * and a primitive constructor that both defer to Tink's global registries, a supplier of an RSA
 * SSA PKCS1 signing key template, and a window insets listener. No method depends on another or on
 * call order.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.MutablePrimitiveRegistry;
import com.google.crypto.tink.internal.MutableSerializationRegistry;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.jwt.JwtPublicKeySign;
import com.google.crypto.tink.jwt.JwtRsaSsaPssPrivateKey;
import com.google.crypto.tink.signature.RsaSsaPkcs1SignKeyManager;

import java.security.GeneralSecurityException;

public final class TinkKeyRegistrar implements ParametersParser.ParametersParsingFunction, PrimitiveConstructor.PrimitiveConstructionFunction, TinkBugException.ThrowingSupplier, OnApplyWindowInsetsListener {
    @Override // com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction
    public final Parameters parseParameters(Serialization serialization) throws GeneralSecurityException {
        // Only ProtoParametersSerialization input is accepted; any other Serialization fails the
        // cast before the registry is asked.
        return MutableSerializationRegistry.globalInstance().parseParameters((ProtoParametersSerialization) serialization);
    }

    @Override // com.google.crypto.tink.internal.PrimitiveConstructor.PrimitiveConstructionFunction
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Builds a JwtPublicKeySign from an RSA SSA PSS JWT private key; keys of any other type
        // fail the cast.
        return MutablePrimitiveRegistry.globalInstance().getPrimitive((JwtRsaSsaPssPrivateKey) key, JwtPublicKeySign.class);
    }

    @Override // com.google.crypto.tink.internal.TinkBugException.ThrowingSupplier
    public final Object get() {
        // Returns Tink's template for 3072-bit RSA PKCS1 signing keys with SHA-256 and public
        // exponent F4.
        return RsaSsaPkcs1SignKeyManager.rsa3072SsaPkcs1Sha256F4Template();
    }

    // Moves the top inset into the view group's top padding and lets children draw into it.
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        view.getClass();
        // Views that are not groups get the insets back and their padding stays unchanged.
        if (!(view instanceof ViewGroup)) {
            return windowInsetsCompat;
        }
        int topInset = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        ViewGroup viewGroup = (ViewGroup) view;
        // Only the top padding changes, to the status bar height; left, right and bottom padding
        // are kept.
        view.setPadding(viewGroup.getPaddingLeft(), topInset, viewGroup.getPaddingRight(), viewGroup.getPaddingBottom());
        viewGroup.setClipToPadding(false);
        // The insets are returned as received and are not consumed here.
        return windowInsetsCompat;
    }
}
