/*
 * Result callback used with web handler calls; a reply that is not a Boolean makes its cast throw
 * ClassCastException.
 */
package com.gallelio.pad.ui.activity.vip;

import unnamed.ResultCallback;

public final class BooleanResultCallback implements ResultCallback {
    public BooleanResultCallback() {
    }

    @Override
    public final void onResult(Object object) {
        Boolean result = (Boolean) object;
    }
}
