/*
 * Wraps a plain function as a source warning listener. Each warning goes straight to the function,
 * which also decides the listener's equality and hash code.
 */
package com.bitmovin.player.core.offlinedownload

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.core.warning.SourceWarningListener
import unnamed.FunctionDelegate
import unnamed.FunctionDelegateProvider

private class SourceWarningHandler(
    private val function: (SourceWarningCode, String) -> Unit,
) : SourceWarningListener, FunctionDelegateProvider {
    override fun onSourceWarning(code: SourceWarningCode, message: String) {
        function(code, message)
    }

    /**
     * Another listener is equal only if it also exposes a function delegate equal to this one.
     */
    override fun equals(other: Any?): Boolean {
        return other is SourceWarningListener &&
            other is FunctionDelegateProvider &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): FunctionDelegate = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
