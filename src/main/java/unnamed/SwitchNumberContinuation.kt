/*
 * Posts a player-init-false event, then the number switch event, before the view model requests
 * data again.
 */
package unnamed

suspend fun SwitchNumberContinuation(
    viewModel: MDVodViewModel,
    number: Int
) {
    MDVodFlowEvents.sendEvent(VodEvent.PlayerInitOver(isPlayerInitOver = false))
    MDVodFlowEvents.sendEvent(VodEvent.SwitchNumber(number))
    viewModel.requestData()
}
