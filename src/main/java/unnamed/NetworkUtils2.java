/*
 * Gathers small static helpers together with two single-method implementations. The first is a
 * Tink key parser that hands a ProtoKeySerialization to AesGcmProtoSerialization.d. The second is
 * a Facebook GraphRequestCreator that forwards to FacebookSdk.b. One instance can be registered
 * wherever either interface is expected.
 */
package unnamed;

import android.net.http.HttpException;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.internal.AesGcmProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;

import java.security.GeneralSecurityException;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONObject;

public final class NetworkUtils2 implements KeyParser.KeyParsingFunction, FacebookSdk.GraphRequestCreator {
	/**
	 * Always throws Kotlin's NoWhenBranchMatchedException, so it never returns normally.
	 */
	public static void throwNoWhenBranch() {
		throw new NoWhenBranchMatchedException();
	}

	public static void logError(int value, String prefix, String tag) {
		// The message is the prefix followed by the value. For example, prefix "code=" and value 3
		// give "code=3", which is logged under tag as a warning.
		String message = new StringBuilder(prefix).append(value).toString();
		LogUtil.logWarning(tag, message);
	}

	public static boolean isHttpException(Object value) {
		return value instanceof HttpException;
	}

	@Override
	public GraphRequest createPostRequest(AccessToken token, String graphPath, JSONObject graphObject, GraphRequest.Callback callback) {
		return FacebookSdk.b(token, graphPath, graphObject, callback);
	}
	@Override
	public Key parseKey(Serialization serialization, SecretKeyAccess access) throws GeneralSecurityException {
		// A serialization that is not a ProtoKeySerialization fails with ClassCastException before
		// the parser runs.
		return AesGcmProtoSerialization.d((ProtoKeySerialization) serialization, access);
	}

}
