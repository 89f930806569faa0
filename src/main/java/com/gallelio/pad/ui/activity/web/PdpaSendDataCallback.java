package com.gallelio.pad.ui.activity.web;

import unnamed.ResultCallback;

public final class PdpaSendDataCallback implements ResultCallback {
    public PdpaSendDataCallback() {
    }

    /**
     * Callback that PdpaWebActivity.sendData passes to the page's "sendData" handler; the reply is
     * cast to Boolean.
     */
    @Override
    public final void onResult(Object value) {
        // The page's reply is not used.
        Boolean result = (Boolean) value;
    }
}
