package com.bitmovin.player.api.advertising.vast.macro

/** Gives the values a VAST macro is replaced with, or null to keep its defaults. */
fun interface VastMacroValueProvider {
    fun provideMacroValues(macro: VastMacro, context: VastMacroContext): List<String>?
}
