/*
 * Wraps a plain function as an offline warning listener whose identity is that function. Every
 * warning is forwarded to it, and equality and hash code both come from it.
 */
package com.bitmovin.player.core.offlinedownload

import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.core.warning.OfflineWarningListener
import unnamed.FunctionDelegate
import unnamed.FunctionDelegateProvider

private class OfflineWarningHandler(
    private val function: (OfflineWarningCode, String) -> Unit,
) : OfflineWarningListener, FunctionDelegateProvider {
    override fun onOfflineWarning(code: OfflineWarningCode, message: String) {
        function(code, message)
    }

    /**
     * Two handlers wrapping the same function are equal, so a new wrapper matches an earlier one
     * in collections.
     */
    override fun equals(other: Any?): Boolean {
        return other is OfflineWarningListener &&
            other is FunctionDelegateProvider &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): FunctionDelegate = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
