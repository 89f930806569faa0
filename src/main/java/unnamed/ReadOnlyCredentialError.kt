/*
 * Error type that carries the androidx.credentials read-only error type string.
 */
package unnamed

class ReadOnlyCredentialError : NamedBase("androidx.credentials.TYPE_READ_ONLY_ERROR") {
}
