/*
 * Watches which grid items are visible and logs an impression for each new one. invoke builds a
 * flow from VisibleItemsProducer over the lazy state and collects it with GridImpressionCollector,
 * so it suspends for as long as that collection runs. The selectedIds lambda is read again for
 * every item, so ids added to it between emissions suppress later reports. Each reported item is
 * passed to onIndexVisible and then sent to two analytics paths, built from the matching entry in
 * categoryState.grids.
 */
package unnamed

import com.gallelio.tracking.analytics.ViuFAEngagementEvent

class CategoryAllScreenCollector(
    private val source: LazyItemsState,
    private val selectedIds: () -> Set<Int>,
    private val onIndexVisible: (Int) -> Unit,
    private val categoryState: CategoryAllUiState
) {
    suspend operator fun invoke() {

        StateFlows.fromProducer(VisibleItemsProducer(source, 1))
            .collect(GridImpressionCollector<Any?>(selectedIds, onIndexVisible, categoryState))

    }

    // Reports a grid impression for every newly visible item that has not been reported yet.
    private class GridImpressionCollector<T>(
        private val selectedIds: () -> Set<Int>,
        private val onIndexVisible: (Int) -> Unit,
        private val categoryState: CategoryAllUiState
    ) : ValueCollector {
        override suspend fun emit(value: Any?) {
            @Suppress("UNCHECKED_CAST")
            (value as List<ItemPlacementInfo>).forEach { item ->
                val uniqueIndex = item.index
                // Only ids not yet in the set are reported; the callback runs before the analytics
                // events, including for index 0.
                if (!selectedIds().contains(uniqueIndex)) {
                    onIndexVisible(uniqueIndex)

                    // Index 0 gets no analytics event: grids are offset by one, so item 3 maps to
                    // grids[2]. An index past the end of grids gives null from getOrNull, and
                    // nothing is logged.
                    if (uniqueIndex != 0) {
                        categoryState.grids.getOrNull(uniqueIndex - 1)?.let {
                            // Empty strings stand in for a missing grid name in both the title and
                            // name fields.
                            ViuFAEngagementEvent.GridImpression(event_name = "engg_event").apply {
                                event_label = it.grid_id.toString()
                                grid_id = it.grid_id.toString()
                                grid_title = it.name ?: ""
                                grid_name = it.name ?: ""
                                grid_position = uniqueIndex.toString()
                                grid_model_type = it.grid_model_type
                                grid_content_type = "shorts"
                                content_group = "Shorts - Browse"
                                screen_group = "shorts/browse"
                                AnalyticsLogging.logAnalyticsEvent(this)
                            }

                            // The same grid id, name, position and model type also go through the
                            // tracking facade, apart from the logged event above.
                            TrackingDimensions2.createEventFacade().event_GridImpression(
                                it.grid_id.toString(),
                                it.name ?: "",
                                uniqueIndex.toString(),
                                it.grid_model_type
                            )
                        }
                    }
                }
            }
        }
    }

}
