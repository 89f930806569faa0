// Stand-in for the AWS Mobile Analytics SDK (com.amazonaws:aws-android-sdk-mobileanalytics), which
// Maven Central does not serve: tracks whether the analytics session is running or paused.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public class SessionClient {
    private boolean paused;
    private int sessionCount;

    public synchronized void pauseSession() {
        paused = true;
    }

    public synchronized void resumeSession() {
        if (paused || sessionCount == 0) {
            sessionCount++;
        }
        paused = false;
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    public synchronized int getSessionCount() {
        return sessionCount;
    }
}
