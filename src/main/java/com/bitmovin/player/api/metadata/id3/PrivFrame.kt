/*
 * ID3 PRIV frame: owner identifier and its opaque private bytes.
 */
package com.bitmovin.player.api.metadata.id3

class PrivFrame(@JvmField val owner: String, @JvmField val privateData: ByteArray) : Id3Frame("PRIV")
