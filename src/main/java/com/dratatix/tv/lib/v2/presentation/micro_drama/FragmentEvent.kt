package com.dratatix.tv.lib.v2.presentation.micro_drama

/**
 * What the shorts tab tells its view model.
 */
sealed class FragmentEvent {
    /** The user picked the page at [position] (0: browse, 1: for you). */
    data class OnPageSwitch(val position: Int) : FragmentEvent()
}
