/*
 * Tink KeyCreator that accepts only LegacyProtoParameters and forwards them, with the optional ID
 * requirement, to MutableKeyCreationRegistry.a.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.KeyCreator;
import com.google.crypto.tink.internal.LegacyProtoParameters;
import com.google.crypto.tink.internal.MutableKeyCreationRegistry;

import java.security.GeneralSecurityException;

public final class LegacyProtoKeyCreator implements KeyCreator {
	@Override
	public final Key createKey(final Parameters parameters, final Integer idRequirement) throws GeneralSecurityException {
		// Any other Parameters type throws ClassCastException here rather than
		// GeneralSecurityException.
		return MutableKeyCreationRegistry.a((LegacyProtoParameters) parameters, idRequirement);
	}
}
