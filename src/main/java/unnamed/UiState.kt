/*
 * Four data-free singleton states under StateKind: loading, empty, error and content.
 */
package unnamed

sealed class UiState : StateKind() {
    object Loading : UiState()
    object Empty : UiState()
    object Error : UiState()
    object Content : UiState()
}
