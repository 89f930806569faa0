/*
 * Function reference that routes view events to a DiscoverViewModel receiver. Selecting the last
 * page of a non-empty list launches loading of the next page on the main dispatcher; any other
 * selection, and a refresh, request the for-you feed. An item change launches an update task with
 * the item's flag and index. Handled events return Unit.
 */
package unnamed

class ViewEventHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReference(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    public override fun invoke(p1: Any?): Any? {
        val event = p1 as ViewEvent
        val receiver = receiver as DiscoverViewModel
        when (event) {
            is ViewEvent.PageSelected -> {
                val position = event.position
                // Reads totalCount from the current discover state; with 20 items, selecting
                // position 19 loads the next page, while position 5 requests the for-you feed.
                val totalCount = ((receiver.getDiscoverState() as StateFlowHolder).state.value as DiscoverControllerUiState).totalCount
                if (totalCount > 0 && position == totalCount - 1) {
                    CoroutineBuilders.launch(
                        ViewModelScopeKt.getViewModelScope(receiver),
                        MainDispatcherHolder.dispatcher,
                        null,
                        LoadNextPageTask(receiver, null),
                        2
                    )
                } else {
                    // This branch also runs when totalCount is 0.
                    receiver.requestForYou()
                }
            }

            is ViewEvent.Refresh -> {
                receiver.requestForYou()
            }

            is ViewEvent.ItemChanged -> {
                CoroutineBuilders.launch(
                    ViewModelScopeKt.getViewModelScope(receiver),
                    null,
                    null,
                    UpdateItemTask(receiver, event.flag, event.index, null),
                    3
                )
            }

            else -> {
                // Any other event type goes to throwNoWhenBranch.
                NetworkUtils2.throwNoWhenBranch()
                return null
            }
        }
        return Unit
    }
}
