/*
 * Callbacks for tracker stages: init, configuration, ID fetch, creation outcome and queue cleanup.
 */
package com.obmemex.media.data.tracking.receiver;

public interface TrackerListener {
    void onInit();
    void onTrackerConfigure();
    void onFetchTrackerID();
    void onCreateTrackerDone();
    void onCreateTrackerFailure();
    void onCleanQueue();

}
