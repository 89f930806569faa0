/*
 * Enumerates three certificate modes: FAKE, MTLS and CUSTOM_MANAGERS.
 */
package unnamed;

public enum CertificateMode {
    FAKE,
    MTLS,
    CUSTOM_MANAGERS;
}
