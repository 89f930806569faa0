/*
 * Passed to VastMacroValueProvider to tell it the macro's scope.
 */
package com.bitmovin.player.api.advertising.vast.macro

data class VastMacroContext(val scope: VastMacroScope)
