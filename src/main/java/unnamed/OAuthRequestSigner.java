package unnamed;

import java.net.HttpURLConnection;

/** Signs a request to the partner's API before it is sent. */
public interface OAuthRequestSigner {
    void sign(HttpURLConnection request);
}
