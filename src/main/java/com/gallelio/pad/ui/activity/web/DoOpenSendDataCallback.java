package com.gallelio.pad.ui.activity.web;

import unnamed.ReturnValueCallback;

public final class DoOpenSendDataCallback implements ReturnValueCallback {
    public DoOpenSendDataCallback() {
    }

    @Override
    public final void onReturnValue(Object value) {
        // The page's reply is not used.
        Boolean result = (Boolean) value;
    }
}
