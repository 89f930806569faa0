package com.bitmovin.player.api.event.data

/** Result of a licence validation, carried by PlayerEvent.LicenseValidated. */
open class LicenseData
