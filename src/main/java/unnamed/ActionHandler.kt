/*
 * Turns each ScreenEvent into work launched on the receiver view model's coroutine scope.
 * GoNewScreen builds a path from its resId and args. Empty asks the view model to navigate back.
 * CategoryTagClick creates a category search path for its category id. The handler keeps no state
 * of its own, and each branch starts its own coroutine.
 */
package unnamed

internal class ActionHandler(
    private val receiver: AdContainerViewModel
) : (ScreenEvent) -> Unit {

    override fun invoke(fx: ScreenEvent) {
        when (fx) {
            is ScreenEvent.GoNewScreen -> {
                val resId = fx.resId
                val args = fx.args
                receiver.viewModelScope.launch {
                    resId.path<AdContainerPathBuilder> {
                        create(args)
                    }
                }
            }
            is ScreenEvent.Empty -> {
                try {
                    receiver.viewModelScope.launch {
                        receiver.navigateBack()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            is ScreenEvent.CategoryTagClick -> {
                val categoryId = fx.categoryId
                receiver.viewModelScope.launch {
                    CategorySearchPath.create(categoryId = categoryId)
                }
            }
        }
    }
}
