/*
 * ID3 COMM frame: language, short description and comment text.
 */
package com.bitmovin.player.api.metadata.id3

class CommentFrame(@JvmField val language: String, @JvmField val description: String, @JvmField val text: String) : Id3Frame("COMM")
