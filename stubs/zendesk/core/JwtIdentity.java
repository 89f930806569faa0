// Stand-in for Zendesk core's JwtIdentity: a requester known by a token.
package zendesk.core;

public class JwtIdentity implements Identity {
    private final String token;

    public JwtIdentity(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
