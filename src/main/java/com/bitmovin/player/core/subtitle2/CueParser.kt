/*
 * Parses subtitle bytes through ws9 and lets a supplied check decide whether the positioning
 * workaround applies.
 */
package com.bitmovin.player.core.subtitle2

import unnamed.n89
import unnamed.o02
import unnamed.ws9

/**
 * Subtitle parser that asks [workaroundCheck] whether the positioning workaround applies.
 */
internal class CueParser(
    private val workaroundCheck: () -> Boolean
) : ws9() {

    /**
     * Parses the whole array, from offset 0 to its length.
     */
    fun parse(it: ByteArray, options: n89.b, output: o02) {
        parse(it, 0, it.size, options, output)
    }

    /**
     * Keeps no state, so reset does nothing.
     */
    override fun reset() {}

    override fun shouldApplyPositioningWorkaround(): Boolean {
        return workaroundCheck()
    }

    companion object
}
