/*
 * Sends a seek event with the current drama's product id and player position, both possibly null.
 */
package unnamed

suspend fun currentVodFinish(viewModel: PlayerStateHolder2) {
    val pd = viewModel.uiState.value.currentDrama

    val resumeEvent = ForYouEvent.OnForYouSeekFromVod(
        pd?.productInfo?.product_id,
        viewModel.player?.getCurrentPosition()
    )

    MicroDramaEventBus.send(resumeEvent)
}
