package unnamed

import androidx.compose.runtime.Composable

/** A piece of compose content, as the themed surfaces and content lambdas take it. */
typealias ComposeContent = @Composable () -> Unit
