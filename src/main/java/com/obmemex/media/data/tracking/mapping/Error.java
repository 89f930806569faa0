/*
 * Wraps an exception as a tracking object with a fatal flag; its message is the exception's full
 * stack trace as text.
 */
package com.obmemex.media.data.tracking.mapping;

import android.util.Log;

public class Error extends TrackingObject {
    private String message;
    private boolean isFatal;
    private Exception exception;
    public Error(Exception e){
        this.exception = e;
    }

    public boolean getFatal() {
        return isFatal;
    }

    public void setIsFatal(boolean isFatal) {
        this.isFatal = isFatal;
    }

    public String getMessage() {
        return Log.getStackTraceString(exception);
    }

}
