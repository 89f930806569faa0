/*
 * Validates the option list when the object is constructed; any broken rule throws
 * IllegalArgumentException from require.
 */
package unnamed

/**
 * Holds the credential options of a request and checks that they may be combined.
 */
class GetCredentialRequestOptions(val credentialOptions: List<z62>) {

    init {
        require(credentialOptions.isNotEmpty()) { "credentialOptions should not be empty" }
        // A single option skips both checks; with several options, a74 options must be all or
        // none, and any q74 fails.
        if (credentialOptions.size > 1) {
            val digitalOptionCount = credentialOptions.count { it is a74 }
            require(!(digitalOptionCount > 0 && digitalOptionCount != credentialOptions.size)) {
                "Digital Credential Option cannot be used with other credential option."
            }
            for (option in credentialOptions) {
                require(option !is q74) { "Only a single GetRestoreCredentialOption should be provided." }
            }
        }
    }
}
