/*
 * Credential exception whose type string is the invalid-modification error constant.
 */
package unnamed

class CredentialInvalidModificationException :
    NamedBase("androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR")
