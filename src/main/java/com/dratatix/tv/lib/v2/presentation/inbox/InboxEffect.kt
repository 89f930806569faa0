/*
 * One-off actions the inbox view model asks its screen to perform.
 */
package com.dratatix.tv.lib.v2.presentation.inbox

sealed interface InboxEffect {
    object PopFragment : InboxEffect
    object CloseActivity : InboxEffect
    data class OpenWebView(val inside: Boolean, val url: String) : InboxEffect
}
