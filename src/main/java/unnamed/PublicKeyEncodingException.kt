/*
 * A NamedBase fixed to the string androidx.credentials.TYPE_ENCODING_ERROR.
 */
package unnamed

class PublicKeyEncodingException : NamedBase("androidx.credentials.TYPE_ENCODING_ERROR")
