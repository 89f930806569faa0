package com.gallelio.pad.ui.activity.web;

import unnamed.ReturnValueCallback;

public final class PdpaSendDataCallback implements ReturnValueCallback {
    public PdpaSendDataCallback() {
    }

    @Override
    public final void onReturnValue(Object value) {
        // The page's reply is not used.
        Boolean result = (Boolean) value;
    }
}
