package com.bitmovin.player.core.codec

/**
 * Receives the events of the player's renderers, each with the emitting renderer's track type.
 */
internal interface RendererEvents {
    fun onRendererEvent(rendererIndex: Int, event: RendererEvent)
}
