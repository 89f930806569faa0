/*
 * ID3 text frame; the caller supplies the frame id.
 */
package com.bitmovin.player.api.metadata.id3

class TextInformationFrame(id: String, @JvmField val description: String?, @JvmField val value: String) : Id3Frame(id)
