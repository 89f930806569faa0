package unnamed

/** UI events of the micro-drama player handled by MicroDramaPlayerViewModel.handleEvent. */
sealed class ExtraOptions {
    data class MuteChanged(val isMuted: Boolean) : ExtraOptions()
    object ErrorDismissed : ExtraOptions()
    data class LoadingChanged(val isLoading: Boolean) : ExtraOptions()
}
