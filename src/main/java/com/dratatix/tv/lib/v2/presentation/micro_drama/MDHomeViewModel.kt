package com.dratatix.tv.lib.v2.presentation.micro_drama

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the shorts tab: the page that shows.
 */
class MDHomeViewModel : ViewModel() {

    val currentPage = MutableStateFlow(0)

    fun dispatch(event: FragmentEvent) {
        when (event) {
            is FragmentEvent.OnPageSwitch -> currentPage.value = event.position
        }
    }
}
