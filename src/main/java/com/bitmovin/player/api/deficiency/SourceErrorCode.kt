/*
 * Source codes: 2000s for loading and connection, 2100s for DRM; values must stay unique across
 * the ErrorCode enums, as fromValue returns the first match.
 */
package com.bitmovin.player.api.deficiency

/** Errors while loading or playing a source. */
enum class SourceErrorCode(override val value: Int) : ErrorCode {
    General(2000),
    Io(2001),
    ConnectionFailed(2002),
    ConnectionTimeout(2003),
    HttpStatusCode(2004),
    ClearTextConnection(2005),
    DrmGeneral(2100),
    DrmRequestFailed(2101),
    DrmUnsupported(2102),
    DrmKeyExpired(2103),
    DrmConfigurationFailed(2104),
}
