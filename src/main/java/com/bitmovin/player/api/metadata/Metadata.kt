package com.bitmovin.player.api.metadata

/** Timed metadata found in a stream: its entries and the time (s) they belong to. */
class Metadata(private val entries: List<Entry>, val startTime: Double) {
    fun length(): Int = entries.size

    operator fun get(index: Int): Entry = entries[index]

    /** One metadata entry; [type] names its format ("ID3", "EMSG", "SCTE", "DATERANGE"). */
    interface Entry {
        val type: String
    }
}
