/*
 * Implements two unrelated callbacks. Completion of a feature check forwards the enabled flag to
 * FacebookSdk.c. Key serialization casts the key to JwtEcdsaPrivateKey and delegates to
 * JwtEcdsaProtoSerialization.b.
 */
package unnamed;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.jwt.JwtEcdsaPrivateKey;
import com.google.crypto.tink.jwt.internal.JwtEcdsaProtoSerialization;

public final class FacebookTinkAdapter implements FeatureManager.Callback, KeySerializer.KeySerializationFunction {

	@Override
	public void onCompleted(boolean enabled) {
		FacebookSdk.c(enabled);
	}

	@Override
	public Serialization serializeKey(Key key, SecretKeyAccess access) {
		// A key of any other type fails here with ClassCastException.
		return JwtEcdsaProtoSerialization.b((JwtEcdsaPrivateKey) key, access);
	}
}
