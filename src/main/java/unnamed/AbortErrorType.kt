/*
 * Credential abort error type, identified to NamedBase by a fixed type string.
 */
package unnamed

class AbortErrorType : NamedBase("androidx.credentials.TYPE_ABORT_ERROR")
