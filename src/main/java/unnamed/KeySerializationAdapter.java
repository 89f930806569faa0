/*
 * Acts as both a Tink key parser and a key serializer, but the two directions handle different key
 * types: parsing yields XChaCha20-Poly1305 keys, while serializing accepts AES-CMAC keys. A static
 * helper throws an IllegalStateException with a numbered message.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.internal.XChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.internal.AesCmacProtoSerialization;

import java.security.GeneralSecurityException;

public final class KeySerializationAdapter implements KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction {

	@Override
	public final Key parseKey(Serialization serialization, SecretKeyAccess secretKeyAccess) throws GeneralSecurityException {
		return XChaCha20Poly1305ProtoSerialization.c((ProtoKeySerialization) serialization, secretKeyAccess);
	}

	@Override
	public final Serialization serializeKey(Key key, SecretKeyAccess secretKeyAccess) {
		return AesCmacProtoSerialization.b((AesCmacKey) key, secretKeyAccess);
	}

	/**
	 * The message is str followed by i, e.g. ("bad index ", 3) gives "bad index 3".
	 */
	public static void throwWithIndex(int i, String str) {
		throw new IllegalStateException(new StringBuilder(str).append(i).toString());
	}
}
