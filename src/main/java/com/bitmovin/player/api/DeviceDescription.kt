package com.bitmovin.player.api

/** Names a device, by model name or by device name. */
sealed class DeviceDescription {
    abstract val name: String

    data class ModelName(override val name: String) : DeviceDescription()

    data class DeviceName(override val name: String) : DeviceDescription()
}
