/*
 * Supplies a composable default that ignores the handler and returns the shared
 * DefaultChangeListener.
 */
package unnamed

import androidx.compose.runtime.Composable

interface DefaultValueProvider {
    @Composable
    @NonNullResult
    fun provideDefault(interactionHandler: InteractionHandler): ChangeListener {
        return DefaultChangeListener.instance
    }
}
