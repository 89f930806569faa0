package com.bitmovin.player.api.deficiency.exception

/** The DRM scheme of a source cannot be used on this device or with this configuration. */
class UnsupportedDrmException : Exception {
    constructor(message: String) : super(message)

    constructor(cause: Throwable) : super(cause)

    /** [reason]: 1 = the scheme is not supported. */
    constructor(reason: Int) : super("Unsupported DRM scheme (reason $reason)")
}
