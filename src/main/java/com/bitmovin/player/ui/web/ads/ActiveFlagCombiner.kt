/*
 * Computes the active flag: true only when visible and no ad is active.
 */
package com.bitmovin.player.ui.web.ads

internal object ActiveFlagCombiner {
    fun combine(visibleFlag: Boolean, adActiveFlag: Boolean): Boolean = visibleFlag && !adActiveFlag
}
