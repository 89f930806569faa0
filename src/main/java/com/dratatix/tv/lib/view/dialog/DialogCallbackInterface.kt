package com.dratatix.tv.lib.view.dialog

/**
 * Implemented by callers that need to react once a dialog has been displayed.
 */
interface DialogCallbackInterface { //定义接口
    /**
     * Dialog Show
     */
    fun onDialogShown()
}
