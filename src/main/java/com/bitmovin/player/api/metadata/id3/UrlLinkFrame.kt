/*
 * ID3 link frame; the caller supplies the frame id and URL.
 */
package com.bitmovin.player.api.metadata.id3

class UrlLinkFrame(id: String, @JvmField val description: String?, @JvmField val url: String) : Id3Frame(id)
