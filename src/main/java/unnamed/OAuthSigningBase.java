package unnamed;

import android.net.Uri;

import java.net.HttpURLConnection;

/**
 * Signs a partner API request with the account's OAuth token: the token goes into the request's
 * OAuth parameters, which travel in its Authorization header.
 */
public abstract class OAuthSigningBase implements OAuthRequestSigner {
    public String token;
    public final Parameters parameters = new Parameters();

    /** The OAuth parameters a request carries. */
    public static final class Parameters {
        public String token;
    }

    @Override
    public void sign(HttpURLConnection request) {
        request.setRequestProperty("Authorization", "OAuth oauth_token=\"" + Uri.encode(parameters.token) + "\"");
    }
}
