package unnamed;

/**
 * Binds the user identity a redeem page returned as the universal token; the manager's handler
 * gets 200001 or 200002 when the server has answered.
 */
public final class TokenBindRunnable implements Runnable {
    public final UniversalTokenManager manager;
    public final String userIdentity;

    public TokenBindRunnable(UniversalTokenManager manager, String userIdentity) {
        this.manager = manager;
        this.userIdentity = userIdentity;
    }

    @Override
    public void run() {
        manager.setUniversalToken(userIdentity);
    }
}
