package unnamed;

/** Signs the calls EyeManager makes to the partner's API with the partner account's token. */
public final class EyeOAuthConsumer extends OAuthSigningBase {
}
