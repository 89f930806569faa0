/*
 * Adds nothing to OAuthSigningBase except a fixed serialization version.
 */
package unnamed;

public final class PersistentException extends OAuthSigningBase {

   private static final long serialVersionUID = 1L;


}
