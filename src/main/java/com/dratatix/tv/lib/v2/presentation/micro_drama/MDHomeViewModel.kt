package com.dratatix.tv.lib.v2.presentation.micro_drama

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.ContinueWatchRepository
import unnamed.EventBusCollector
import unnamed.HolderSource
import unnamed.MicroDramaViewModel
import unnamed.UserFlowEventCollector

/**
 * State of the shorts tab: the page that shows, and the short-drama data its browse page shows.
 */
class MDHomeViewModel(application: Application) : AndroidViewModel(application) {

    val currentPage = MutableStateFlow(0)

    /** The browse page's categories, home grids and continue watch. */
    val repository: MicroDramaViewModel by lazy {
        val api = EntryPoints.get(application, HolderSource::class.java).holder
        MicroDramaViewModel(application, api, api, ContinueWatchRepository(api))
    }

    init {
        // Leaving a short's player refreshes continue watch; a user change (4) reloads the page.
        viewModelScope.launch { EventBusCollector(this@MDHomeViewModel).collectEvents() }
        viewModelScope.launch { UserFlowEventCollector(this@MDHomeViewModel).collectUserFlow() }
    }

    fun dispatch(event: FragmentEvent) {
        when (event) {
            is FragmentEvent.OnPageSwitch -> currentPage.value = event.position
        }
    }
}
